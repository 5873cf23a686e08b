/*
 * Keeps a UUID in the default shared preferences under "UUID". When none is stored, getUuid tries
 * to extract one from the secure channel URL in the SDK's secure preferences and stores any
 * result, so later reads skip that lookup; if neither source yields a value it returns null.
 */
package app.correlation

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.lanrilor.sdk.context.SDKContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DeviceUUID: KoinComponent {

    /**
     * Resolved on first use, so Koin must be able to supply a Context before any method runs.
     */
    private val preferences: SharedPreferences by lazy {
        get<Context>().let { PreferenceManager.getDefaultSharedPreferences(it) }
    }

    fun clearUuid() {
        preferences.edit().remove("UUID").apply()
    }

    fun storeUuid(uid: String) {
        preferences.edit().putString("UUID", uid).apply()
    }

    fun getUuid(): String? {
        return preferences.getString("UUID", null) ?: get<SDKContext>()
            .securePreferences
            .getString("secure_channel_url", null)
            ?.let { GcmSpecs.extractUuid(it)?.also { uid -> storeUuid(uid) } }
    }
}
