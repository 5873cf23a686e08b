package app.toggle

/**
 * Something that can be switched on or off: a flag read through isEnabled and set through
 * setEnabled.
 */
interface Toggleable {
    val isEnabled: Boolean

    fun setEnabled(enabled: Boolean)
}
