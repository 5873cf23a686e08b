/*
 * Replaces {{current_date:SKELETON}} markers with the current date in the device's default locale,
 * asking Android for the best date pattern that matches the skeleton.
 */
package text.placeholder;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;

public class CurrentDatePlaceholder implements PlaceholderRule {
    @Override
    public String getPattern() {
        // Group 2 is non-greedy and stops at the first closing braces, so two markers in one text
        // are matched separately.
        return "(\\{\\{current_date:)(.*?)(\\}\\})";
    }

    // Group 2 holds the date skeleton; any failure yields an empty string.
    @Override
    public String format2(Matcher matcher) {
        try {
            String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), matcher.group(2));
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            return format.format(new Date());
        } catch (Exception e) {
            return "";
        }
    }
}
