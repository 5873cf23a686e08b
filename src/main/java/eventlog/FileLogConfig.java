/*
 * Supplies file-based settings for the logger: a log file under the app files directory, created
 * on demand, a 10 MB size limit, a 60-day retention period and the time the current file was
 * created. The creation time is written to default shared preferences whenever getLogFile has to
 * create the file, so deleting the file and calling getLogFile again starts a new rotation period.
 */
package eventlog;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.IOException;
import app.util.Logger;

import app.util.TimeUtils;

public class FileLogConfig implements LogConfig {

    public static final String TAG = "FileLogConfig";

    public static final String LOG_FILE_NAME = "niap_logfile";
    public static final String LOG_DIR_NAME = "niap";

    // SharedPrefrence key
    public static final String ROTATION_KEY = "awsdk_key_cd";

    public Context context;

    public FileLogConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public File getLogFile() {
        File logDirectory = getLogDirectory();
        return createLogFile(logDirectory);
    }

    @Override
    public int getMaxSize() {
        return 1024 * 1024 * 10; // 10 megabytes
    }

    @Override
    public long getRetentionTime() {
        return TimeUtils.daysToMillis(60L);
    }

    @Override
    public long getLastRotationTime() {
        // Falls back to the current time when no creation time is stored, so the file then counts
        // as new and retention alone cannot make it rotate.
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(ROTATION_KEY, System.currentTimeMillis());
    }

    public final File getLogDirectory() {
        File logDir = new File(context.getFilesDir(), LOG_DIR_NAME);
        if (!logDir.exists()) {
            logDir.mkdir();
        }
        return logDir;
    }

    public final File createLogFile(File parentDirectory) {
        File logFile = new File(parentDirectory, LOG_FILE_NAME);
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putLong(ROTATION_KEY, System.currentTimeMillis())
                        .commit();
            } catch (IOException e) {
                Logger.error(TAG, "not able to create the log file");
                throw new RuntimeException("not able to create the log file", e);
            }
        }
        return logFile;
    }
}
