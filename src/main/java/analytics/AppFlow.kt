/*
 * Groups child analytics events under one flow. buildEvent emits a StepLogEntry with the flow's
 * own attributes and one step per child, in the order the children were added, and an error on any
 * child marks the whole flow as failed.
 */
package analytics

import app.logging3.LogContext
import app.logging3.StepLogEntry
import app.logging3.LogEntry
import co.touchlab.stately.collections.IsoMutableList
import com.lanrilor.act.telemetry.logging.LogLevel
import app.logging3.FunctionalDomain
import java.util.UUID

class AppFlow(
    name: String,
    domain: FunctionalDomain,
    logLevel: LogLevel = LogLevel.VERBOSE
) : AnalyticsEvent(name, domain, logLevel) {

    /**
     * Generated on first read, then fixed for this instance.
     */
    val flowId by lazy {
        UUID.randomUUID().toString()
    }

    private val eventList = IsoMutableList<AnalyticsEvent>()

    val events: List<AnalyticsEvent>
        get() = eventList

    /**
     * Uses logLevel directly, so unlike the parent class it is not raised to ERROR when hasError
     * is true.
     */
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

    override fun hasError(): Boolean {
        return super.hasError() || events.any { it.hasError() }
    }

    override val type: Type
        get() = Type.APP_FLOW

    fun addEvent(event: AnalyticsEvent): AppFlow {
        eventList.add(event)
        return this
    }
}
