/*
 * Holds logging preferences: flags, a log level mapped to android.util.Log priorities, and a
 * LogFolderSetting whose directory size is persisted in default SharedPreferences; only sizes
 * 5..30 are stored or applied.
 */
package app.model

import android.content.Context
import android.util.Log
import androidx.preference.PreferenceManager
import app.util.SizeUtils

class LogFolderPreferences(var enabled: Boolean = false, var secondaryEnabled: Boolean = false) {

    val logFolderSetting = LogFolderSetting()

    var logLevel = 4

    // Maps the stored log level to an android.util.Log priority.
    fun getLogLevelCode(): Int {
        // The default of 4, like any value outside 0..3, falls through to Log.INFO.
        return when (logLevel) {
            0 -> Log.ERROR
            1 -> Log.WARN
            2 -> Log.INFO
            3 -> Log.DEBUG
            else -> Log.INFO
        }
    }

    fun loadLogFolderSetting(context: Context): LogFolderSetting {
        val dirSize =
            PreferenceManager.getDefaultSharedPreferences(context).getInt("LOG_SIZE_KEY", -1)
        // A missing key yields -1, so the directory size from LogFolderSetting's default is kept.
        if (dirSize in 5..30) {
            logFolderSetting.dirSizeInBytes = SizeUtils.toBytes(dirSize)
        }
        return logFolderSetting
    }

    fun saveLogSize(context: Context, dirSize: Int) {
        if (dirSize in 5..30) {
            val prefs =
                PreferenceManager.getDefaultSharedPreferences(context)
            val editor = prefs.edit()
            editor.putInt("LOG_SIZE_KEY", dirSize)
            editor.apply()
            logFolderSetting.dirSizeInBytes = SizeUtils.toBytes(dirSize)
        } else {
            // Out-of-range input writes nothing; reloading re-syncs the in-memory size with the
            // stored value.
            loadLogFolderSetting(context)
        }
    }
}
