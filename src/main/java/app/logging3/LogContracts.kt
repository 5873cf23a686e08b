package app.logging3

import com.lanrilor.act.telemetry.logging.LogLevel

/**
 * Where log output goes: the system log and a file of bounded size.
 */
interface LogContracts {

    interface LogSink {
        fun print(level: LogLevel, functionalDomain: FunctionalDomain, message: String)
    }

    interface LogBuffer {
        fun open(capacity: Int, filePath: String)

        fun write(output: String)

        fun readContent(): String

        fun close()

        fun delete()
    }
}
