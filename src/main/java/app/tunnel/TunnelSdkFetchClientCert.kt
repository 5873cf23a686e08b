/*
 * Hands the tunnel client certificate fetch to ContextCallable.submitWithTag under the tag
 * tunnelClientCertFetch. The submitted ClientCertFetchTask builds a FetchCertificateTask from the
 * configuration, the SDKDataModel taken from Koin and the device uid, then runs it directly within
 * its own call. A fetch that does not succeed becomes a LanriLorSDKException with
 * TUNNEL_SDK_CERT_FETCH_ERROR. Otherwise createResult pairs the request type with the same
 * configuration.
 */
package app.tunnel

import android.content.Context
import android.util.Pair
import app.login.task.FetchCertificateTask
import app.util.Logger as LanriLorLogger
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.gateway.config.TunnelConfiguration
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKStatusCode
import com.lanrilor.sdk.certificate.CertificateFetchResult
import com.lanrilor.sdk.context.awsdkcontext.ContextCallable
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.lanrilor.storage.SDKKeyStoreUtils
import org.koin.java.KoinJavaComponent

/**
 * Fetches the tunnel SDK client certificate from the console: the request names the configuration's
 * certificate issuer and carries its SCEP token, and the certificate is kept under the tunnel
 * client certificate alias. The callback gets the configuration back with the request type.
 */
class TunnelSdkFetchClientCert {

    fun fetchClientCert(type: Int, callback: SDKContextListeners.Callback, payload: TunnelConfiguration, context: Context) {
        ContextCallable.submitWithTag(ClientCertFetchTask(type, callback, payload, context), "tunnelClientCertFetch")
    }

    class ClientCertFetchTask(
        private val type: Int,
        callback: SDKContextListeners.Callback,
        private val payload: TunnelConfiguration,
        private val context: Context
    ) : ContextCallable(callback) {

        @Throws(LanriLorSDKException::class)
        override fun call(): Pair<Int, Any> {
            LanriLorLogger.info("TunnelSdkFetchClientCert", "Fetching tunnel sdk client cert.")
            // The model is looked up from Koin on each call, so the server URL and key are the
            // ones current when the task runs, not when it was submitted.
            val dataModel: SDKDataModel = KoinJavaComponent.get(SDKDataModel::class.java)
            // A missing key is passed as an empty array rather than null. The fetch runs
            // synchronously through call(), so the result is known before this method returns.
            val result = FetchCertificateTask(
                context,
                payload.clientCertGUID,
                payload.getSCEPToken(),
                dataModel.serverUrl,
                dataModel.key ?: byteArrayOf(),
                LanriLorDevice.getAwDeviceUid(context),
                context.packageName,
                SDKKeyStoreUtils.TUNNEL_CLIENT_CERT_ALIAS,
                true
            ).call()
            // Only SUCCESS passes; any other status is logged with its result code and thrown as
            // the tunnel cert fetch error, so no result is created.
            if (result.status != CertificateFetchResult.Status.SUCCESS) {
                LanriLorLogger.warn("TunnelSdkFetchClientCert", "Tunnel sdk client cert fetch failed: ${result.resultCode}")
                throw LanriLorSDKException(SDKStatusCode.TUNNEL_SDK_CERT_FETCH_ERROR)
            }
            return createResult(type, payload)
        }
    }
}
