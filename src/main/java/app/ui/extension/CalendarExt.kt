/*
 * Shortcut properties that read the year, month and day of month from a Calendar; the month is
 * zero-based, so January is 0.
 */
package app.ui.extension

import java.util.Calendar

val Calendar.year: Int
    get() = get(Calendar.YEAR)

val Calendar.month: Int
    get() = get(Calendar.MONTH)

val Calendar.dayOfMonth: Int
    get() = get(Calendar.DAY_OF_MONTH)
