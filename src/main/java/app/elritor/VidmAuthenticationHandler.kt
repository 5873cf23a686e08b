/*
 * Acts as one step in a handler chain: it reports progress, reads the server's authentication
 * mode, and authenticates the client with stored credentials only when that mode equals MODE1. On
 * success it registers the authentication service as the hub token provider and passes the data
 * model to the next handler. On error it stops the chain and reports a token-fetch failure to the
 * local callback. Any other mode skips authentication and continues the chain at once.
 */
package app.elritor

import app.handlers.SdkBaseHandler as BaseHandler
import lorvemex.config.ConfigProvider
import app.util.Logger as LanriLorLogger
import com.lanrilor.sdk.LanriLorSDKException
import com.lanrilor.sdk.SDKStatusCode
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.vmware.ws1.lorvemex.HubService.AuthenticationService
import com.vmware.ws1.lorvemex.model.HubServiceToken
import com.vmware.ws1.wha.LorveMexTokenProviderHelper
import com.vmware.ws1.wha.authorize.IAuthenticationStatusReceiver
import com.vmware.ws1.wha.authorize.IServerConfigurationProvider
import com.vmware.ws1.wha.authorize.VIDMAuthenticationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@Deprecated("SDK wont enable WHA by itself and application need to enable it based on custom settings")
class VidmAuthenticationHandler(val localCallback: SDKContextListeners.Callback) : BaseHandler(), KoinComponent {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so later launches in
     * handleSuccess and handleFailure still run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    override fun handle(sdkDataModel: SDKDataModel?) {
        reportProgress(sdkDataModel)
        val mode = get<IServerConfigurationProvider>().authenticationMode
        // A mode of 1 matches MODE1 and triggers authentication. Any other value goes straight to
        // the next handler.
        val isEnabled = mode == MODE1
        LanriLorLogger.info(LOG_TAG, "Mode: ${mode}:-${isEnabled}")
        if (isEnabled) {
            scope.launch {
                val authService = get<AuthenticationService>()
                val config = get<ConfigProvider>().getCredentials()
                authService.authenticateClient(config, object:
                    IAuthenticationStatusReceiver {
                    override fun onSuccess(token: HubServiceToken?) {
                        handleSuccess(token, sdkDataModel)
                    }

                    override fun onError(errorMessage: String) {
                        handleFailure(errorMessage)
                    }
                })
            }
        } else {
            handleNextHandler(sdkDataModel)
        }
    }

    /**
     * Launches on the main-dispatcher scope, so the chain continues there whichever thread the
     * receiver calls back on. A null token still counts as success.
     */
    private fun handleSuccess(token: HubServiceToken?, sdkDataModel: SDKDataModel?) {
        scope.launch {
            LanriLorLogger.debug(LOG_TAG, "Access token is fetched?: ${token?.accessToken != null}")
            // Casts the injected AuthenticationService to VIDMAuthenticationService for use as the
            // hub token provider.
            LorveMexTokenProviderHelper.setHubServiceTokenProvider(get<AuthenticationService>() as VIDMAuthenticationService)
            handleNextHandler(sdkDataModel)
        }
    }

    private fun handleFailure(errorMessage: String) {
        scope.launch {
            LanriLorLogger.warning(LOG_TAG, "Failed to authenticate: ${errorMessage}")
            // handleNextHandler is not called here, so the chain ends and only localCallback
            // learns of the error.
            localCallback.onFailed(LanriLorSDKException(SDKStatusCode.SDK_AUTH_CREDENTIAL_TOKEN_FETCH_FAILED))
        }
    }

    companion object{
        private val LOG_TAG = "VIDMAuthenticationHandler"
        private const val MODE1 = 1
    }
}
