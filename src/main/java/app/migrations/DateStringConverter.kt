/*
 * Converts between Date and text using Joda-Time and one fixed pattern with milliseconds and zone
 * offset. Null input gives null in both directions.
 */
package app.migrations

import android.annotation.SuppressLint
import java.util.Date
import org.joda.time.format.DateTimeFormat

internal class DateStringConverter {
    @SuppressLint("SimpleDateFormat")
    private val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSSZZ")

    fun formatDate(date: Date?): String? = date?.let { formatter.print(it.time) }
    fun parseDate(value: String?): Date? = value?.let { formatter.parseDateTime(it).toDate() }
}
