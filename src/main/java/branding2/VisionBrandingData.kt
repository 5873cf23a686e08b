/*
 * Groups the navigation bar, body and tab bar branding into one value.
 */
package branding2

data class VisionBrandingData(
    val navigationBarBrandingData: NavigationBarBrandingData,
    val bodyBrandingData: BodyBrandingData,
    val tabBarBrandingData: TabBarBrandingData
)
