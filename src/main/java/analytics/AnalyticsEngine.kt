/*
 * Acts as a single shared front for analytics. track forwards each context to the injected
 * EventDispatcher only while the enabled flag is set, and addBackend and flush hand straight to
 * the same dispatcher. The user ID is held twice, as the raw string and as a LogContext keyed by
 * USER_ID_KEY, and setUserId replaces both together.
 */
package analytics

import analytics2.AnalyticsSink
import app.concurrent2.AtomicFlag
import app.concurrent2.value
import ga.InjectDelegate
import app.freeze.identity
import app.logging3.FunctionalDomain
import app.logging3.Log2
import app.logging3.LogContext
import com.lanrilor.act.telemetry.analytics.AnalyticsContext
import com.lanrilor.act.telemetry.logging.LogLevel
import java.util.concurrent.atomic.AtomicReference

object AnalyticsEngine {

    val logger = FunctionalDomain("act.telemetry.analytics")

    private val userId = AtomicReference<String?>(null)
    private val enabled = AtomicFlag(true)
    private val userIdAttribute = AtomicReference<LogContext?>(null)

    private val engine by InjectDelegate(EventDispatcher::class)

    fun addBackend(backend: AnalyticsSink) {
        engine.addBackend(backend)
    }

    // Contexts tracked while analytics is disabled are dropped.
    fun track(context: AnalyticsContext) {
        if (enabled.get()) {
            engine.dispatch(context)
        }
    }

    fun setUserId(value: String?) {
        userId.value = value
        // A null ID also clears the attribute, so the enable and disable log lines then pass null
        // as their context.
        userIdAttribute.value = value?.let { LogContext(USER_ID_KEY, it).identity() }
    }

    fun getUserId(): String? {
        return userId.value
    }

    fun enable() {
        Log2.log(
            LogLevel.INFO,
            logger,
            "Analytics enabled",
            userIdAttribute.value
        )
        // The log line is written before the flag flips, even when analytics was already enabled.
        enabled.set(true)
    }

    fun disable() {
        Log2.log(
            LogLevel.INFO,
            logger,
            "Analytics disabled",
            userIdAttribute.value
        )
        enabled.set(false)
    }

    fun flush() = engine.flush()

    const val USER_ID_KEY = "User ID"
}
