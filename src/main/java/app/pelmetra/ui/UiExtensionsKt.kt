@file:JvmName("UiExtensionsKt")

package app.pelmetra.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.AnimatedStateListDrawable
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.logging4.VisionLogger
import com.lanrilor.pelmetra.core.R

const val TAG = "Extensions"

/**
 * Makes the web links of this [TextView] clickable and passes the URL of a clicked link to [onClicked].
 */
fun TextView.handleUrlClicks(onClicked: ((String) -> Unit)? = NoOpLinkCallback) {
    // Linkify first turns plain web addresses into URLSpans, so the loop below has spans to
    // replace.
    Linkify.addLinks(this, Linkify.WEB_URLS)
    urls.forEach { _ ->
        val builder = SpannableStringBuilder.valueOf(text)
        // Each URLSpan is swapped for a ClickableSpan over the same range, so a tap passes the URL
        // to onClicked instead of using the span's default handling.
        builder.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
            builder.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClicked?.invoke(span.url)
                    }
                },
                builder.getSpanStart(span),
                builder.getSpanEnd(span),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Removing the original span leaves only the replacement to react to a tap.
            builder.removeSpan(span)
        }
        text = builder
        // Spans only receive taps while the TextView uses a LinkMovementMethod.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

/**
 * Formats a timestamp in millis into a string representation of how much time has elapsed.
 *
 * The format of the string returned should match the following:
 *   * Less than 1 minute ago -> "few seconds ago"
 *   * 1 - 59 minutes ago     -> "x minutes ago"
 *   * 1 - 23 hours ago       -> "x hours ago"
 *   * 1 - 6 days ago         -> "x days ago"
 *   * 7 days                 -> "1 week ago"
 *   * 8 - 13 days ago        -> "x days ago"
 *   * 14 days                -> "2 weeks ago"
 *   * > 14 days              -> returns the date as a string e.g. "Mar 24"
 *
 * @param timeStampInMillis the timestamp in milliseconds
 * @return A string representation of the time.
 */
fun Context.getTimeAgo(timeStampInMillis: Long): String {
    val nowMillis = System.currentTimeMillis()
    val diff: Long = nowMillis - timeStampInMillis
    // Worked example: a difference of 90,061,000 ms gives 90,061 s, 1,501 min, 25 h and 1 day, so
    // the days plural is used.
    val totalSeconds = (diff / 1000).toInt()
    val totalMinutes = totalSeconds / 60
    val totalHours = totalMinutes / 60
    val totalDays = totalHours / 24

    // FORMAT_NO_YEAR drops the year, so an older date shows only its month and day.
    val formatTimestampMillis = { millis: Long ->
        DateUtils.formatDateTime(this, millis, DateUtils.FORMAT_NO_YEAR)
    }

    // The branches depend on their order, because each one only sees values the earlier ones let
    // through.
    return when {
        // A timestamp in the future gives a negative difference, so it is shown as a date.
        totalSeconds < 0 -> formatTimestampMillis(timeStampInMillis)
        totalMinutes < 1 -> this.getString(R.string.few_seconds_ago)
        totalHours < 1 -> this.resources.getQuantityString(
            R.plurals.minutes_ago, totalMinutes, totalMinutes
        )
        totalDays < 1 -> this.resources.getQuantityString(
            R.plurals.hours_ago, totalHours, totalHours
        )
        // Handles days before 1 week ago
        totalDays < 7 -> this.resources.getQuantityString(
            R.plurals.days_ago, totalDays, totalDays
        )
        // Handles 1 week ago
        totalDays == 7 -> this.resources.getQuantityString(
            R.plurals.weeks_ago, 1, 1
        )
        // Handles days before 2 weeks ago
        totalDays < 14 -> this.resources.getQuantityString(
            R.plurals.days_ago, totalDays, totalDays
        )
        // Handles 2 weeks ago
        totalDays == 14 -> this.resources.getQuantityString(
            R.plurals.weeks_ago, 2, 2
        )
        // Past 2 weeks, show the date
        else -> formatTimestampMillis(timeStampInMillis)
    }
}

/**
 * Returns the icon color of the [Context]. If there is no theme or no iconColor defined, the
 * iconPrimary color is used; without a [Context] the result is [Color.BLACK].
 */
