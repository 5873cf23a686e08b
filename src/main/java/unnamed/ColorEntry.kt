/*
 * Holds a color's name and hex value, rendered as an Android color resource element.
 */
package unnamed

class ColorEntry(
    val name: String,
    private val hex: String
) {
    override fun toString() = "<color name=\"$name\">$hex</color>"
}
