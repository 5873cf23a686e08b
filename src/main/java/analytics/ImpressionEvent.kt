/*
 * An AnalyticsEvent whose only difference is that it reports Type.IMPRESSION as its type.
 */
package analytics

import app.logging3.FunctionalDomain
import com.lanrilor.act.telemetry.logging.LogLevel

class ImpressionEvent(name: String, domain: FunctionalDomain, logLevel: LogLevel = LogLevel.VERBOSE) :
    AnalyticsEvent(name, domain, logLevel) {

    override val type: Type
        get() = Type.IMPRESSION
}
