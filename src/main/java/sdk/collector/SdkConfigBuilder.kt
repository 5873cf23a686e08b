/*
 * Collects optional SDK settings through chained with-calls and applies them in start. Logging is
 * initialized first because analytics needs a log file path, and start throws if analytics is set
 * without one. When a context is set, start throws NotImplementedError after the logging and
 * analytics steps have already run.
 */
package sdk.collector

import analytics.AnalyticsEngine
import analytics2.AnalyticsSink
import app.logging3.Log2

class SdkConfigBuilder {
    private var logFilePath: String? = null
    private var logSizeBytes: Int = 0
    private var analyticsBackend: AnalyticsSink? = null
    private var userId: String? = null
    private var context: Any? = null
    private var startChameleon = false
    /**
     * The default log size is 256 * 1024 = 262144 bytes.
     */
    fun withLogFile(logFilePath: String, logSizeBytes: Int = 256 * 1024): SdkConfigBuilder {
        this.logFilePath = logFilePath
        this.logSizeBytes = logSizeBytes
        return this
    }

    fun withContext(context: Any, startChameleon: Boolean = true): SdkConfigBuilder {
        this.context = context
        this.startChameleon = startChameleon
        return this
    }

    fun withAnalytics(analyticsBackend: AnalyticsSink, userId: String? = null): SdkConfigBuilder {
        this.analyticsBackend = analyticsBackend
        this.userId = userId
        return this
    }

    fun start() {
        logFilePath?.let {
            Log2.initialize(it, logSizeBytes)
        }
        analyticsBackend?.let {
            // This throws IllegalStateException before the backend is added, so no analytics setup
            // is left half done.
            logFilePath ?: error("Usage analytics requires logging")
            AnalyticsEngine.addBackend(it)
            AnalyticsEngine.setUserId(value = userId)
        }
        context?.run {
            //TODO: Setup and start Operational Data
            throw NotImplementedError("Operational Data is not integrated")
        }
    }
}
