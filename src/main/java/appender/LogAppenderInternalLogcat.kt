package appender

import android.util.Log
import app.logging.LogAppender
import app.logging.LogFilter

/**
 * Writes the entries its filter lets through to logcat, with the throwable's stack trace
 * appended.
 */
class LogAppenderInternalLogcat(private var filter: LogFilter) : LogAppender {

    override val name: String = "InternalLogcat"

    override fun isEnabled(): Boolean = true

    override fun log(level: Int, tag: String, msg: String, throwable: Throwable?) {
        if (!filter.isLoggable(level, tag, msg, throwable)) {
            return
        }
        val text = if (throwable == null) msg else msg + "\n" + Log.getStackTraceString(throwable)
        Log.println(level, tag, text)
    }

    override fun setFilter(updatedFilter: LogFilter) {
        filter = updatedFilter
    }
}
