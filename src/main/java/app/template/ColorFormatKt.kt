/*
 * Formats a color int as uppercase #RRGGBB, discarding alpha; 0xFF1A2B3C gives #1A2B3C.
 */
package app.template

fun colorToHex(color: Int): String {
    return color.toHexColor()
}

fun Int.toHexColor(): String {
    return "#%06X".format(this and 0xFFFFFF)
}
