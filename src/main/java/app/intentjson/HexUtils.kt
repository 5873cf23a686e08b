/*
 * Renders a byte array as uppercase hexadecimal, two characters per byte, high nibble first.
 */
package app.intentjson

@JvmField
val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

fun ByteArray.toHexString(): String {
    val result = StringBuffer()
    for (b in this) {
        result.append(HEX_DIGITS[(0xF0 and b.toInt()) ushr 4]).append(HEX_DIGITS[0x0F and b.toInt()])
    }
    return result.toString()
}
