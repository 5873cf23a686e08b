/*
 * Extends LogRequest with a start time, a duration in seconds, a console-upload flag and an upload
 * interval. All but the interval are loaded from the default SharedPreferences on construction and
 * written back by save. isExpired decides whether the request still applies, and
 * setCompleted/isCompleted keep a separate completion flag in the same preferences. equals and
 * hashCode add level and duration to the base action and creation time.
 */
package app.logging

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The log request model to be properly persisted and retrieved from the [android.content.SharedPreferences]
 */
class PersistentLogRequest(context: Context) : app.logging.LogRequest() {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    var startTime: Long = 0
    var duration: Int = 0
    var uploadToConsole: Boolean = false
    var uploadIntervalMs: Int = 1000 * 60 // 1 minute

    init {
        // Note: additional setup for Persistent Log Request by its defaults
        startTime = preferences.getLong(KEY_START_TIME, 0)
        // Missing keys fall back to action 2, DEBUG level, a 240-second duration and no console
        // upload.
        action = preferences.getInt(KEY_LOG_ACTION, 2)
        level = preferences.getInt(KEY_LOG_LEVEL, LogLevels.DEBUG)
        duration = preferences.getInt(KEY_LOG_DURATION, DEFAULT_DURATION)
        uploadToConsole = preferences.getBoolean(KEY_UPLOAD_TO_CONSOLE, false)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + level
        result = 31 * result + duration
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as PersistentLogRequest

        if (level != other.level) return false
        if (duration != other.duration) return false

        return true
    }

    fun isExpired(): Boolean {
        // Only action 2 can be live. It stays live while fewer than duration × 1000 ms have passed
        // since startTime; for example, startTime 10,000 with duration 240 is live until 250,000.
        // A duration of 0 is always expired.
        if (action != 2) {
            return true
        }
        // not expired only while a non-zero duration (in seconds) has not elapsed yet
        return if (duration != 0 && ((System.currentTimeMillis() - startTime) < (duration * 1000))) false else true
    }

    fun save() {
        val editor: SharedPreferences.Editor = preferences.edit()
        // Each field is written only when it differs from the stored value, or from the default if
        // the key is absent; commit writes synchronously.
        if (startTime != preferences.getLong(KEY_START_TIME, 0)) editor.putLong(KEY_START_TIME, startTime)
        if (action != preferences.getInt(KEY_LOG_ACTION, 2)) editor.putInt(KEY_LOG_ACTION, action)
        if (level != preferences.getInt(KEY_LOG_LEVEL, LogLevels.DEBUG)) editor.putInt(KEY_LOG_LEVEL, level)
        if (duration != preferences.getInt(KEY_LOG_DURATION, DEFAULT_DURATION)) editor.putInt(
            KEY_LOG_DURATION,
            duration
        )
        if (uploadToConsole != preferences.getBoolean(KEY_UPLOAD_TO_CONSOLE, false)) {
            editor.putBoolean(KEY_UPLOAD_TO_CONSOLE, uploadToConsole)
        }
        editor.commit()
    }

    /**
     * Storing false marks the request unfinished, while true removes the key. isCompleted reads a
     * missing key as true, so a request never marked counts as completed; apply writes
     * asynchronously.
     */
    fun setCompleted(completed: Boolean) {
        val editor: SharedPreferences.Editor = preferences.edit()
        if (!completed) {
            editor.putBoolean(KEY_REQUEST_COMPLETED, completed)
        } else {
            editor.remove(KEY_REQUEST_COMPLETED)
        }
        editor.apply()
    }

    fun isCompleted(): Boolean {
        return preferences.getBoolean(KEY_REQUEST_COMPLETED, true)
    }

    companion object {
        const val KEY_START_TIME: String = "start_logging_time"
        const val KEY_COMPATIBILITY_MODE: String = "log_compatibility_mode"
        const val KEY_LOG_LEVEL: String = "log_level"
        const val KEY_LOG_DURATION: String = "log_duration"
        const val KEY_LOG_ACTION: String = "log_action"
        const val KEY_LOG_TYPE: String = "log_type"
        const val DEFAULT_DURATION: Int = 240
        const val KEY_REQUEST_COMPLETED: String = "::log_request_completed"
        const val KEY_UPLOAD_TO_CONSOLE: String = "::log_request_upload_to_console"
    }
}
