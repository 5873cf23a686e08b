/*
 * Wraps a password kept as a char array, giving a String on demand.
 */
package app.ews

data class EWSPassword(val passwordCharArray: CharArray) {
    fun asString(): String = String(passwordCharArray)
}
