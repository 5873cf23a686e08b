/*
 * Process-wide holder for the current VisionBrandingData; it stays null until setBranding is
 * called and returns to null after clearBranding.
 */
package branding2

import androidx.annotation.VisibleForTesting

@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
object BrandingHolder {
    private var branding: VisionBrandingData? = null

    fun getBranding(): VisionBrandingData? {
        return branding
    }

    fun setBranding(data: VisionBrandingData?) {
        branding = data
    }

    fun clearBranding() {
        branding = null
    }
}
