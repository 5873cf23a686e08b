/*
 * Builds the text the engine writes. formatEntry prefixes the current timestamp, level and domain,
 * while formatMessage leaves them out. Both append the context block only when its values are
 * non-empty, and both end with a newline.
 */
package app.logging3

import com.lanrilor.act.telemetry.logging.LogLevel
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.format

internal val DATE_FORMAT = DateFormat("MM/dd/yy HH:mm:ss")

/**
 * Puts each key-value pair on its own tab-indented line inside brackets. For example, a single
 * pair user=42 gives an opening bracket line, a tab line reading user = 42, and then a closing
 * bracket.
 */
internal fun LogContext.formatContext(): String =
    StringBuilder().run {
        append("[\n")
        values.forEach { (k, v) ->
            append('\t'); append(k); append(" = "); append(v); append('\n')
        }
        append(']')
        toString()
    }

internal fun formatEntry(
    level: LogLevel,
    functionalDomain: FunctionalDomain,
    message: String,
    context: LogContext? = null,
): String {
    val ts = DATE_FORMAT.format(DateTime.now())
    return if (context == null || context.values.isNullOrEmpty()) {
        "$ts [$level] [$functionalDomain] $message\n"
    } else {
        "$ts [$level] [$functionalDomain] $message ${context.formatContext()}\n"
    }
}

internal fun formatMessage(message: String, context: LogContext? = null): String =
    if (context == null || context.values.isNullOrEmpty()) {
        "$message\n"
    } else {
        "$message ${context.formatContext()}\n"
    }

fun noop() { }
