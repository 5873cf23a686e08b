package com.lanrilor.core.security.cdd

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lanrilor.core.LanriLorDevice
import app.util.Logger as LanriLorLogger
import androidx.annotation.WorkerThread
import androidx.annotation.Keep
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import security.detection.CddResultListener

/**
 * Process-wide singleton. Results reach listeners on the main thread, so callers need not switch
 * threads themselves.
 */
object DcdManager : KoinComponent {
    private const val LOG_TAG = "DynDCD_DCDManager"
    private const val DPA_CONFIG_RULES_URL = "https://sdk-config.gov.rules-test.example/api/v1/sdk/compliance/rules/an5r0i5payl0adg3n3rat0R"
    private const val DEFAULT_CONFIG_RULES_URL = "https://sdk-config.gov.rules.example/api/v1/sdk/compliance/rules/an5r0i5payl0adg3n3rat0R"

    private const val STAGING_RULES_URL = "https://api.staging.region.rules-test.example/api/v1/sdk/compliance/rules/asdkdevtest"
    private const val NA1_RULES_URL = "https://api.na1.region.rules.example/api/v1/sdk/compliance/rules/an5r0i5payl0adg3n3rat0R"

    /**
     * this flag reflect current status of ongoing check request.
     * if value = true, pendingCallbacks will be sent with completed check
     * if value = false, pendingCallbacks will be sent with a new check request
     */
    private var checkInProgress = false

    /**
     * this list keeps track of any pending observer object.
     * it will be added with any new observer, waiting for an ongoing check to complete,
     * or to call a new check_compromised request
     */
    private val pendingCallbacks = mutableListOf<CddResultListener>()

    /**
     * local MainHandler.
     * used to send callbacks to main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts as the defaults, and only withDebugConfig replaces it. engineCallbacks was given the
     * initial value at construction, so every change must also be passed through overwriteConfig.
     */
    var config: Config = Config()
        private set

    /**
     * Callbacks for sending detection data to the observers based on the onError() or onResult().
     * These callbacks send data to the main thread so the observer's don't have to control the thread.
     */
    private val engineCallbacks = EngineCallbacks(config, object : CddResultListener {
        override fun onResult(
            rulesId: String,
            checksResult: Map<String, Boolean>,
            errorCode: ErrorCode,
            failedReasonCodes: List<Int>
        ) {
            // The lock is held only while posting. notifyResult runs later on the main looper.
            synchronized(pendingCallbacks) {
                mainHandler.post {
                    notifyResult(rulesId, checksResult, errorCode, failedReasonCodes)
                }
            }
        }

        override fun onError(errorCode: ErrorCode) {
            synchronized(pendingCallbacks) {
                mainHandler.post {
                    notifyError(errorCode)
                }
            }
        }

        // Listeners are called in the order they were queued. The list is then emptied, so each
        // listener gets one callback per request.
        private fun notifyResult(
            rulesId: String,
            checksResult: Map<String, Boolean>,
            errCode: ErrorCode,
            failedReasonCodes: List<Int>
        ) {
            val observers = synchronized(pendingCallbacks) {
                pendingCallbacks.toList().also { pendingCallbacks.clear() }
            }
            for (observer in observers) {
                observer.onResult(rulesId, checksResult, errCode, failedReasonCodes)
            }
        }

        private fun notifyError(error: ErrorCode) {
            val observers = synchronized(pendingCallbacks) {
                pendingCallbacks.toList().also { pendingCallbacks.clear() }
            }
            for (observer in observers) {
                observer.onError(error)
            }
        }
    })

    /**
     * Whether the running application is the SDK sample app.
     */
    @Keep
    fun isSampleApp(): Boolean = get<Context>().packageName.contains("com.sample.airwatchsdk")

    /**
     * @param context Application context.
     * @param listener observer asking for check_compromised detection response.
     *
     * @return when engine check_compromised state is in obtaining rules, observer param will be added to pendingCallbacks to be notified once a check_compromised request is completed.
     * when engine is ready to serve, engine is going to be triggered to run with new check_compromised request.
     */
    @WorkerThread
    fun checkDeviceCompromised(context: Context, listener: CddResultListener) {
        // The listener is queued before the check starts, so it is included when the result is
        // delivered.
        synchronized(pendingCallbacks) {
            pendingCallbacks.add(listener)
            // If a check is already running, the listener only waits in pendingCallbacks for that
            // check's result.
            if (checkInProgress) return
            checkInProgress = true
        }
        LanriLorDevice.isDeviceCompromised(context, engineCallbacks)
        synchronized(pendingCallbacks) {
            checkInProgress = false
        }
    }

    /**
     * Applies the given config only in the sample app; otherwise the default config is used.
     */
    fun withDebugConfig(debugConfig: Config?): DcdManager {
        LanriLorLogger.log(LOG_TAG, "withDebugConfig() called with [$debugConfig]")
        config = when {
            // A debug config never takes effect outside the sample app. A null config also falls
            // back to the defaults.
            debugConfig == null || !isSampleApp() -> Config()
            else -> debugConfig
        }
        // engineCallbacks still holds the earlier config until this call.
        engineCallbacks.overwriteConfig(config)
        LanriLorLogger.log(LOG_TAG, "Config has been updated: $config")
        return this
    }

    /**
     * By default payloadUrl uses the default rules endpoint, legacyPayloadUrl uses the NA1 one,
     * and neither cache flag is set.
     */
    data class Config(
        val payloadUrl: String = DEFAULT_CONFIG_RULES_URL,
        val cacheDisabled: Boolean = false,
        val trustCachedDisabled: Boolean = false,
        val legacyPayloadUrl: String = NA1_RULES_URL
    )

    /**
     * Both fields default to empty, so an unfilled result reports no checks and no failure codes.
     */
    data class DCDResult(
        var checksResult: Map<String, Boolean> = mapOf(),
        var failedReasonCodes: List<Int> = listOf(),
    )
}
