/*
 * Sets up the tunnel: when the data model carries cert data and the fetch policy allows it, the
 * handler fetches the tunnel configuration, then a client certificate, then loads that
 * configuration into the gateway and starts the tunnel. Progress is written to
 * gatewayManager.tunnelSdkSetupStatus as CONFIG_FETCHED, CERT_FETCHED, PROXY_STARTED or FAILED,
 * and the failure exception is kept in sdkException for other handlers to read. Fetch results come
 * back through onSuccess, tagged RESULT_CONFIG and then RESULT_CERT. The optional status listener
 * gets onComplete both when the proxy starts and on failure.
 */
package app.handlers

import androidx.annotation.Keep
import app.tunnel.TunnelConfigFetchPolicy
import app.tunnel.TunnelSdkFetchClientCert
import app.util.Logger as LanriLorLogger
import com.lanrilor.gateway.GatewayException
import com.lanrilor.gateway.GatewayManager
import com.lanrilor.gateway.GatewayManager.TunnelSdkSetupStatus
import com.lanrilor.gateway.IGatewayStatusListener
import com.lanrilor.gateway.ITunnelSdkStatusListener
import com.lanrilor.gateway.config.ServerConfiguration
import com.lanrilor.gateway.config.TunnelConfiguration
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKStatusCode
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.sdk.context.awsdkcontext.TunnelConfigStore
import com.lanrilor.tunnel.TunnelManager
import sdk.prefs.SdkContextHolder

class TunnelConfigurationHandler : SdkBaseHandler(), SDKContextListeners.Callback,
        IGatewayStatusListener {

    private var dataModel: SDKDataModel? = null
    /**
     * Set through setTunnelSdkStatusListener and null until then, so onComplete calls made before
     * that point are dropped.
     */
    private var listener: ITunnelSdkStatusListener? = null

    /**
     * Created when the handler is constructed, and replaceable through setTunnelManager.
     */
    private var tunnelManager: TunnelManager = TunnelManager.getInstance(SdkContextHolder.getContext().context)

    private val gatewayManager by lazy { GatewayManager.getInstance(SdkContextHolder.getContext().context) }

    override fun handle(dataModel: SDKDataModel) {
        LanriLorLogger.info("TunnelConfigurationHandler", "Tunnel config handler.")
        this.dataModel = dataModel
        reportProgress(dataModel)
        // With empty cert data, or when the policy skips the fetch, the status is left as it was
        // and the chain simply continues.
        if (!dataModel.magCertData.isNullOrEmpty() && !TunnelConfigFetchPolicy.shouldSkipConfigFetch()) {
            LanriLorLogger.info("TunnelConfigurationHandler", "Initiating Tunnel config fetch.")
            // Marked before the fetch so a later status check treats setup as still in progress;
            // if fetchConfig throws, onFailed overwrites this with FAILED.
            gatewayManager.tunnelSdkSetupStatus = TunnelSdkSetupStatus.CONFIG_FETCHED
            val tunnelConfigStore = TunnelConfigStore()
            try {
                tunnelConfigStore.fetchConfig(RESULT_CONFIG, this, SdkContextHolder.getContext().context, dataModel)
            } catch (exception: LanriLorSDKException) {
                onFailed(exception)
            }
        }
        // Runs whether or not a fetch was started or failed, so the next handler does not wait for
        // the fetch callbacks and must read the status from gatewayManager.
        handleNextHandler(dataModel)
    }

    /**
     * Both steps must deliver a TunnelConfiguration, and any other type fails with
     * TUNNEL_SDK_CONFIG_FETCH_ERROR. A TunnelConfiguration tagged with a code other than 0 or 1 is
     * ignored.
     */
    override fun onSuccess(result: Int, configModel: Any?) {
        if (configModel is TunnelConfiguration) {
            when (result) {
                RESULT_CONFIG -> {
                    LanriLorLogger.info("TunnelConfigurationHandler", "Tunnel sdk config fetched successfully. Fetching client cert.")
                    // Second step: the certificate fetcher calls back into this method with
                    // RESULT_CERT.
                    TunnelSdkFetchClientCert().fetchClientCert(RESULT_CERT, this, (configModel as TunnelConfiguration), SdkContextHolder.getContext().context)
                }
                RESULT_CERT -> {
                    LanriLorLogger.info("TunnelConfigurationHandler", "Tunnel sdk config and client cert fetched successfully.")
                    gatewayManager.tunnelSdkSetupStatus = TunnelSdkSetupStatus.CERT_FETCHED
                    val tunnelServerConfiguration = ServerConfiguration(configModel, SdkContextHolder.getContext().context)
                    tunnelManager.isConfigValid(tunnelServerConfiguration)
                    // If the gateway is already running, the configuration is not loaded and this
                    // handler is not registered for status changes here.
                    if (!gatewayManager.isRunning) {
                        gatewayManager.loadConfiguration(tunnelServerConfiguration.tunnelConfiguration)
                        // Registered before startTunnel so that status changes raised while the
                        // tunnel starts can reach onStatusChange.
                        gatewayManager.registerGatewayStatusListener(this)
                        gatewayManager.startTunnel()
                    }
                }
            }
        } else {
            LanriLorLogger.warn("TunnelConfigurationHandler", "Result not an instance of TunnelConfiguration.")
            onFailed(LanriLorSDKException(SDKStatusCode.TUNNEL_SDK_CONFIG_FETCH_ERROR))
        }
    }

    override fun onError(errorCode: Int) {
        // Every error code maps to the same status code, and the numeric code is only logged.
        LanriLorLogger.warn("TunnelConfigurationHandler", "Tunnel or local proxy failed to start, errorCode: $errorCode")
        onFailed(LanriLorSDKException(SDKStatusCode.TUNNEL_OR_LP_FAILED_TO_START))
    }

    override fun onFailed(exception: LanriLorSDKException) {
        LanriLorLogger.error("TunnelConfigurationHandler", "Error while fetching tunnel config.", exception)
        gatewayManager.tunnelSdkSetupStatus = TunnelSdkSetupStatus.FAILED
        gatewayManager.sdkException = exception
        // The listener is notified on failure as well and tells the two outcomes apart by the
        // FAILED status and sdkException, which are set just before.
        listener?.onComplete()
        tunnelManager.refreshHelper()
        unregister()
    }

    override fun onStatusChange(status: Int) {
        LanriLorLogger.info("TunnelConfigurationHandler", "Tunnel sdk proxy onStatusChange called gatewayStatus:$status")
        // Status 3 is reported once the tunnel proxy is up
        if (3 == status) {
            gatewayManager.tunnelSdkSetupStatus = TunnelSdkSetupStatus.PROXY_STARTED
            // Unregistering first means later status reports cannot repeat this completion.
            unregister()
            tunnelManager.refreshHelper()
            listener?.onComplete()
        }
    }

    /**
     * A GatewayException is logged and swallowed, so onFailed and onStatusChange still finish
     * their remaining steps.
     */
    fun unregister() {
        try {
            gatewayManager.unregisterGatewayStatusListener(this)
        } catch (e: GatewayException) {
            LanriLorLogger.warn("TunnelConfigurationHandler", "exception while unRegistering gateway listener")
        }
    }

    fun setTunnelSdkStatusListener(listener: ITunnelSdkStatusListener) {
        this.listener = listener
    }

    @Keep
    fun setTunnelManager(tunnelManager: TunnelManager) {
        this.tunnelManager = tunnelManager
    }

    companion object {
        // Request codes passed to the fetchers and returned in onSuccess
        const val RESULT_CONFIG = 0
        const val RESULT_CERT = 1
    }
}
