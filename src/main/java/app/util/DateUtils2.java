/*
 * Converts between Date values, calendar fields, an eight-digit yyyyMMdd integer and display
 * strings. The Calendar-based helpers use the device's default time zone and locale, while
 * parseDate pins Locale.US. normalizeDate chains toCompactInt and parseCompactDate to strip the
 * time of day.
 */
package app.util;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    /**
     * Pattern with abbreviated day and month names and a zone name, as in HTTP date headers;
     * parsing it needs English names such as those given by the Locale.US in parseDate.
     */
    public static final String DATE_HEADER_FORMAT = "EEE, dd MMM yyyy HH:mm:ss z";

    /**
     * Unlike parseCompactDate, a parse failure is rethrown as an unchecked RuntimeException rather
     * than returned as null.
     */
    public static Date parseDate(String dateString, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        try {
            return sdf.parse(dateString);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the integer's decimal digits as yyyyMMdd in the default time zone, giving midnight of
     * that day; on a parse error it logs and returns null.
     */
    public static Date parseCompactDate(int dateValue) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date parsedDate = null;
        try {
            parsedDate = sdf.parse(String.valueOf(dateValue));
            Logger.debugNoTag(String.format("Parsed Date: %s", parsedDate));
        } catch (ParseException e) {
            Logger.debugNoTag(String.format("Error in parsing date from value: %s", dateValue));
        }
        return parsedDate;
    }

    /**
     * Round-trips through the compact integer, so any time of day is dropped and the result is
     * local midnight of the same calendar day.
     */
    public static Date normalizeDate(Date d) {
        final int cDate = toCompactInt(d);
        return parseCompactDate(cDate);
    }

    public static int getDayOfMonth (Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The date part comes from the locale's FULL date style, and the time is built by hand in
     * 12-hour form, where Calendar.HOUR runs 0 to 11. An hour of 0 prints as 12 and 1 to 9 gain a
     * leading zero, so 14:05:09 gives "02:05:09 p.m.".
     */
    public static String formatDateTime (Date d, String format) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
        String todaysDate = df.format(d);

        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        final String time = String.format("%s, %s:%s:%s %s", todaysDate,
                cal.get(Calendar.HOUR) > 9 ? cal.get(Calendar.HOUR) : cal.get(Calendar.HOUR) == 0 ? "12" : "0" + cal.get(Calendar.HOUR),
                cal.get(Calendar.MINUTE) > 9 ? cal.get(Calendar.MINUTE) : "0" + cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND) > 9 ? cal.get(Calendar.SECOND) : "0" + cal.get(Calendar.SECOND),
                cal.get(Calendar.AM_PM) == Calendar.AM ? "a.m." : "p.m.");
        return time;
    }
    public static String formatMillis (Long millis, String format){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(cal.getTime());
    }

    public static String formatDateTimeLocalized(Context ctx, Date d) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.FULL);
        String todaysDate = df.format(d);

        Calendar cal = Calendar.getInstance();
        cal.setTime(d);

        String time;
        // 24-hour mode uses HOUR_OF_DAY and a blank in place of the a.m./p.m. marker. 12-hour mode
        // uses HOUR, which runs 0 to 11, so an HOUR of 0 (noon or midnight) is printed as "12".
        if (android.text.format.DateFormat.is24HourFormat(ctx)) {
            time = String.format("%s, %s:%s:%s %s", todaysDate,
                    cal.get(Calendar.HOUR_OF_DAY) > 9 ? cal.get(Calendar.HOUR_OF_DAY) : "0" + cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE) > 9 ? cal.get(Calendar.MINUTE) : "0" + cal.get(Calendar.MINUTE),
                    cal.get(Calendar.SECOND) > 9 ? cal.get(Calendar.SECOND) : "0" + cal.get(Calendar.SECOND),
                    " ");
        } else {
            //case 12 hour format
            time = String.format("%s, %s:%s:%s %s", todaysDate,
                    cal.get(Calendar.HOUR) > 9 ? cal.get(Calendar.HOUR)
                            : cal.get(Calendar.HOUR) == 0 ? "12" : "0" + cal.get(Calendar.HOUR),
                    cal.get(Calendar.MINUTE) > 9 ? cal.get(Calendar.MINUTE) : "0" + cal.get(Calendar.MINUTE),
                    cal.get(Calendar.SECOND) > 9 ? cal.get(Calendar.SECOND) : "0" + cal.get(Calendar.SECOND),
                    cal.get(Calendar.AM_PM) == Calendar.AM ? "a.m." : "p.m.");
        }
        return time;
    }

    public static int getMonth(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // Calendar.MONTH is zero-based, so one is added to return 1 for January through 12 for
        // December.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * Zero-padding month and day keeps eight digits for four-digit years, so month 3, day 7 of
     * year Y yields Y0307, that is year*10000 + month*100 + day, the yyyyMMdd form
     * parseCompactDate reads back.
     */
    public static int toCompactInt(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return Integer.valueOf(String.format("%d%02d%02d",
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH)));
    }

    public static int getYear(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return cal.get(Calendar.YEAR);
    }

}
