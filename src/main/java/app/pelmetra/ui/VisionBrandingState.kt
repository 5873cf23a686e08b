/*
 * Holds shared state in a companion object. Branding data is stored in, read from and cleared
 * through BrandingHolder, while the enabled flag lives here on its own. reset clears only the
 * branding, not the flag. measureSize resolves a view dimension against a View.MeasureSpec.
 */
package app.pelmetra.ui

import android.view.View
import androidx.annotation.VisibleForTesting
import branding2.BrandingHolder
import branding2.VisionBrandingData

internal class VisionBrandingState {
    companion object {
        /**
         * Starts false and changes only through enable and disable. reset leaves it untouched.
         */
        private var enabled: Boolean = false

        @JvmStatic
        fun setBrandingData(visionBrandingData: VisionBrandingData) {
            BrandingHolder.setBranding(visionBrandingData)
        }

        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun getBrandingData(): VisionBrandingData? {
            return BrandingHolder.getBranding()
        }

        @JvmStatic
        fun reset() {
            BrandingHolder.clearBranding()
        }

        @JvmStatic
        val isEnabled: Boolean
            get() = enabled

        @JvmStatic
        fun disable() {
            enabled = false
        }

        @JvmStatic
        fun enable() {
            enabled = true
        }

        /**
         * Resolves a size from the given measure spec: [desiredSize] when unspecified, at most the spec size
         * when limited, and exactly the spec size otherwise.
         */
        @JvmStatic
        fun measureSize(desiredSize: Int, measureSpec: Int): Int {
            val specMode = View.MeasureSpec.getMode(measureSpec)
            val specSize = View.MeasureSpec.getSize(measureSpec)
            return when (specMode) {
                View.MeasureSpec.UNSPECIFIED -> desiredSize
                // For example, a desired size of 300 under an AT_MOST spec of 200 gives 200, while
                // a desired size of 150 gives 150.
                View.MeasureSpec.AT_MOST -> Math.min(desiredSize, specSize)
                View.MeasureSpec.EXACTLY -> specSize
                else -> throw IllegalArgumentException()
            }
        }
    }
}
