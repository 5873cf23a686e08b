package app.logging3

import com.lanrilor.act.telemetry.logging.LogLevel

fun interface LogFilter {
    /**
     * Return true to allow the log entry; false to suppress it.
     */
    fun shouldLog(level: LogLevel, functionalDomain: FunctionalDomain, context: LogContext?): Boolean

    /**
     * By default an entry is judged only on its level, domain and context.
     */
    fun accepts(entry: LogEntry): Boolean =
        shouldLog(entry.level, entry.functionalDomain, entry.context)
}
