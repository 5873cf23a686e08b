package statuschip

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lanrilor.notebook.R

/**
 * Defines a view model for displaying a status chip:
 *
 *
 * Examples:
 * * New to work mail -> List(New, Style.Medium, Icon.Bell)
 * * Certificate expired -> List(Expired, Style.High, Icon.Alert)
 * * Passcode strength -> List("Strong password", Style.Good, Icon.Check)
 *
 * @param icon       Vector image to display on the left side (leading)
 * @param text       Message to display
 * @param style      Policy on how text should be displayed
 * @param foregroundColor if provided, use the color as the text color
 */
data class StatusChipViewModel(@DrawableRes val icon: Int = 0, val text: String, val style: Int = 0, @ColorRes val backgroundColor: Int = 0, @ColorRes val foregroundColor: Int = 0) {

    /**
     * Zero means no explicit background was given, so the style picks one, and an unknown style
     * gets the medium background.
     */
    val resolvedBackgroundColor: Int
        @ColorRes get() {
            var backgroundColor = backgroundColor
            if (backgroundColor == 0) {
                backgroundColor = when (style) {
                    STYLE_HIGH -> R.color.status_high_background
                    STYLE_LOW -> R.color.status_low_background
                    STYLE_MEDIUM -> R.color.status_medium_background
                    STYLE_GOOD -> R.color.status_good_background
                    else -> R.color.status_medium_background
                }
            }
            return backgroundColor
        }

    /**
     * Same rule as the background: a nonzero foreground color wins, otherwise the style decides,
     * with medium for unknown styles.
     */
    val resolvedForegroundColor: Int
        @ColorRes get() {
            var foregroundColor = foregroundColor
            if (foregroundColor == 0) {
                foregroundColor = when (style) {
                    STYLE_HIGH -> R.color.status_high_foreground
                    STYLE_LOW -> R.color.status_low_foreground
                    STYLE_MEDIUM -> R.color.status_medium_foreground
                    STYLE_GOOD -> R.color.status_good_foreground
                    else -> R.color.status_medium_foreground
                }
            }
            return foregroundColor
        }

    /**
     * The default style of 0 is STYLE_GOOD, so a chip built without a style uses the good colors.
     */
    companion object {
        const val STYLE_GOOD = 0
        const val STYLE_LOW = 1
        const val STYLE_MEDIUM = 2
        const val STYLE_HIGH = 3

        @Retention(AnnotationRetention.SOURCE)
        annotation class Tag
    }
}
