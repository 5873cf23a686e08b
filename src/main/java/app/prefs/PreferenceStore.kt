/*
 * Abstracts SharedPreferences access, for the default or a named file, plus string reads and
 * writes.
 */
package app.prefs

import android.content.SharedPreferences

interface PreferenceStore {
    fun get(): SharedPreferences
    fun get(name: String): SharedPreferences

    fun getString(key: String): String?
    fun putString(key: String, value: String)
}
