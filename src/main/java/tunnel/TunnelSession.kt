package tunnel

import com.lanrilor.gateway.GatewayManager

/**
 * The state of the current tunnel session. [reset] is called once the tunnel has been stopped, so
 * the next session starts its setup from the beginning (the configuration is fetched again).
 */
object TunnelSession {

    fun reset() {
        GatewayManager.instance?.tunnelSdkSetupStatus = GatewayManager.TunnelSdkSetupStatus.CONFIG_FETCHED
    }
}
