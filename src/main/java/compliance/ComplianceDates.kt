package compliance

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a policy date given as year-month-day (text after the date, such as a time, is ignored).
 * Returns null for a missing or unreadable value.
 */
fun parseDate(value: String?): Date? {
    if (value.isNullOrBlank()) return null
    return try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value)
    } catch (e: ParseException) {
        null
    }
}
