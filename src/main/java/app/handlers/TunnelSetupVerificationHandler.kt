/*
 * Decides, from the gateway's tunnel setup status, whether the handler chain continues, waits or
 * reports failure. Without cert data it passes straight on. While the status is CONFIG_FETCHED or
 * CERT_FETCHED it registers as the configuration handler's listener and waits for onComplete,
 * which reruns the same check. PROXY_STARTED continues the chain, and any other status is treated
 * as a failure using the stored sdkException.
 */
package app.handlers

import app.util.Logger as LanriLorLogger
import com.lanrilor.gateway.GatewayManager
import com.lanrilor.gateway.GatewayManager.TunnelSdkSetupStatus
import com.lanrilor.gateway.ITunnelSdkStatusListener
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKStatusCode
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import sdk.prefs.SdkContextHolder

class TunnelSetupVerificationHandler(
        private val tunnelConfigurationHandler: TunnelConfigurationHandler,
        private val callBack: SDKContextListeners.Callback
) : SdkBaseHandler(), ITunnelSdkStatusListener {
    /**
     * Assigned in handle, so an onComplete arriving before handle would throw when
     * checkSetupStatus reads it.
     */
    private lateinit var dataModel: SDKDataModel
    private val gatewayManager by lazy { GatewayManager.getInstance(SdkContextHolder.getContext().context) }

    override fun handle(dataModel: SDKDataModel) {
        LanriLorLogger.info("TunnelSetupVerificationHandler", "Checking tunnel sdk setup status.")
        this.dataModel = dataModel
        reportProgress(dataModel)
        checkSetupStatus()
    }

    override fun onComplete() {
        LanriLorLogger.info("TunnelSetupVerificationHandler", "Tunnel setup complete callback received.")
        checkSetupStatus()
    }

    fun checkSetupStatus() {
        if (dataModel.magCertData.isNullOrEmpty()) {
            handleNextHandler(dataModel)
            return
        }
        LanriLorLogger.info("TunnelSetupVerificationHandler", "Tunnel sdk setup status: ${gatewayManager.tunnelSdkSetupStatus}")
        when (gatewayManager.tunnelSdkSetupStatus) {
            TunnelSdkSetupStatus.CONFIG_FETCHED, TunnelSdkSetupStatus.CERT_FETCHED -> {
                tunnelConfigurationHandler.setTunnelSdkStatusListener(this)
            }
            TunnelSdkSetupStatus.PROXY_STARTED -> {
                handleNextHandler(dataModel)
            }
            else -> {
                // Covers FAILED and every other status, using the exception that the configuration
                // handler's onFailed stores.
                onFailed(gatewayManager.sdkException)
            }
        }
    }

    private fun onFailed(exception: LanriLorSDKException) {
        // No-network errors go to callBack unchanged; any other error is skipped once if the data
        // model allows it, otherwise it is reported as TUNNEL_SDK_CONFIG_FETCH_ERROR.
        if (exception.statusCode != SDKStatusCode.SDK_CONTEXT_NO_NETWORK) {
            if (dataModel.isSkipAllowed) {
                LanriLorLogger.info("TunnelSetupVerificationHandler", "Skipping tunnel setup when onFailed e: $exception")
                // Cleared so that a later failure on the same data model is reported rather than
                // skipped again.
                dataModel.setSkipAllowed(false)
                handleNextHandler(dataModel)
            } else {
                callBack.onFailed(LanriLorSDKException(SDKStatusCode.TUNNEL_SDK_CONFIG_FETCH_ERROR))
            }
        } else {
            callBack.onFailed(exception)
        }
    }
}
