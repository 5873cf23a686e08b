package app.logging3

import com.lanrilor.act.telemetry.logging.LogLevel

/**
 * Writes the entries that Log2 lets through to the log buffer and to the system log.
 */
interface LogEngine {

    fun initialize(logFilePath: String, logSizeBytes: Int)

    fun log(entry: LogEntry)

    fun log(level: LogLevel, functionalDomain: FunctionalDomain, message: String, context: LogContext?)

    fun adjustLogSize(bytes: Int)

    fun readAll(): String

    fun flush(): Boolean

    interface LogBuffer {
        fun initialize(logSizeBytes: Int, logFilePath: String)

        fun log(output: String)

        fun readAll(): String

        fun close()
    }

    interface SystemLog {
        fun log(level: LogLevel, functionalDomain: FunctionalDomain, message: String)
    }
}
