/*
 * Collects child analytics events under one flow and builds a StepLogEntry with one step per
 * child, in insertion order. Unlike AppFlow it does not override hasError, so only the flow's own
 * error counts. Its level also stays as configured, since buildEvent uses logLevel directly.
 */
package analytics

import app.logging3.FunctionalDomain
import app.logging3.LogContext
import app.logging3.LogEntry
import app.logging3.StepLogEntry
import co.touchlab.stately.collections.IsoMutableList
import com.lanrilor.act.telemetry.logging.LogLevel
import java.util.UUID

class UserFlow(
    name: String,
    domain: FunctionalDomain,
    logLevel: LogLevel = LogLevel.VERBOSE
) : AnalyticsEvent(name, domain, logLevel) {

    val flowId by lazy {
        UUID.randomUUID().toString()
    }

    private val eventList = IsoMutableList<AnalyticsEvent>()

    val events: List<AnalyticsEvent>
        get() = eventList

    override fun buildEvent(): LogEntry {
        val e = StepLogEntry(
            logLevel,
            domain,
            label,
            LogContext(attributes)
        )
        events.forEach {
            e.addStep(it.label, LogContext(it.attributes))
        }
        return e
    }

    override val type: Type
        get() = Type.USER_FLOW

    fun addEvent(event: AnalyticsEvent): UserFlow {
        eventList.add(event)
        return this
    }
}
