/*
 * Abstracts key-value storage of booleans and nullable strings; each read takes a default value.
 */
package app.privacy

interface PreferenceProvider {
    fun getBoolean(prefKey: String, defvalue: Boolean): Boolean
    fun putString(prefKey: String, value: String?)
    fun getString(prefKey: String, defValue: String?): String?
    fun putBoolean(prefKey: String, value: Boolean)
}
