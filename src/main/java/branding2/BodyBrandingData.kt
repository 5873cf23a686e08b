/*
 * Body-area branding: background, interactive, and type-and-icon colors as Int values.
 */
package branding2

data class BodyBrandingData(
    val bodyBgColor: Int,
    val bodyInteractiveColor: Int,
    val bodyTypeAndIconColor: Int
)
