/*
 * Turns template text containing literal placeholder tokens into localized text plus one theme
 * color. The table is built once per instance from the given Context, so its values reflect that
 * context's locale and theme at construction time. applyReplacements then walks the table and
 * substitutes each token everywhere in the text.
 */
package app.template

import android.content.Context
import androidx.core.content.ContextCompat
import com.vmware.ws1.wha.R

class TemplateReplacer(context: Context) {
    /**
     * Keys match as exact, case-sensitive literal text including braces and spaces, not as regex.
     * mapOf keeps one entry per key and preserves declaration order for iteration. The color value
     * goes through colorToHex, so it lands in the text as #RRGGBB.
     */
    val replacements = mapOf(
        "{{ color(obsidian) }}" to colorToHex(ContextCompat.getColor(context, R.color.obsidian)),
        "{{ Review Meeting }}" to context.getString(com.lanrilor.notebook.R.string.review_meeting),
        "{{ Meeting Title }}" to context.getString(com.lanrilor.notebook.R.string.meeting_title),
        "{{ Attendees }}" to context.getString(com.lanrilor.notebook.R.string.attendees),
        "{{ Your Text }}" to context.getString(com.lanrilor.notebook.R.string.your_text),
        "{{ Summary }}" to context.getString(com.lanrilor.notebook.R.string.summary),
        "{{ Action Items }}" to context.getString(com.lanrilor.notebook.R.string.action_items),
        "{{ Item }}" to context.getString(com.lanrilor.notebook.R.string.item),
        "{{ Item }}" to context.getString(com.lanrilor.notebook.R.string.item),
        "{{ Comments }}" to context.getString(com.lanrilor.notebook.R.string.comments),
        "{{ Must Have }}" to context.getString(com.lanrilor.notebook.R.string.must_have),
        "{{ Important }}" to context.getString(com.lanrilor.notebook.R.string.important),
        "{{ Nice to Have }}" to context.getString(com.lanrilor.notebook.R.string.nice_to_have),
        "{{ Ideas }}" to context.getString(com.lanrilor.notebook.R.string.ideas),
        "{{ Idea }}" to context.getString(com.lanrilor.notebook.R.string.idea),
        "{{ Your Description }}" to context.getString(com.lanrilor.notebook.R.string.your_description),
        "{{ Weekly Activity Report }}" to context.getString(com.lanrilor.notebook.R.string.weekly_activity_report),
        "{{ Report Title }}" to context.getString(com.lanrilor.notebook.R.string.report_title),
        "{{ Employee }}" to context.getString(com.lanrilor.notebook.R.string.employee),
        "{{ Name }}" to context.getString(com.lanrilor.notebook.R.string.name),
        "{{ Date: }}" to context.getString(com.lanrilor.notebook.R.string.date_with_colon),
        "{{ Priorities }}" to context.getString(com.lanrilor.notebook.R.string.priorities),
        "{{ Accomplishments }}" to context.getString(com.lanrilor.notebook.R.string.accomplishments),
        "{{ Issues }}" to context.getString(com.lanrilor.notebook.R.string.issues),
        "{{ Vacation/Time Off: }}" to context.getString(com.lanrilor.notebook.R.string.vacation_time_off_with_colon),
    )

    /**
     * Tokens are replaced one at a time in table order, and each pass sees the output of the
     * earlier ones. A localized string that happens to contain a later token would therefore be
     * replaced too. Text without tokens, including an empty string, comes back unchanged.
     */
    fun applyReplacements(source: String): String {
        var result = source
        for ((pattern, replacement) in replacements) {
            // String.replace rewrites every non-overlapping occurrence, so two "{{ Item }}" lines
            // both become the localized item text.
            result = result.replace(pattern, replacement)
        }
        return result
    }
}
