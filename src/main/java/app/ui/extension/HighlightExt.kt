/*
 * Returns the text as a SpannableString whose first case-insensitive match of the term gets a
 * background colour.
 */
package app.ui.extension

import android.graphics.Color
import android.text.SpannableString
import android.text.style.BackgroundColorSpan

fun String.highlightText(highlight: String, color: Int = Color.YELLOW): SpannableString {
    val spannable = SpannableString(this)
    // A blank term or no match returns the text unstyled; for example, "Hello" with "ll" gets a
    // span from 2 to 4.
    if (highlight.isNotBlank() && spannable.contains(highlight, ignoreCase = true)) {
        val startOfKeyword = spannable.indexOf(highlight, ignoreCase = true)
        spannable.setSpan(
            BackgroundColorSpan(color),
            startOfKeyword,
            startOfKeyword + highlight.length,
            0,
        )
    }

    return spannable
}
