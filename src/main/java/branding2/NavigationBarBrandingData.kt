/*
 * Navigation bar branding: background color and type-and-icon color as Int values.
 */
package branding2

data class NavigationBarBrandingData(
    val navBgColor: Int,
    val navTypeAndIconColor: Int
)
