/*
 * Refreshes the tunnel SDK configuration on a schedule and, when a changed one arrives, fetches a
 * client certificate and reapplies the tunnel setup. scheduleConfigFetch reads the refresh
 * interval and the last fetch time, then starts the HandlerScheduler either at once or after one
 * interval. Each scheduler tick reaches onTick, which runs the fetch task on a background
 * coroutine. A status meaning a new config hands the configuration to TunnelSdkFetchClientCert,
 * whose callback builds a ServerConfiguration and has TunnelManager reapply it. cancelScheduled
 * stops further ticks.
 */
package com.lanrilor.tunnel

import android.content.Context
import com.lanrilor.gateway.config.ServerConfiguration
import com.lanrilor.gateway.config.TunnelConfiguration
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.scheduler.HandlerScheduler
import sdk.prefs.SdkContextHolder
import app.tunnel.TunnelConfigFetchTask
import app.tunnel.TunnelSdkFetchClientCert
import app.util.Logger as LanriLorLogger
import kotlin.math.abs

private const val TAG = "TunnelSdkConfigurationUpdateHelper"

class TunnelSdkConfigurationUpdateHelper : HandlerScheduler.TickCallback, KoinComponent {

    /**
     * Created with this object as its tick callback, so every tick lands in onTick.
     */
    private val scheduler = HandlerScheduler(this)
    /**
     * Built on first use and reused by every later fetch.
     */
    val configFetcher by lazy { AwSdkDataModelImpl() }

    /**
     * Looked up through Koin on each read, so the helper keeps no Context of its own.
     */
    private val context: Context
        get() = get<SDKContext>().context

    fun scheduleConfigFetch() {
        // Does nothing while the SDK context state is IDLE.
        if (SdkContextHolder.getContext().state != SDKContext.State.IDLE) {
            // The application context must implement SdkConfigProvider, or this cast throws.
            // The interval is compared with a millisecond difference below.
            val fetchInterval = ((context.applicationContext) as SDKContextListeners.SdkConfigProvider).refreshInterval()
            LanriLorLogger.debug(TAG, "Scheduling tunnel config fetch for interval: $fetchInterval")
            // A missing key yields 0, so a first run looks overdue and fetches at once.
            val lastFetchTime = SdkContextHolder.getContext().securePreferences.getLong(
                "tunnel_sdk_last_fetch_time",
                0L
            )
            // abs treats a stored time in the future like one in the past. Example: with an
            // interval of 3,600,000 and a last fetch 600,000 ms ago, 600,000 is not above the
            // interval, so startDelayed gets the full 3,600,000 rather than the 3,000,000
            // remaining.
            if (abs(System.currentTimeMillis() - lastFetchTime) > fetchInterval)
                 {
                LanriLorLogger.debug(TAG, "Starting tunnel sdk config fetch now.")
                scheduler.startImmediately(fetchInterval)
            }
            else {
                 LanriLorLogger.debug(TAG, "Scheduling tunnel sdk config fetch for later.")
                 scheduler.startDelayed(fetchInterval)
            }
        }
    }

    override fun onTick() {
        LanriLorLogger.debug(TAG, "Time to fetch new tunnel sdk config.")
        updateTunnelConfig()
    }

    fun cancelScheduled() {
        LanriLorLogger.debug(TAG, "Cancelling tunnel sdk config fetch scheduler.")
        scheduler.stop()
    }

    private fun updateTunnelConfig() {
        LanriLorLogger.verbose(TAG, "Checking tunnel sdk config for changes.")
        // A new scope for each fetch, not tied to the scheduler, so cancelScheduled does not stop
        // a fetch that is already running.
        CoroutineScope(Dispatchers.Default).launch {
            LanriLorLogger.verbose(TAG, "Starting tunnel sdk config refetch.")
            val result = TunnelConfigFetchTask(context, configFetcher, true).execute()
            val configuration = if (result.payload != null) result.payload as TunnelConfiguration else null

            // A successful result with no configuration, or with a status other than 78 or 80,
            // matches no branch and is dropped without a log.
            when {
                result.isSuccess && configuration != null -> {
                    // 78: a new config was fetched, 80: the config is unchanged
                    when {
                        result.status == 78 -> {
                            LanriLorLogger.debug(TAG, "New tunnel sdk config fetched.")
                            // The configuration goes along as the payload, so onSuccess, which
                            // expects a TunnelConfiguration, can rebuild the server setup from it.
                            TunnelSdkFetchClientCert().fetchClientCert(
                                type = 1,
                                callback = CertificateFetchListener(),
                                payload = configuration,
                                context = SdkContextHolder.getContext().context
                            )
                        }
                        result.status == 80 -> {
                            LanriLorLogger.debug(TAG, "No change in tunnel sdk config.")
                        }
                    }
                }
                !result.isSuccess -> {
                    LanriLorLogger.warn(TAG, "Tunnel sdk config fetch failed. Status: ${result.status}")
                }
            }
        }
    }

    /**
     * Applies a newly fetched configuration once its certificate fetch reports back; a payload
     * that is not a TunnelConfiguration is ignored after the log.
     */
    class CertificateFetchListener : SDKContextListeners.Callback {
        override fun onSuccess(type: Int, payload: Any?) {
            LanriLorLogger.debug(TAG, "New tunnel sdk client cert fetched successfully.")
            val tunnelConfig = (payload as? TunnelConfiguration) ?: return
            val serverConfig = ServerConfiguration(tunnelConfig, SdkContextHolder.getContext().context)
            val tunnelManager = TunnelManager.getInstance(SdkContextHolder.getContext().context)
            tunnelManager.isConfigValid(serverConfig)
            tunnelManager.reapplyConfiguration()
        }

        /**
         * Failure only logs and leaves the tunnel configuration as it was.
         */
        override fun onFailed(exceptionBuilder: LanriLorSDKException?) {
            LanriLorLogger.warnWithThrowable(TAG, "New tunnel sdk client cert fetch failed.", exceptionBuilder)
        }
    }
}
