package app.tunnel

import com.lanrilor.gateway.GatewayManager
import com.lanrilor.gateway.GatewayManager.TunnelSdkSetupStatus
import sdk.prefs.SdkContextHolder

/**
 * Decides whether the login chain fetches the tunnel SDK configuration again.
 */
object TunnelConfigFetchPolicy {

    /**
     * True once the tunnel setup has completed in this process and the gateway runs, so neither
     * the configuration nor the client certificate is fetched again.
     */
    @JvmStatic
    fun shouldSkipConfigFetch(): Boolean {
        val gatewayManager = GatewayManager.getInstance(SdkContextHolder.getContext().context)
        return gatewayManager.tunnelSdkSetupStatus == TunnelSdkSetupStatus.PROXY_STARTED && gatewayManager.isRunning
    }
}
