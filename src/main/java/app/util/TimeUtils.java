package app.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
* Utilities for manipulation of our datetime objects
*/
public class TimeUtils {
    public static final long HOURS_PER_DAY = 24;
    public static final long MINUTES_PER_HOUR = 60;
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long MILLIS_PER_SECOND = 1000;
    public static final Date MAX_DATE = new Date(253402214400000L);
    public static final Date EPOCH_DATE = new Date(0L);

    /** @see #minutesToMillis(long) */
    public static long daysToMillis(long days)
    {
        // One day is 86,400,000 ms. Beyond about 1.07e11 days the long product overflows silently.
        return minutesToMillis(days * HOURS_PER_DAY * MINUTES_PER_HOUR);
    }

    /** Converts minutes to the long of milliseconds it contains **/
    public static long minutesToMillis(long minutes)
    {
        // No overflow check, so callers must keep minutes within long range after multiplying by
        // 60,000.
        return minutes * SECONDS_PER_MINUTE * MILLIS_PER_SECOND;
    }

    /** Passes the date through a calendar set to the default time zone */
    public static Date toDefaultTimeZone(Date date)
    {
        // A Date is a plain instant, so the result has the same millisecond value as the input.
        // Only calendar fields would change with the zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.setTimeZone(TimeZone.getDefault());
        return calendar.getTime();
    }
}
