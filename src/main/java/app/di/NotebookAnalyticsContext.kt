/*
 * Turns an AnalyticsProperty into an analytics context. The property supplies the event name and
 * the event type, the domain defaults to a Notebook functional domain at VERBOSE level, and each
 * extra becomes an attribute keyed by its keyName.
 */
package app.di

import com.lanrilor.act.telemetry.analytics.AnalyticsContext
import com.lanrilor.act.telemetry.logging.LogLevel
import com.lormevio.solrodor.analytics.AnalyticsProperty
import app.logging3.FunctionalDomain

class NotebookAnalyticsContext @JvmOverloads constructor(
        private val analyticsProperty: AnalyticsProperty,
        domain: FunctionalDomain = FunctionalDomain(NOTEBOOK),
        logLevel: LogLevel = LogLevel.VERBOSE
) : AnalyticsContext(analyticsProperty.eventName, domain, logLevel) {

    init {
        for ((key, value) in analyticsProperty.extras) {
            addAttribute(key.keyName, value)
        }
    }

    /**
     * The event type is read from the property each time it is asked for.
     */
    override val type: Type
        get() = analyticsProperty.eventType

    companion object {
        private const val NOTEBOOK = "Notebook"
        private const val EVENT = "Event"
        private const val IMPRESSION = "Impression"
        private const val USER_FLOW = "UserFlow"
    }
}
