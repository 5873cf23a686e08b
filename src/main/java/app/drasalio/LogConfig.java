/*
 * Holds the logging settings for the rolling log and mirrors them in the app's default shared
 * preferences. The constructor loads every field once, using a fixed default for any key that is
 * absent. Setters change only the in-memory copy, and nothing reaches storage until save() runs.
 * save() compares each field with what storage currently returns, writes only the differences, and
 * commits synchronously. The nested LogType and LogLevel interfaces hold the int codes stored
 * under the type, level and action keys.
 */
package app.drasalio;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LogConfig {

    /**
     * Preference keys. Each key and default pair is repeated in the constructor and in save(), so
     * both places must change together to stay in step.
     */
    public static final String KEY_START_ROLLING = "start_rolling";
    public static final String KEY_START_LOGGING_TIME = "start_logging_time";
    public static final String KEY_LOG_TYPE = "log_type";
    public static final String KEY_MAX_ROLLING_FILE_SIZE = "max_rolling_file_size";
    public static final String KEY_MAX_BACKUP_FILES = "max_backup_log_files";
    public static final String KEY_LOG_LEVEL = "log_level";
    public static final String KEY_LOG_ACTION = "log_action";
    public static final String KEY_LOG_DURATION = "log_duration";
    public static final String KEY_COMPATIBILITY_MODE = "log_compatibility_mode";

    /**
     * Defaults used when a key is absent: a size limit of 350000, which PersistLogTask compares
     * with the log file's length in bytes; 10 backup files; and a duration of 240.
     */
    public static final int DEFAULT_ROLLING_FILE_SIZE = 350000;
    public static final int DEFAULT_BACKUP_FILES = 10;
    public static final int DEFAULT_LOG_DURATION = 240;

    public int rollingFileSize;
    public int maxBackupFiles;
    public boolean startRolling;
    public long startLoggingTime;
    public int logAction;
    public int logLevel;
    public int logType;
    public int logDuration;
    public boolean compatibilityMode;

    /**
     * Assigned once from the default preferences; save() reads it again to detect which fields
     * changed.
     */
    public final SharedPreferences preferences;

    /**
     * Static creation point that only calls the constructor.
     */
    public static class Factory {
        public static LogConfig create(final Context context) {
            return new LogConfig(context);
        }
    }

    /**
     * Every field is read here once, so preference changes made elsewhere later are not seen by
     * this instance.
     */
    public LogConfig(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        rollingFileSize = preferences.getInt(KEY_MAX_ROLLING_FILE_SIZE, DEFAULT_ROLLING_FILE_SIZE);
        maxBackupFiles = preferences.getInt(KEY_MAX_BACKUP_FILES, DEFAULT_BACKUP_FILES);
        startRolling = preferences.getBoolean(KEY_START_ROLLING, false);
        startLoggingTime = preferences.getLong(KEY_START_LOGGING_TIME, 0);
        // The action code defaults to LEVEL_ERROR (1), while the level itself defaults to
        // LEVEL_DEBUG (3).
        logAction = preferences.getInt(KEY_LOG_ACTION, LogLevel.LEVEL_ERROR);
        logType = preferences.getInt(KEY_LOG_TYPE, LogType.TYPE_FILE);
        logLevel = preferences.getInt(KEY_LOG_LEVEL, LogLevel.LEVEL_DEBUG);
        logDuration = preferences.getInt(KEY_LOG_DURATION, DEFAULT_LOG_DURATION);
        compatibilityMode = preferences.getBoolean(KEY_COMPATIBILITY_MODE, true);
    }

    public int getLogAction() {
        return logAction;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public long getLogDuration() {
        return logDuration;
    }

    public int getLogType() {
        return logType;
    }

    public int getMaxBackupFiles() {
        return maxBackupFiles;
    }

    public int getRollingFileSize() {
        return rollingFileSize;
    }

    public long getStartLoggingTime() {
        return startLoggingTime;
    }

    public boolean isStartRolling() {
        return startRolling;
    }

    public boolean isCompatibilityMode() {
        return compatibilityMode;
    }

    /**
     * A field is written only when it differs from what storage returns, and an absent key reads
     * as its default. For example, a logLevel of LEVEL_DEBUG (3) with no stored key reads back 3,
     * so nothing is written and the key stays absent. commit() blocks until the write finishes.
     */
    public void save() {
        if(preferences == null) {
            return;
        }
        final SharedPreferences.Editor editor = this.preferences.edit();

        if(logAction != preferences.getInt(KEY_LOG_ACTION, LogLevel.LEVEL_ERROR)) {
            editor.putInt(KEY_LOG_ACTION, logAction);
        }

        if(logType != preferences.getInt(KEY_LOG_TYPE, LogType.TYPE_FILE)) {
            editor.putInt(KEY_LOG_TYPE, logType);
        }

        if(logLevel != preferences.getInt(KEY_LOG_LEVEL, LogLevel.LEVEL_DEBUG)) {
            editor.putInt(KEY_LOG_LEVEL, logLevel);
        }

        if(maxBackupFiles != preferences.getInt(KEY_MAX_BACKUP_FILES, DEFAULT_BACKUP_FILES)) {
            editor.putInt(KEY_MAX_BACKUP_FILES, maxBackupFiles);
        }

        if(rollingFileSize != preferences.getInt(KEY_MAX_ROLLING_FILE_SIZE, DEFAULT_ROLLING_FILE_SIZE)) {
            editor.putInt(KEY_MAX_ROLLING_FILE_SIZE, rollingFileSize);
        }

        if(logDuration != preferences.getInt(KEY_LOG_DURATION, DEFAULT_LOG_DURATION)) {
            editor.putInt(KEY_LOG_DURATION, logDuration);
        }

        if(startLoggingTime != preferences.getLong(KEY_START_LOGGING_TIME,0)) {
            editor.putLong(KEY_START_LOGGING_TIME, startLoggingTime);
        }

        if(compatibilityMode != preferences.getBoolean(KEY_COMPATIBILITY_MODE, true)) {
            editor.putBoolean(KEY_COMPATIBILITY_MODE, compatibilityMode);
        }

        // startRolling is written every time, so each save() commits at least this one key.
        editor.putBoolean(KEY_START_ROLLING, startRolling);
        editor.commit();
    }

    /**
     * Each setter changes only the in-memory field and returns this for chaining; call save()
     * afterwards to persist the change.
     */
    public LogConfig setLogAction(@LogLevel.LogLevelDef int action) {
        logAction = action;
        return this;
    }

    public LogConfig setCompatibilityMode(boolean state) {
        compatibilityMode = state;
        return this;
    }

    public LogConfig setLogLevel(@LogLevel.LogLevelDef int drasaLioLevel) {
        logLevel = drasaLioLevel;
        return this;
    }

    public LogConfig setLogDuration(int durationInMin) {
        logDuration = durationInMin;
        return this;
    }

    public LogConfig setLogType(@LogType.LogTypeDef int logType) {
        this.logType = logType;
        return this;
    }

    public LogConfig setMaxBackupFiles(int maxBackupLogFiles) {
        maxBackupFiles = maxBackupLogFiles;
        return this;
    }

    public LogConfig setRollingFileSize(int maxRollingFileSize) {
        rollingFileSize = maxRollingFileSize;
        return this;
    }

    public LogConfig setStartLoggingTime(long startRollingTime) {
        startLoggingTime = startRollingTime;
        return this;
    }

    public LogConfig setStartRolling(boolean startRolling) {
        this.startRolling = startRolling;
        return this;
    }

    public interface LogType{
        int TYPE_BOTH = 2;
        int TYPE_CONSOLE = 1;
        int TYPE_FILE = 0;

        /**
         * Annotation kept only in source; it tags int parameters that take a LogType code and has
         * no effect at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface LogTypeDef {}
    }

    /**
     * Level codes rise with verbosity: OFF 0, ERROR 1, WARNING 2, DEBUG 3.
     */
    public interface LogLevel {
        int LEVEL_ERROR = 1;
        int LEVEL_OFF = 0;
        int LEVEL_DEBUG = 3;
        int LEVEL_WARNING = 2;

        @Retention(RetentionPolicy.SOURCE)
        @interface LogLevelDef {}
    }

}
