/*
 * A Timber tree that appends each logged message to a file in the app's cache directory through a
 * java.util.logging FileHandler. The handler is opened once in the constructor; if that fails, log
 * drops every message without error.
 */
package app.bitmap;

import timber.log.Timber;
import android.content.Context;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class FileLogger extends Timber.Tree {

    public static final String LOG_DIR_NAME = "shared_logs";
    public static final String LOG_FILE_NAME = "solrodor.log";
    /**
     * Equal to 10485760 bytes; with a file count of 1 the handler keeps a single file capped at
     * this size, and the true flag appends to an existing file.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024 * 10; // 10 mb
    public static Boolean debugEnabled;
    public FileHandler fileHandler;

    public FileLogger(Context context) {
        try {
            File dir = new File(context.getCacheDir(), LOG_DIR_NAME);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File logFile = new File(dir, LOG_FILE_NAME);
            fileHandler = new FileHandler(logFile.getAbsolutePath(), MAX_FILE_SIZE, 1, true);
        } catch (IOException e) {
            Timber.e(e, "Couldn't create logs file.");
        }
    }

    public static void setDebugEnabled(boolean enabled) {
        FileLogger.debugEnabled = enabled;
    }

    @Override
    public void log(int priority, @org.jetbrains.annotations.Nullable String tag, @NonNull String message, @org.jetbrains.annotations.Nullable Throwable t) {
        if (fileHandler == null) {
            return;
        }
        // Priority and throwable are not written, and the tag is joined to the message with no
        // separator, so tag "Sync" and message "done" become "Syncdone".
        fileHandler.publish(new LogRecord(Level.ALL, (tag == null ? "" : tag) + message));
    }
}
