/*
 * Builds one log line at construction time from a timestamp, a one-letter level and the message,
 * joined by dashes and ended with CRLF. When a throwable is given, its stack trace is appended.
 * PersistLogTask later writes the stored text unchanged.
 */
package app.drasalio;

import android.util.Log;
import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogEntry {
    public static final String LINE_FORMAT = "%s-%s-%s\r\n";
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("[MM/dd/yy HH:mm:ss]");
    public long lastSecond;
    public String cachedTimestamp;
    public SparseArray levelNames;
    public String message = "";

    public LogEntry(String msg,int level,Throwable tr)
    {
        levelNames = new SparseArray();
        levelNames.put(Log.DEBUG, "D");
        levelNames.put(Log.INFO, "I");
        levelNames.put(Log.ERROR, "E");
        levelNames.put(Log.WARN, "W");
        levelNames.put(Log.VERBOSE, "V");
        message = format(msg, level,tr);
    }

    public String format(String msg,int level,Throwable tr)
    {
        String theMsg = msg;
        if (tr != null) {
            theMsg = msg + "\n" + Log.getStackTraceString(tr);
        }
        // A level missing from levelNames, such as Log.ASSERT, looks up null and prints as the
        // text null.
        return String.format(LINE_FORMAT, getTimestamp(), levelNames.get(level), theMsg);
    }

    public String getMessage() {
        return message;
    }

    /**
     * The date is formatted again only when the whole-second value has changed since the last call
     * on this instance: 12500 ms and 12900 ms both give second 12, so the second call reuses the
     * cached string.
     */
    public final String getTimestamp() {
        long time = System.currentTimeMillis();
        long seconds = time / 1000;
        if (seconds != lastSecond) {
            cachedTimestamp = TIMESTAMP_FORMAT.format(new Date());
            lastSecond = seconds;
        }
        return cachedTimestamp;
    }

}
