/*
 * Sends log calls that pass the level filter to Android Logcat, putting a fixed base tag before
 * every tag and choosing the Log method that matches the priority.
 */
package app.logging2

import android.text.TextUtils
import android.util.Log
import app.logging.LevelLogFilter
import app.logging.LogPipeline

class LogcatAppender(filter: LevelLogFilter) : LogPipeline<Any, Any>(filter) {

    override fun isEnabled(): Boolean = true
    override val name: String get() = "Android Logcat Appender"

    override fun log(priority: Int, tag: String, msg: String, throwable: Throwable?) {
        if(filter.isLoggable(priority, tag, msg, throwable)) {
            // An empty tag logs under LanriLor alone, while the tag "Net" logs under
            // "LanriLor_Net".
            val t = if(TextUtils.isEmpty(tag)) LOG_TAG else "${LOG_TAG}_$tag"
            // A priority outside VERBOSE to ASSERT matches no branch, so nothing is written.
            when(priority) {
                Log.VERBOSE -> Log.v(t, msg, throwable)
                Log.DEBUG -> Log.d(t, msg, throwable)
                Log.INFO -> Log.i(t, msg, throwable)
                Log.WARN -> Log.w(t, msg, throwable)
                Log.ERROR -> Log.e(t, msg, throwable)
                Log.ASSERT -> Log.wtf(t, msg, throwable)
            }
        }
    }

    companion object {
        const val LOG_TAG = "LanriLor"
    }
}
