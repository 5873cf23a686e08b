package app.http2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the analytics log messages.
 */
public final class DateFormats {
    /** Date and time with milliseconds and zone, e.g. 2024-05-01 13:45:10.250 +0200. */
    public static final DateFormat defaultFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.US);
}
