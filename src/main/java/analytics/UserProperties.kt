/*
 * Builds a user-properties analytics context that, when submitted, first fills itself with device
 * details on a background coroutine and only then runs the base submit. The platform context is
 * kept solely for that device collection.
 */
package analytics

import android.content.Context
import com.lanrilor.act.telemetry.analytics.AnalyticsContext
import com.lanrilor.act.telemetry.logging.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserProperties @JvmOverloads constructor(
    platformContext: Context,
    logLevel: LogLevel = LogLevel.VERBOSE,
) : AnalyticsContext("User Properties", AnalyticsEngine.logger, logLevel) {
    private val context = platformContext

    override val type: Type
        get() = Type.USER_PROPERTIES

    override fun submit() {
        // submit returns at once, and the base submit runs later on Dispatchers.Default once
        // population ends, so a caller cannot assume the data has been sent.
        CoroutineScope(Dispatchers.Default).launch {
            DeviceInfoCollector(context).populate(this@UserProperties)
            super.submit()
        }
    }
}
