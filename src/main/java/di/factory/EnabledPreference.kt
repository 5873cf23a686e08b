/*
 * Keeps an on/off flag in the preference store named after FileLogger's simple class name, and
 * passes each new value to FileLogger's debug switch before saving it.
 */
package di.factory

import app.bitmap.FileLogger
import app.prefs.PreferenceStore
import app.toggle.Toggleable
import javax.inject.Inject

class EnabledPreference @Inject constructor(val preferencesRepository: PreferenceStore) : Toggleable {

    override fun setEnabled(enabled: Boolean) {
        FileLogger.setDebugEnabled(enabled)
        preferencesRepository.get(PREFERENCES_NAME).edit().putBoolean(enabledKey, enabled).apply()
    }

    /**
     * Reads false until setEnabled has stored a value.
     */
    override val isEnabled: Boolean
        get() = preferencesRepository.get(PREFERENCES_NAME).getBoolean(enabledKey, false)

    companion object {

        private val PREFERENCES_NAME = FileLogger::class.java.simpleName
        private val enabledKey = "isEnabled"
    }


}
