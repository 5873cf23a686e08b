/*
 * Gives out SharedPreferences from the context held by SdkContextHolder. get() and the string
 * helpers use the default file, and get(name) uses a named file. The context is fetched again on
 * every access. The methods lock this instance, but the Preferences property does not.
 */
package app.factory

import android.content.SharedPreferences
import app.prefs.PreferenceStore
import javax.inject.Inject
import sdk.prefs.SdkContextHolder

class PrefsStore @Inject constructor() : PreferenceStore {
    @Synchronized
    override fun get(): SharedPreferences {
        return Preferences
    }

    @Synchronized
    override fun get(name: String): SharedPreferences {
        return SdkContextHolder.getContext().getPreferences(name)
    }

    @Synchronized
    override fun getString(key: String): String? {
        return Preferences.getString(key, null)
    }

    @Synchronized
    override fun putString(key: String, value: String) {
        // apply updates memory at once and writes to disk asynchronously.
        Preferences.edit().putString(key, value).apply()
    }

    val Preferences: SharedPreferences
        get() = SdkContextHolder.getContext().getDefaultPreferences()
}
