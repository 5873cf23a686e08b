/*
 * Backs PreferenceProvider with Android SharedPreferences and passes each read straight through
 * with its default.
 */
package app.privacy

import android.content.SharedPreferences

class SharedPreferencesProvider(private val sharedPref: SharedPreferences) : PreferenceProvider {
    override fun getBoolean(prefKey: String, defvalue: Boolean): Boolean {
        return sharedPref.getBoolean(prefKey, defvalue)
    }

    override fun putString(prefKey: String, value: String?) {
        // apply() writes to disk asynchronously. The in-memory value is updated at once, so a read
        // right after this returns the new string.
        sharedPref.edit()?.putString(prefKey, value)?.apply()
    }

    override fun getString(prefKey: String, defValue: String?): String? {
        return sharedPref.getString(prefKey, defValue)
    }

    override fun putBoolean(prefKey: String, value: Boolean) {
        sharedPref.edit()?.putBoolean(prefKey, value)?.apply()
    }
}