fun Context?.getIconColor(): Int {
    return if (this == null) {
        Color.BLACK
    } else {
        val value = TypedValue()
        if (theme == null) {
            ContextCompat.getColor(this, R.color.iconPrimary)
        } else if (theme.resolveAttribute(R.attr.iconColor, value, true)){
            value.data
        } else {
            // Fall back to a default icon color.
            ContextCompat.getColor(this, R.color.iconPrimary)
        }
    }
}

/**
 * Returns the color of colorPrimary in the [Context]
 */
fun Context.getPrimaryColor(): Int {
    val value = TypedValue()
    val primaryColor = if (theme.resolveAttribute(R.attr.colorPrimary,value,true)) {
        value.data
    } else {
        // If the theme has no colorPrimary, the result is white.
        Color.WHITE
    }
    return primaryColor
}

/**
 * Returns the primary text color of the [Context]. If there is no theme or no "textColorPrimary"
 * defined, the textPrimary color is used; without a [Context] the result is [Color.BLACK].
 */
fun Context?.getTextPrimaryColor(): Int {
    val value = TypedValue()
    return when {
        this == null -> Color.BLACK
        theme == null -> ContextCompat.getColor(this, R.color.textPrimary)
        theme.resolveAttribute(android.R.attr.textColorPrimary,value,true) -> value.data
        else -> {
            // Fall back to a default text color.
            ContextCompat.getColor(this, R.color.textPrimary)
        }
    }
}

fun Context.measureTextWidth(text: String): Int {
    val paint = TextPaint()
    val bounds = Rect()

    // Width is always measured at a fixed 16dp size, not at the size of any particular TextView.
    paint.textSize = dpToPx(16f)
    paint.getTextBounds(text, 0, text.length, bounds)

    return paint.measureText(text).toInt()
}

/**
 * Converts dp into px based on the resources of this context and
 * the screen density.
 *
 * @param dp the value to convert in dp
 * @return the value converted into px using this context
 */
fun Context.dpToPx(dp: Float): Float {
    // densityDpi / 160 is the scale factor. At 480 dpi it is 3, so 16dp becomes 48px.
    return dp * (resources.displayMetrics.densityDpi.toFloat() / 160)
}

/**
 * Converts px into dp based on the resources of this context and
 * the screen density.
 *
 * @param px the value to convert in px
 * @return the value converted into dp using this context
 */
fun Context.pxToDp(px: Float): Float {
    // This is the inverse of dpToPx: at 480 dpi, 48px becomes 16dp.
    return px / (resources.displayMetrics.densityDpi.toFloat() / 160)
}

fun String.isValidEmail(): Boolean {
    if (isEmpty()) {
        return false
    }

    val localPartIndex = lastIndexOf('@')
    val domainPartIndex = lastIndexOf('.')

    return !(localPartIndex <= 0 || domainPartIndex <= 1 || localPartIndex >= domainPartIndex)
}

/**
 * Determines if app is in dark mode.
 */
fun Context?.isDarkMode(): Boolean {
    // A null context, resources or configuration counts as not dark mode.
    return when (this?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
        Configuration.UI_MODE_NIGHT_YES -> true
        else -> false
    }
}

fun AppCompatImageView.startVectorAnimation() {
    when {
        drawable is AnimatedVectorDrawableCompat -> (drawable as AnimatedVectorDrawableCompat).start()
        drawable is AnimatedVectorDrawable -> (drawable as AnimatedVectorDrawable).start()
        drawable is AnimatedStateListDrawable -> {
            // The state change is posted to a Handler on the current thread's looper, so it runs
            // after the current message. Switching to state_dynamic starts any transition the
            // state list defines for that state.
            Handler().post {
                setImageState(intArrayOf(R.attr.state_dynamic), false)
            }
        }
        else -> {
            VisionLogger.warn(TAG, "AppCompatImageView does not have an animated vector to start animation.")
        }
    }
}

val Context.accessibilityManager: AccessibilityManager
    get() {
        // The non-null cast throws if getSystemService returns null.
        return this.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }

/**
 * Converts a dimension resource into dp.
 *
 * @param dimensResource The dimension resource to convert.
 * @return The dimension in dp.
 */
fun Context.getDimensionInDp(@DimenRes dimensResource: Int): Float {
    val resources = this.resources
    // Dividing by density gives dp. For example, 24px at density 1.5 gives 16dp.
    return resources.getDimension(dimensResource) / resources.displayMetrics.density
}

fun Context.getScreenWidth(): Int {
    return this.resources.displayMetrics.widthPixels
}

fun Context.isTablet(): Boolean {
    return resources?.getBoolean(R.bool.isTablet) ?: false
}
