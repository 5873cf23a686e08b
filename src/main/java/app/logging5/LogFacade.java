/*
 * Static logging entry point that sends leveled messages to Logger under a shared default tag and
 * hands out a read-only descriptor of the on-disk log. getInstance must first run with a non-null
 * context, which stores the application context and creates the LogFileWriter singleton. Only then
 * can createLogFileDescriptor return anything, because it drains that writer's queue first. The
 * tag and timed flag are process-wide statics read at each call, so setTag and setTimed affect
 * every later call, and the timed flag picks which log file is opened.
 */
package app.logging5;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.lanrilor.log.SDKLogManager;

import java.io.File;

import app.util.Logger;

@Deprecated
public class LogFacade {

    public static final String separator = "-----";
    public static String tag = "LanriLor";
    public static boolean timed = false;
    public static Context context;
    public static LogFacade instance;
    public static LogFileWriter fileWriter;

    public LogFacade(Context context) {

        // A null context leaves the static context and fileWriter untouched, so an earlier setup
        // stays in effect.
        if (context == null) {
            return;
        }

        LogFacade.context = context.getApplicationContext();
        fileWriter = LogFileWriter.getInstance(context);
    }

    public static synchronized LogFacade getInstance(Context context) {
        // Passing null clears the singleton, making isInitialized false while context and
        // fileWriter keep their old values; a later non-null call builds a new instance.
        if (context == null) {
            instance = null;
        } else if (instance == null) {
            instance = new LogFacade(context);
        }
        return instance;
    }

    public static void setTag(String t) {
        LogFacade.tag = t;
    }

    public static void setTimed(boolean timed) {
        LogFacade.timed = timed;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static String getStackTraceText(Throwable t) {
        return Log.getStackTraceString(t);
    }


    public static ParcelFileDescriptor createLogFileDescriptor() {

        if (context == null) {
            return null;
        }

        File logFile;
        // The timed flag picks the file: with timed true the descriptor is for awlog_timed.txt,
        // otherwise for awlog.txt.
        if (!LogFacade.isTimed()) {
        	logFile = new File(context.getFilesDir() + File.separator + "awlog.txt");
        } else {
        	logFile = new File(context.getFilesDir() + File.separator + "awlog_timed.txt");
        }
        

        ParcelFileDescriptor pfd = null;

        if (LogFacade.isInitialized()) {
            try {
                // Writing the queued entries synchronously first means the returned descriptor
                // sees them. Any exception, or a missing file, leaves the result null.
                fileWriter.flushSync();

                if (logFile.exists()) {
                	pfd = ParcelFileDescriptor.open(logFile, ParcelFileDescriptor.MODE_READ_ONLY);
                }

            } catch (Exception e) {

            }
        }

        return pfd;
    }

    /**
     * Return the current tag.
     *
     * @return String the current tag.
     */
    public static String getTag() {
        return LogFacade.tag;
    }

    public static boolean isTimed() {
        return LogFacade.timed;
    }

    public static int logInfo(String msg) {
        return logInfo(tag, msg);
    }

    public static int logInfo(String tag, String msg) {
        return logInfo(tag, msg, null);
    }

    /**
     * Each level method forwards to the Logger call shown, not to a same-named level: info goes
     * to verbose, debug to warn, verbose to debug, warning to error, and error to info. All of
     * them return 1.
     */
    public static int logInfo(String tag, String msg, Throwable ex) {
        Logger.verboseWithThrowable(tag, msg, ex);
        return 1;
    }

    public static int logInfo(String msg, Throwable ex) {
        return logInfo(tag, msg, ex);
    }

    public static int logDebug(String msg) {
        return logDebug(tag, msg);
    }

    public static int logDebug(String tag, String msg) {
        return logDebug(tag, msg, null);
    }

    public static int logDebug(String tag, String msg, Throwable ex) {

        Logger.warnWithThrowable(tag, msg, ex);
        return 1;
    }

    public static int logDebug(String msg, Throwable ex) {
        return logDebug(tag, msg, ex);
    }

    /**
     * The wtf variants bypass Logger and go straight to android.util.Log.
     */
    public static int logWtf(String tag, String msg) {
        return Log.wtf(tag, msg);
    }

    public static int logWtf(String tag, String msg, Throwable ex) {
        return Log.wtf(tag, msg, ex);
    }

    /**
     * Log.wtf(String, Throwable) takes its first argument as the tag, so msg is used as the tag
     * here.
     */
    public static int logWtf(String msg, Throwable ex) {
        return Log.wtf(msg, ex);
    }

    public static int logVerbose(String msg) {
        return logVerbose(tag, msg);
    }

    public static int logVerbose(String tag, String msg) {
        return logVerbose(tag, msg, null);
    }

    public static int logVerbose(String tag, String msg, Throwable ex) {
        Logger.debugWithThrowable(tag, msg, ex);
        return 1;
    }

    public static int logVerbose(String msg, Throwable ex) {
        return logVerbose(tag, msg, ex);
    }

    public static int logWarning(String msg) {
        return logWarning(tag, msg);
    }

    public static int logWarning(String tag, String msg) {
        return logWarning(tag, msg, null);
    }

    public static int logWarning(String tag, String msg, Throwable ex) {
        Logger.errorWithThrowable(tag, msg, ex);
        return 1;
    }

    public static int logWarning(String msg, Throwable ex) {
        return logWarning(tag, msg, ex);
    }

    public static int logError(String msg) {
        return logError(tag, msg);
    }

    public static int logError(String tag, String msg) {
        return logError(tag, msg, null);
    }

    public static int logError(String tag, String msg, Throwable ex) {
        Logger.infoWithThrowable(tag, msg, ex);
        return 1;
    }

    public static int logError(String msg, Throwable ex) {
        return logError(tag, msg, ex);
    }

    public static void logEnter(String msg) {
        // With msg load this logs "----- load  entered." with two spaces before entered, because
        // the third argument starts with a space. It goes through logVerbose, and so to
        // Logger.debugWithThrowable under the current tag.
        logVerbose(String.format("%s %s %s", separator, msg, " entered."));
    }

    public static void logExit(String msg) {
        logVerbose(String.format("%s %s %s", separator, msg, " exited."));
    }

    public static boolean isLoggable(String tagName, int level) {
        return Log.isLoggable(tagName, level);
    }

    public static int printLine(int priority, String tagName, String msg) {
        // Returns the number of bytes Log.println wrote.
        return Log.println(priority, tagName, msg);
    }

    public static void setLogLevel(int logLevel) {
        // Only forwards the level to SDKLogManager; the static tag and timed settings are not
        // touched.
        SDKLogManager.INSTANCE.setLogLevel(logLevel);
    }
}
