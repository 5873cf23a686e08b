/*
 * Tab bar branding: a flag to reuse navigation bar styling, plus its own type-and-icon color.
 */
package branding2

data class TabBarBrandingData(
    val useNavigationBarTypeAndColor: Boolean,
    val tabTypeAndIconColor: Int
)
