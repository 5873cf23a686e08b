/*
 * Checks whether the current moment in a given time zone satisfies optional date-range,
 * time-of-day and weekday constraints. It also converts between date strings, epoch milliseconds
 * and HHmm integers such as 930 for 09:30. parseAllTimeConstraints combines the three separate
 * checks, each of which reads the clock itself. All functions are stateless, so calls can happen
 * in any order.
 */
package com.vmware.ws1.wha.util

import com.vmware.ws1.wha.model.TimeZone as WorkHourTimeZone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

internal object TimeParser {

    fun getCurrentEpochTime(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Times are added as HHmm numbers, minutes carried into hours, and wrapped past 2400, so
     * "22:00" plus "03:00" gives 2500, then 100, and "10:45" plus "00:30" gives 1115. Unparseable
     * input counts as 0, and two zeros give 2359. A sum of exactly 2400 is returned as is.
     */
    fun getEndTimeFromDuration(startTime: String, durationTime: String): Int {
        var startTimeInt = covert24HourTimeToInt(startTime) ?: 0
        val durationTimeInt = covert24HourTimeToInt(durationTime) ?: 0
        if (startTimeInt == 0 && durationTimeInt == 0) {
            return 2359
        }
        startTimeInt += durationTimeInt
        if (startTimeInt % 100 >= 60) {
            startTimeInt += 40
        }
        if (startTimeInt > 2400) {
            startTimeInt -= 2400
        }
        return startTimeInt
    }

    /**
     * The date is parsed in the given zone and then moved forward one day. With a format such as
     * yyyy-MM-dd, the end is the midnight that begins the following day, so the whole named day
     * stays inside the range. SimpleDateFormat.parse throws ParseException when the text does not
     * match the format.
     */
    fun getEpochTimeMilliSecondsEndDate(date: String, timeZone: String, dateFormat: String): Long {
        val now = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        val formatter = SimpleDateFormat(dateFormat)
        formatter.timeZone = TimeZone.getTimeZone(timeZone)
        now.time = formatter.parse(date)
        now.add(Calendar.DAY_OF_YEAR, 1)
        return now.timeInMillis
    }

    /**
     * The calendar here stays in the default zone, but no field arithmetic is done on it. The
     * returned millis are therefore exactly the instant parsed in the given zone, which is
     * midnight at the start of the day for a date-only format.
     */
    fun getEpochTimeMilliSecondsStartDate(date: String, timeZone: String, dateFormat: String): Long {
        val now = Calendar.getInstance()
        val formatter = SimpleDateFormat(dateFormat)
        formatter.timeZone = TimeZone.getTimeZone(timeZone)
        now.time = formatter.parse(date)

        return now.timeInMillis
    }


    /**
     * All three checks run before they are combined. A null constraint passes, and the result is
     * true only when every check passes.
     */
    fun parseAllTimeConstraints(startDate: Long? = null, endDate: Long? = null, startTime: Int? = null, endTime: Int? = null, daysOfTheWeek: Collection<Int>? = null, timeZone: String): Boolean {
        val dateFrame = parseDateFrame(startDate, endDate, timeZone)
        val timeFrame = parseTimeFrame(startTime, endTime, timeZone)
        val dayOfTheWeek = parseDayOfTheWeek(daysOfTheWeek, timeZone)
        return dateFrame && timeFrame && dayOfTheWeek
    }

    fun parseDateFrame(startDate: Long?, endDate: Long?, timeZone: String): Boolean {
        val now = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        // The comparisons are strict, so a current instant exactly equal to startDate or endDate
        // fails the check.
        when {
            startDate == null && endDate == null -> return true
            startDate == null -> {
                val end = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                end.timeInMillis = endDate!!
                return now.before(end)
            }
            endDate == null -> {
                val start = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                start.timeInMillis = startDate
                return now.after(start)
            }
            else -> {
                //if both field are not null
                val end = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                end.timeInMillis = endDate
                val start = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
                start.timeInMillis = startDate
                return (now.before(end) && now.after(start))
            }
        }
    }

    fun parseDayOfTheWeek(daysOfTheWeek: Collection<Int>?, timeZone: String): Boolean {
        val now = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        if (daysOfTheWeek == null) {
            return true
        }
        //Serialized daysOftheWeek starts from monday
        //Android Calender starts from sunday so processed containsIndex according to android calender
        val containsIndex = (daysOfTheWeek.contains(((now.get(Calendar.DAY_OF_WEEK) + 5) % 7) + 1))
        return containsIndex
    }

    fun parseTimeFrame(startTime: Int?, endTime: Int?, timeZone: String): Boolean {
        val now = Calendar.getInstance(TimeZone.getTimeZone(timeZone))
        // The current time is packed as HHmm, so 14:05 becomes 1405 and compares directly with the
        // constraint values.
        val currentTime: Int = (now.get(Calendar.HOUR_OF_DAY)) * 100 + (now.get(Calendar.MINUTE))

        when {
            startTime == null && endTime == null -> return true
            endTime == null -> {
                // The comparison is strict, so with a start of 900 the check fails at exactly
                // 09:00.
                return (currentTime > militaryTimeBoundsCheck(startTime!!))
            }
            startTime == null -> {
                return (currentTime < militaryTimeBoundsCheck(endTime))
            }
            else -> {
                //both are not null
                val startTimeLocal = militaryTimeBoundsCheck(startTime)
                val endTimeLocal = militaryTimeBoundsCheck(endTime)

                // The start is included and the end is excluded. For the overnight window 2200 to
                // 700, time 300 passes and 1200 fails. When start equals end, the else branch
                // rejects every time.
                if (startTimeLocal > endTimeLocal) {
                    // in case start time is greater than end time
                    // like start time 22:00 and end time 07:00
                    if (currentTime >= endTimeLocal && currentTime < startTimeLocal) return false

                } else if (currentTime >= endTimeLocal || currentTime < startTimeLocal) {
                    // in case start time is less than end time
                    // like start time 10:00 and end time 17:00
                    return false
                }
            }
        }
        return true
    }

    fun translateTimeZone(timeZone: WorkHourTimeZone): String {
        return when (timeZone) {
            WorkHourTimeZone.UTC -> "UTC"
            // DEVICE and UNKNOWN both resolve to the JVM default zone id.
            WorkHourTimeZone.DEVICE, WorkHourTimeZone.UNKNOWN -> java.util.TimeZone.getDefault().id
        }
    }

    private fun militaryTimeBoundsCheck(timeInt: Int): Int {
        return when {
            // Values outside 0..2399 become 0, that is midnight. The 2400 that
            // getEndTimeFromDuration can return is therefore treated as 0 here.
            timeInt >= 2400 || timeInt < 0 -> 0
            else -> timeInt
        }
    }

    fun covert24HourTimeToInt(time: String): Int? {
        return try {
            // Only colons are stripped, with no range check. "09:30" gives 930 and "25:99" gives
            // 2599, while "abc" throws NumberFormatException and yields null.
            time.replace(":", "").toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }
}
