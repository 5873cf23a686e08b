/*
 * Holds one log record and renders it two ways: a timestamped line for the buffer and a plain
 * message for the system log. Both renderings are open for subclasses to override.
 */
package app.logging3

import com.lanrilor.act.telemetry.logging.LogLevel

open class LogEntry(
    val level: LogLevel,
    val functionalDomain: FunctionalDomain,
    val message: String,
    val context: LogContext? = null,
) {
    open fun format() = formatEntry(level, functionalDomain, message, context)

    open fun formatMessage(): String = formatMessage(message, context)
}
