/*
 * Builds a 128-entry table giving each ASCII code's JSON escape, or null where the character needs
 * none.
 */
package json

internal object JsonEscapes {
    val escapes: Array<String?> = Array(128) {
        when (it) {
            34 -> "\\\""
            92 -> "\\\\"
            9 -> "\\t"
            8 -> "\\b"
            10 -> "\\n"
            13 -> "\\r"
            12 -> "\\f"
            in 0..31 -> "\\u" + hexDigit(it shr 12) + hexDigit(it shr 8) + hexDigit(it shr 4) + hexDigit(it)
            else -> null
        }
    }
    
    /**
     * Uses only the low four bits, so each shift yields one lowercase hex digit.
     */
    private fun hexDigit(i: Int): Char =
        (if ((i and 15) < 10) {
            '0'.code + (i and 15)
        } else {
            'a'.code + (i and 15) - 10
        }).toChar()
}
