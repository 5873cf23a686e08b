/*
 * An analytics context that may carry ErrorDetails. Once an error is set, its properties join the
 * attributes, and buildEvent raises the entry to ERROR whatever level was configured.
 */
package analytics

import app.logging3.FunctionalDomain
import app.logging3.LogContext
import app.logging3.LogEntry
import com.lanrilor.act.telemetry.analytics.AnalyticsContext
import com.lanrilor.act.telemetry.logging.LogLevel

open class AnalyticsEvent(
    name: String,
    domain: FunctionalDomain,
    logLevel: LogLevel = LogLevel.VERBOSE
) : AnalyticsContext(name, domain, logLevel) {

    var error: ErrorDetails? = null

    open fun hasError(): Boolean {
        return error != null
    }

    override val attributes: MutableMap<String, Any>
        get() {
            // With an error set, each read returns a fresh merged copy in which error keys win
            // over same-named keys, and writes to that copy are not kept.
            return error?.let { errorDetails ->
                val properties = errorDetails.toProperties()
                (super.attributes + properties).toMutableMap()
            } ?: super.attributes
        }

    override fun addAttribute(name: String, value: Any): AnalyticsEvent {
        return super.addAttribute(name, value) as AnalyticsEvent
    }

    override fun buildEvent(): LogEntry {
        return LogEntry(
            if (hasError()) LogLevel.ERROR else logLevel,
            domain,
            label,
            LogContext(attributes)
        )
    }

    override val type: Type
        get() = Type.EVENT
}
