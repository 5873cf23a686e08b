package branding2

/**
 * Groups the three branding sections; equality compares each section by value.
 */
data class VisionBrandingData(
    val navigationBarBrandingData: NavigationBarBrandingData,
    val bodyBrandingdata: BodyBrandingData,
    val tabBarBrandingData: TabBarBrandingData
)
