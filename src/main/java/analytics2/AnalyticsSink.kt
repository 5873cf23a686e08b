/*
 * Declares a closeable destination that suspends while sending each analytics context.
 */
package analytics2

import com.lanrilor.act.telemetry.analytics.AnalyticsContext
import java.io.Closeable

interface AnalyticsSink: Closeable {
    /**
     * Sends the given [AnalyticsContext].
     */
    suspend fun send(context: AnalyticsContext)
}
