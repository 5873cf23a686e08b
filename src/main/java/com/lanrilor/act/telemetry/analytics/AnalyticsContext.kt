/*
 * Base for analytics records that collect attributes, turn them into a LogEntry and send it both
 * to the log and to AnalyticsEngine. Callers chain addAttribute, then call submit, which logs
 * through dispatch before passing the object to AnalyticsEngine.track.
 */
package com.lanrilor.act.telemetry.analytics

import analytics.AnalyticsEngine
import com.lanrilor.act.telemetry.logging.LogLevel
import app.logging3.FunctionalDomain
import app.logging3.Log2
import app.logging3.LogContext
import app.logging3.LogEntry
import java.util.UUID

/**
 * Classes that describe an analytics event and its context.
 * Used for logging.
 */
abstract class AnalyticsContext(
    val name: String,
    val domain: FunctionalDomain,
    val logLevel: LogLevel,
) {
    enum class Type { EVENT, USER_FLOW, APP_FLOW, IMPRESSION, USER_PROPERTIES }

    abstract val type: Type
    open val label: String
        get() = "${type}: ${name}"

    /**
     * Generated lazily on first read, then fixed for the life of this instance.
     */
    val sessionId: String by lazy { UUID.randomUUID().toString() }

    // addAttribute always writes here, even when a subclass overrides attributes
    private val attributeMap: MutableMap<String, Any> = mutableMapOf()

    open val attributes: MutableMap<String, Any>
        get() = attributeMap

    /**
     * Empty string when the engine reports no user.
     */
    val userId: String
        get() = AnalyticsEngine.getUserId() ?: ""

    /**
     * Reads label and attributes at call time, so attributes added after dispatch are missing from
     * the entry already logged.
     */
    open fun buildEvent(): LogEntry {
        return LogEntry(
            logLevel,
            domain,
            label,
            LogContext(
                attributes
            )
        )
    }

    open fun submit() {
        dispatch()
        AnalyticsEngine.track(this)
    }

    open fun addAttribute(name: String, value: Any): AnalyticsContext {
        attributeMap[name] = value

        return this
    }


    fun dispatch() {
        Log2.log(buildEvent())
    }

}
