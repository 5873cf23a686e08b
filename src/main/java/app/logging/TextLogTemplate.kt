package app.logging

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats log entries into pipe separated text lines.
 */
open class TextLogTemplate : app.logging.BaseLogTemplate() {
    /**
     * Locale.US keeps the digits and separators the same whatever the device locale is.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss.SSS", Locale.US)

    /**
     * Implements formatting logic which formats log params into text readable string.
     *
     * @param level     the level of current log method
     * @param tag       the message tag
     * @param msg       the message itself
     * @param throwable an exception to log
     * @return formatted string
     */
    override fun format(level: Int, tag: String, msg: String, throwable: Throwable?): String {
        // The fields are: time|thread name - id|level name|tag|message|. An empty tag becomes
        // "LanriLor". When there is a throwable, another "|" and the stack trace follow, so the
        // line contains "||".
        return (dateFormat.format(
            System.currentTimeMillis()
        ).toString() + '|' + Thread.currentThread().name + " - " + Thread.currentThread()
            .getId() + '|' + levelName(level) + '|'
                + (if (TextUtils.isEmpty(tag)) DEFAULT_TAG else tag) + '|' + msg + '|'
                + (if (throwable == null) "" else "|" + stackTraceOf(throwable)))
    }

    companion object {
        const val DEFAULT_TAG = "LanriLor"
    }
}
