/*
 * Holds one timestamped log record and renders it as one line of text for the log files. Each
 * constructor stamps the creation time. toString builds the line on demand when the entry is
 * written, so the level letter and date text are produced at write time from the stored values.
 */
package app.logging5;

import android.util.Log;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;

@Deprecated
public class LogEntry {

    /**
     * Milliseconds since the epoch, set by every constructor from System.currentTimeMillis.
     */
    public long timestamp = 0;

    public String tag = "LanriLor";
    public int level = Log.DEBUG;
    public String message = null;
    public Throwable throwable = null;

    public LogEntry(int level, String tag, String message) {
        super();
        this.timestamp = System.currentTimeMillis();
        this.tag = tag;
        this.level = level;
        this.message = message;
        this.throwable = null;
    }

    public LogEntry(int level, String tag, String message, Throwable throwable) {
        this(level, tag, message);
        this.throwable = throwable;
    }

    public String toString() {
        // Levels outside the six android.util.Log constants, such as 99, keep the default letter
        // D.
        String levelStr = "D";
        switch (this.level) {
            case Log.VERBOSE:
                levelStr = "V";
                break;
            case Log.DEBUG:
                levelStr = "D";
                break;
            case Log.INFO:
                levelStr = "I";
                break;
            case Log.WARN:
                levelStr = "W";
                break;
            case Log.ERROR:
                levelStr = "E";
                break;
            case Log.ASSERT:
                levelStr = "A";
                break;
            default:
                break;
        }

        StringBuilder logBuilder = new StringBuilder();
        // Both the date and time patterns read argument 0, giving a prefix shaped like MM-dd
        // HH:mm:ss.SSS followed by a colon.
        logBuilder.append(MessageFormat.format("{0,date,MM-dd} {0,time,HH:mm:ss.SSS}: ", new Date(this.timestamp)));
        logBuilder.append(levelStr).append("/").append(this.tag);
        // The process id is read when toString runs, not when the entry was created.
        logBuilder.append("(").append(android.os.Process.myPid()).append(")").append(": ");
        logBuilder.append(this.message).append("\n");

        //Append the throwable trace if the throwable isn't null.
        logBuilder.append((this.throwable == null ?
                //Empty string.
                "" :
                //Non-empty string, throwable will not be null.
                Arrays.toString(this.throwable.getStackTrace()) + "\n"));


        // Only the throwable's own frames appear, as one bracketed comma-separated list; its
        // message and cause are not included.
        return logBuilder.toString();
    }

    public int getLevel(){
        return this.level;
    }
}
