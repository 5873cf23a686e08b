package app.logging

/**
 * A destination of log messages; [Logger][app.util.Logger] hands each message to every enabled
 * appender.
 */
interface LogAppender {
    val name: String

    fun isEnabled(): Boolean

    fun log(level: Int, tag: String, msg: String, throwable: Throwable?)

    fun setFilter(updatedFilter: LogFilter)
}
