/*
 * Produces date strings in the pattern yyyy-MM-dd HH:mm:ss.SSSZZ with Joda-Time and models a
 * movable date range. DateRange holds a start date and a period type. withPeriodType sets the
 * start to the beginning of the current month, the current week or today, and previousPeriod and
 * nextPeriod shift that start in place. endDate derives the period's last millisecond from the
 * start, and the static day helpers share toStartOfDay through normalize.
 */
package app.bitmap;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.format.DateTimeFormat;

public class DateUtils2 {

    /**
     * Period codes for DateRange.periodType; any other value makes endDate treat the range as one
     * day and leaves the start unchanged in previousPeriod and nextPeriod.
     */
    public static final int PERIOD_MONTH = 1;
    public static final int PERIOD_WEEK = 2;

    public static String formatDate(Date date) {
        // print(long) formats the instant in the formatter's zone, which is Joda-Time's default
        // zone here, so a Calendar's own zone has no effect on the printed text.
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSSZZ").print(date.getTime());
    }

    public static String formatYesterday() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        DateRange.normalize(calendar);
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSSZZ").print(calendar.getTimeInMillis());
    }

    public static String formatToday() {
        final Calendar calendar = Calendar.getInstance();
        DateRange.normalize(calendar);
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSSZZ").print(calendar.getTimeInMillis());
    }

    public static String formatTomorrow() {
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        DateRange.normalize(calendar);
        return DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss.SSSZZ").print(calendar.getTimeInMillis());
    }

    public static class DateRange {

        /**
         * Start of the range, null until withPeriodType runs; endDate, previousPeriod and
         * nextPeriod pass it to Calendar.setTime, which needs a non-null Date, so the start must
         * be set first.
         */
        public Date date;

        public int periodType;

        public static void normalize(Calendar calendar) {
            toStartOfDay(calendar);
        }

        public static void toStartOfDay(Calendar calendar) {
            // Sets the hour and clears minute, second and millisecond in the calendar's current
            // zone, then switches the calendar's zone to UTC.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.clear(Calendar.MINUTE);
            calendar.clear(Calendar.SECOND);
            calendar.clear(Calendar.MILLISECOND);
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public static void toEndOfDay(Calendar calendar) {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);
            calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        public DateRange self() {
            return this;
        }

        public Date endDate() {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Example for a month that starts on day 1 and has 30 days: adding a month lands in
            // the next month, the day is set to 1, taking away one day gives day 30, and
            // toEndOfDay moves the time to 23:59:59.999. The week case ends six days after the
            // start, so a week covers seven days inclusive.
            switch (periodType) {
                case PERIOD_MONTH:
                    calendar.add(Calendar.MONTH, 1);     // set as next month
                    calendar.set(Calendar.DAY_OF_MONTH, 1);     // set as first day of next month
                    calendar.add(Calendar.DAY_OF_MONTH, -1);    // reset to last day of current month
                    toEndOfDay(calendar);
                    return calendar.getTime();
                case PERIOD_WEEK:
                    calendar.add(Calendar.DAY_OF_MONTH, 6);     // last day of the week
                    toEndOfDay(calendar);
                    return calendar.getTime();
                default:
                    toEndOfDay(calendar);
                    return calendar.getTime();
            }
        }

        public DateRange previousPeriod() {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (periodType) {
                case PERIOD_MONTH:
                    // Calendar.add keeps the day of month where it fits and clamps it otherwise,
                    // so day 31 becomes the last day of a shorter previous month; unlike
                    // nextPeriod, the day is not reset to 1.
                    calendar.add(Calendar.MONTH, -1);
                    break;
                case PERIOD_WEEK:
                    calendar.add(Calendar.DAY_OF_MONTH, -7);     // subtract 7 days
                    break;
            }
            // The range is changed in place and the same instance is returned, so calls can be
            // chained.
            this.date = calendar.getTime();
            return this;
        }

        public DateRange nextPeriod() {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            switch (periodType) {
                case PERIOD_MONTH:
                    calendar.add(Calendar.MONTH, 1);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    break;
                case PERIOD_WEEK:
                    calendar.add(Calendar.DAY_OF_MONTH, 7);     // add 7 days
                    break;
            }
            this.date = calendar.getTime();
            return this;
        }

        public DateRange withPeriodType(int pType) {

            this.periodType = pType;

            final Calendar calendar = Calendar.getInstance();
            toStartOfDay(calendar);
            switch (periodType) {
                case PERIOD_MONTH:
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    break;
                case PERIOD_WEEK:
                    // set as first day of the week
                    calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
                    break;
            }

            this.date = calendar.getTime();

            return this;
        }

        public Date startDate() {
            return date;
        }

        public String formatStart() {
            return formatDate(startDate());
        }

        public String formatEnd() {
            return formatDate(endDate());
        }
    }
}
