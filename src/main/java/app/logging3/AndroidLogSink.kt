/*
 * Prints each entry to the Android log, tagged by its functional domain.
 */
package app.logging3

import android.util.Log
import com.lanrilor.act.telemetry.logging.LogLevel

class AndroidLogSink: LogContracts.LogSink {
    override fun print(level: LogLevel, functionalDomain: FunctionalDomain, message: String) {
        // Adding 2 to the ordinal maps the first LogLevel constant to priority 2, which is
        // Log.VERBOSE.
        Log.println(level.ordinal + 2, functionalDomain.tag(), message)
    }
}
