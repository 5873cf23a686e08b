package app.tunnel

import android.text.TextUtils
import app.util.Logger as LanriLorLogger
import com.lanrilor.gateway.AWBaseGatewayStatusListener
import com.lanrilor.gateway.config.GatewayConfigManager
import com.lanrilor.proxy.littleproxy.PacFileUtil
import com.lanrilor.tunnelsdk.callbacks.IProxyInfoCallback

/**
 * Answers the tunnel's proxy questions: credentials are asked from the user, and the proxy for a
 * host comes from the gateway's PAC script, as TunnelManager does when it resolves a traffic
 * action.
 */
class ExtensionHostContext : IProxyInfoCallback {

    override fun credentialsForProxy(domainName: String?, username: String?, port: Int) {
        // The user is asked through the gateway's proxy auth dialog; the entered credentials
        // reach the tunnel through TunnelManager.setProxyCredentials.
        LanriLorLogger.info(TAG, "Proxy $domainName:$port asks for credentials")
        AWBaseGatewayStatusListener.getInstance().showTunnelProxyAuthDialog(domainName, port.toString(), 0)
    }

    override fun proxyDetailsForDomainOrIP(dns: String?): String {
        val pacScriptEngine = GatewayConfigManager.getInstance().proxyConfig.pacScriptParser
        // Without PAC script content there is no proxy for the host.
        return if (dns != null && !TextUtils.isEmpty(pacScriptEngine.source.read())) {
            PacFileUtil.getProxyPortFromPac(pacScriptEngine, "https://$dns", dns) ?: ""
        } else {
            ""
        }
    }

    companion object {
        private const val TAG = "ExtensionHostContext"
    }
}
