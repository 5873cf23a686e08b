/*
 * Logs every feature state change through the app Logger, with the id and the state name, and
 * writes one extra confirmation line for a single specific id.
 */
package feature

import app.util.Logger as LanriLorLogger
import com.lanrilor.feature.StateValue

class FeatureChangeListener {
    fun onStateChange(id: String, state: StateValue) {
        LanriLorLogger.E(TAG, "$id state changed, ${state.name}")
        // Exact string match, so only this one id gets the second log line.
        if (id == "enable_x86_fips") {
            LanriLorLogger.E(TAG, "Toggled x86 FIPS mode successfully")
        }
    }

    companion object {
        const val TAG = "FeatureChangeListener"
    }
}
