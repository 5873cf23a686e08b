/*
 * Manages sign-in tokens for the hub service: it reuses a stored token, refreshes it, or opens a
 * login activity, and it turns a login code and an activation code into a stored HubServiceToken.
 * authenticateClient picks one of these paths from the stored token and remembers one status
 * receiver. onError, and onSuccess when the access token is non-empty, notify that receiver and
 * then clear it. Network exchanges run on an IO scope backed by a SupervisorJob, while loader
 * updates are posted to the main dispatcher. Once a token is persisted, onSuccess installs a
 * TokenProvider on the client that reads back from the same storage.
 */
package com.vmware.ws1.wha.authorize

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.util.Logger as LanriLorLogger
import app.util.StringHelpers
import com.vmware.ws1.lorvemex.Client
import com.vmware.ws1.lorvemex.Client.ConnectionOption
import com.vmware.ws1.lorvemex.Client.TokenProvider
import com.vmware.ws1.lorvemex.HubService.AuthenticationService
import com.vmware.ws1.lorvemex.LorveMexAdministrator
import com.vmware.ws1.lorvemex.model.Credentials
import com.vmware.ws1.lorvemex.model.HttpStatusCode
import com.vmware.ws1.lorvemex.model.HubServiceToken
import com.vmware.ws1.wha.HubServiceAccessToken
import com.vmware.ws1.wha.LorveMexTokenProvider
import androidx.annotation.Keep
import lorvemex.api.TokenStorage
import lorvemex.config.ConfigProvider
import lorvemex.config.TokenValidator
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class VIDMAuthenticationService(private val tokenStorage: TokenStorage) :
    AuthenticationService(), KoinComponent, LorveMexTokenProvider{
    /**
     * Holds the receiver from the latest authenticateClient call. A second call before completion
     * replaces it, and onSuccess or onError null it after notifying, so each receiver is called
     * back at most once by them.
     */
    private var authTokenReceiver: IAuthenticationStatusReceiver? = null
    /**
     * Set only by authenticate when the login activity is launched. It is cleared by onError or by
     * onSuccess with a non-empty token, and isAuthenticationInProgress reports it.
     */
    private var isAuthenticationAlreadyInProgress = false
    /**
     * Background scope for network calls. The SupervisorJob means a failure in one launched
     * coroutine does not cancel the others.
     */
    private val bgScope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    )
    companion object {
        private const val TAG = "VIDMAuthenticationService"
    }



    /**
     * Posts the show or hide to the main dispatcher in a fresh scope, so it returns immediately
     * and the UI change happens later. A null handler makes it a no-op.
     */
    private fun handleLoader(authProgressHandler: IPageLoadingHandler?, isShowLoading: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            when (isShowLoading) {
                true -> authProgressHandler?.showLoading()
                else -> authProgressHandler?.hideLoading()
            }
        }
    }


    /**
     * True when a stored token exists with a non-empty access token. Expiry is not considered
     * here; isVidmAuthComplete adds that check.
     */
    private fun isAuthenticated(): Boolean {
        val hubServiceToken = tokenStorage.getToken()
        return !StringHelpers.isEmpty(hubServiceToken?.accessToken)
    }


    /**
     * A response is usable only if the access token, refresh token and token type are all
     * non-blank and expiresIn is present. Callers check this before the !! conversions that build
     * a HubServiceToken.
     */
    private fun isInvalidToken(authenticationResponse: VIDMAuthorizationResponse): Boolean {
        return authenticationResponse.accessToken.isNullOrBlank()
                || authenticationResponse.refreshToken.isNullOrBlank()
                || authenticationResponse.tokenType.isNullOrBlank()
                || authenticationResponse.expiresIn == null
    }


    /**
     * Only VIDM credentials lead to the login activity. Any other Credentials subtype fails the
     * pending request through onError, with no loading handler.
     */
    private fun launchLoginUI(credentials: Credentials) {
        if (credentials is Credentials.VidmCredentials) {
            authenticate()
        }else{
            onError("Invalid Credential are used")
        }
    }

    /**
     * Marks the flow in progress and starts VMAccessLoginActivity from the Koin-provided Context.
     * FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity Context,
     * and SINGLE_TOP avoids stacking a second copy when it is already on top.
     */
    fun authenticate() {
        isAuthenticationAlreadyInProgress = true
        val context = get<Context>()
        val intent = Intent(context, VMAccessLoginActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        get<Context>().startActivity(intent)
        LanriLorLogger.info(TAG, "launch Login")
    }

    /**
     * A valid stored token completes immediately. A token with a refresh token triggers an
     * asynchronous refresh, and any other stored token opens login. The method does not wait for
     * the refresh; the receiver hears the outcome later from the background scope.
     */
    override suspend fun authenticateClient(
        credentials: Credentials,
        authTokenReceiver: IAuthenticationStatusReceiver?
    ) {
        this.authTokenReceiver = authTokenReceiver
        LanriLorLogger.info(TAG, "authenticateClient")
        val token = tokenStorage.getToken()
        token?.let {
            when {
                TokenValidator.isTokenValid(token) -> {
                    LanriLorLogger.info(TAG, "Valid Identity")
                    onSuccess(it, null)
                }

                // Registers the service with the administrator, if it is not yet registered,
                // before the refresh request goes out. The refresh itself runs on this instance.
                !TextUtils.isEmpty(it.refreshToken) -> {
                    LanriLorLogger.info(TAG, "Refresh Identity")
                    registerVIDMAuthenticationService()
                    refreshAccessToken(it)
                }

                else -> {
                    // Reached when the stored token is not valid and its refresh token is empty. A
                    // refresh rejected with 401 or 400 leaves exactly such a token behind.
                    LanriLorLogger.info(TAG, "Verify Identity")
                    launchLoginUI(credentials)
                }
            }
        }
        // Covers the case with no stored token at all, which the let block above skips. Storage is
        // read again here rather than reusing token.
        if (tokenStorage.getToken() == null) {
            LanriLorLogger.info(TAG, "Verify Identity in the beginning")
            launchLoginUI(credentials)
        }
    }


    /**
     * Runs authenticateClient on the main dispatcher with a receiver that calls onTokenFetched on
     * success or error alike, so the caller is resumed either way.
     */
    override fun fetchAccessToken(oldAccessToken: HubServiceAccessToken?, onTokenFetched: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            LanriLorLogger.info(TAG, "Attempt force fetch")
            val credential = get<ConfigProvider>().getCredentials()
            authenticateClient(credential, object: IAuthenticationStatusReceiver{
                override fun onError(errorMessage: String) {
                    LanriLorLogger.warning(TAG,"Unable to force fetch")
                    onTokenFetched()
                }

                override fun onSuccess(vmwTokens: HubServiceToken?) {
                    LanriLorLogger.info(TAG,"Force fetch successful" )
                    onTokenFetched()
                }
            })
        }

    }


    @Keep
    internal fun fetchAuthorizationTokens(
        code: String,
        clientID: String,
        clientSecret: String
    ): VIDMAuthorizationResponse? {
        val authorizationResponse = getClient().transmit(
                VIDMAuthorizationTokenMessage(
                    code, clientID,
                    clientSecret, get()
                ),
                ConnectionOption.Persistent,
                ConnectionOption.Transient
            )?.run {
                when (statusCode) {
                    HttpStatusCode.OK -> data?.let {
                        VIDMAuthorizationResponse(
                            it.scope,
                            it.accessToken,
                            it.refreshToken,
                            it.tokenType,
                            it.expiresIn,
                            it.idToken
                        )
                    }

                    else -> null
                }
            }
        return authorizationResponse
        }

    /**
     * Exchanges the activation code for a client ID and secret. Like fetchAuthorizationTokens, it
     * returns null unless the reply is OK and carries data.
     */
    @Keep
    internal fun fetchClientIDSecret(activationCode: String): AuthActivationResponse? {
        return getClient().transmit(
            AuthActivationMessage(
                activationCode
            ),
            ConnectionOption.Persistent,
            ConnectionOption.Transient
        )?.run {
            when (statusCode) {
                HttpStatusCode.OK -> data?.let {
                    AuthActivationResponse(
                        it.clientID,
                        it.clientSecret
                    )
                }

                else -> null
            }
        }
    }


    /**
     * Exposes only the access token and its type from storage, or null when nothing is stored.
     */
    override fun getAccessToken(): HubServiceAccessToken? {
        return tokenStorage.getToken()?.let {
            HubServiceAccessToken(
                it.accessToken,
                it.type
            )
        }
    }

    override fun getGBServerUrl(): String {
        return get<IServerConfigurationProvider>().getGBUrl()
    }

    /**
     * getToken and getTokens both return the full stored token, including the refresh token and
     * client secret.
     */
    override fun getToken(): HubServiceToken? {
        return tokenStorage.getToken()
    }

    fun getTokens(): HubServiceToken? {
        return tokenStorage.getToken()
    }

    /**
     * The elvis operator binds tighter than the comparison, so a missing token compares against -1
     * and counts as expired. An invalidated token with expiration 0 also counts as expired for any
     * positive clock.
     */
    @Keep
    fun hasAccessTokenExpired(): Boolean {
        val wallTimeMillis = System.currentTimeMillis()
        val hubServiceToken = tokenStorage.getToken()
        return wallTimeMillis > hubServiceToken?.expiration ?: -1L
    }

    /**
     * Keeps the token but sets its expiration to 0 and persists it, so hasAccessTokenExpired
     * reports true while the refresh token stays stored. When no token is stored, nothing changes.
     */
    override fun invalidateToken() {
        LanriLorLogger.info(TAG, "Identity invalidated")
        val hubServiceToken = tokenStorage.getToken()
        if(hubServiceToken != null){
            hubServiceToken.expiration = 0L
            tokenStorage.persistToken(hubServiceToken)
        }
    }

    override fun isAuthenticationInProgress(): Boolean {
        return isAuthenticationAlreadyInProgress
    }

    override fun verifyToken(): Boolean {
        val token = tokenStorage.getToken()
        val isVerified = TokenValidator.isTokenValid(token)
        return isVerified
    }

    /**
     * Requires both a non-empty access token and an expiration still in the future.
     */
    fun isVidmAuthComplete(): Boolean {
        return isAuthenticated() && !hasAccessTokenExpired()
    }

    /**
     * Signals failure to the page handler if it is still alive, then to the pending receiver. It
     * then resets the receiver and the in-progress flag, so a later authenticateClient starts
     * clean.
     */
    fun onError(errorMessage: String, pageLoadingHandler: WeakReference<IPageLoadingHandler>? = null) {
        pageLoadingHandler?.get()?.onFailure()
        authTokenReceiver?.onError(errorMessage)
        authTokenReceiver = null
        isAuthenticationAlreadyInProgress = false
    }

    /**
     * An empty access token clears storage instead of persisting. Only the non-empty branch
     * installs the TokenProvider, notifies the receiver and resets the in-progress flag. The
     * provider's invalidate routes to invalidateToken, which zeroes the stored expiration.
     */
    fun onSuccess(hubToken: HubServiceToken, pageLoadingHandler: WeakReference<IPageLoadingHandler>?) {
        LanriLorLogger.info(TAG,"Authenticated to get required settings")
        pageLoadingHandler?.get()?.onSuccess()
        if (StringHelpers.isEmpty(hubToken.accessToken)) {
            LanriLorLogger.info(TAG,"Hub service token is empty")
            tokenStorage.clearToken()
        } else {
            LanriLorLogger.info(TAG,"Validated access" )
            tokenStorage.persistToken(hubToken)
            getClient().setTokenProvider(object : TokenProvider {
                override fun get(): HubServiceToken? {
                    return tokenStorage.getToken()
                }

                override fun invalidate() {
                    invalidateToken()
                }
            })
            authTokenReceiver?.onSuccess(hubToken)
            authTokenReceiver = null
            isAuthenticationAlreadyInProgress = false
        }
    }

    /**
     * A null code or activation code fails at once. Otherwise, on the IO scope, it fetches the
     * client ID and secret, fetches tokens with them and the code, checks the response with
     * isInvalidToken, and then builds and stores a HubServiceToken. Each failing step hides the
     * loader and calls onError with its own message. The fetches go through the instance returned
     * by registerVIDMAuthenticationService, which need not be this one.
     */
    fun performPostLoginAuthorization(
        code: String?,
        activationCode: String?,
        authProgressHandler: WeakReference<IPageLoadingHandler>?
    ) {
        if (code == null || activationCode == null) {
            onError("Code or activation code can not be empty", authProgressHandler)
        }else {
            bgScope.launch {
                handleLoader(authProgressHandler?.get(), true)
                val authenticationService = registerVIDMAuthenticationService()
                val authActivationResponse = authenticationService.fetchClientIDSecret(activationCode!!)
                if (authActivationResponse == null) {
                    LanriLorLogger.warning(TAG,"Client Identity fetch failed")
                    handleLoader(authProgressHandler?.get(), false)
                    onError("Failed to fetch client id and secrets", authProgressHandler)
                } else {
                    handleLoader(authProgressHandler?.get(), true)
                    val authorizationResponse = authenticationService.fetchAuthorizationTokens(
                        code!!,
                        authActivationResponse.clientID,
                        authActivationResponse.clientSecret
                    )
                    if (authorizationResponse == null) {
                        LanriLorLogger.warning(TAG,"Identity ids fetch failed")
                        handleLoader(authProgressHandler?.get(), false)
                        onError("Failed to fetch authorization tokens", authProgressHandler)
                    } else {
                        if (isInvalidToken(authorizationResponse)) {
                            LanriLorLogger.warning(TAG,"Server returned an invalid identity")
                            handleLoader(authProgressHandler?.get(), false)
                            onError("Server returned an invalid identity", authProgressHandler)
                        } else {
                            // Expiration is the current wall-clock milliseconds plus expiresIn
                            // as-is, so a clock at 1000 and expiresIn 60 give 1060. The client ID
                            // and secret are stored with the token so refreshAccessToken can reuse
                            // them.
                            val hubToken = HubServiceToken(
                                authorizationResponse.accessToken!!,
                                authorizationResponse.refreshToken!!,
                                System.currentTimeMillis() + authorizationResponse.expiresIn!!,
                                authorizationResponse.tokenType!!,
                                authActivationResponse.clientID,
                                authActivationResponse.clientSecret
                            )
                            LanriLorLogger.info(TAG,"Identity established")
                            handleLoader(authProgressHandler?.get(), false)
                            onSuccess(hubToken, authProgressHandler)
                            LanriLorLogger.info(TAG,"Identity processed")
                        }
                    }
                }
            }
        }
    }


    /**
     * Sends the refresh token with the stored client ID and secret, using empty strings when they
     * are absent, on a transient connection. It completes through onSuccess or onError on the
     * background scope.
     */
    @Keep
    fun refreshAccessToken(hubServiceToken: HubServiceToken) {
        LanriLorLogger.info(TAG,"Refreshing Identity")

        bgScope.launch {
            val refreshedToken = getClient().transmit(
                VIDMRefreshAuthenticationTokenMessage(
                    hubServiceToken.clientID.orEmpty(),
                    hubServiceToken.clientSecret.orEmpty(),
                    hubServiceToken.refreshToken, get()),
                ConnectionOption.Transient
            )?.run {
                when {
                    // A rejection keeps the current access token and expiration but stores an
                    // empty refresh token. Unless that token is still valid, the next
                    // authenticateClient goes to login instead of another refresh. Returning null
                    // routes to onError below.
                    statusCode == HttpStatusCode.Unauthorized || statusCode == HttpStatusCode.BadRequest -> {
                        LanriLorLogger.warning(TAG,"RT is unauthorized")

                        // Keep the stored access token but drop the rejected refresh token
                        val hubServiceToken = tokenStorage.getToken()
                        hubServiceToken?.let {
                            tokenStorage.persistToken(
                                HubServiceToken(
                                    it.accessToken,
                                    "",
                                    it.expiration, it.type,
                                    it.clientID, it.clientSecret
                                )
                            )
                        }

                        null
                    }

                    else -> data?.let {authenticationResponse ->
                        if(!isInvalidToken(authenticationResponse)) {
                            // Any other status with a complete body becomes a new token, while an
                            // incomplete body or no body yields null. The client ID and secret are
                            // carried over from the token passed in, not re-read from storage.
                            HubServiceToken(
                            authenticationResponse.accessToken!!,
                            authenticationResponse.refreshToken!!,
                            System.currentTimeMillis() + authenticationResponse.expiresIn!!,
                            authenticationResponse.tokenType!!,
                            hubServiceToken.clientID,
                            hubServiceToken.clientSecret
                        )
                        
                        } else {
                            null
                        }
                    }
                }
            }

            if (refreshedToken != null) {
                onSuccess(refreshedToken, null)
            } else {
                onError("Refresh token failed")
            }
        }
    }


    /**
     * Under a lock on this instance, returns the service registered as "authentication_service"
     * when it is a VIDMAuthenticationService. Otherwise it registers the Koin
     * AuthenticationService and casts it, which throws if Koin supplies another type. The lock
     * keeps two concurrent callers on this instance from both registering.
     */
    fun registerVIDMAuthenticationService(): VIDMAuthenticationService {
        return synchronized(this) {
            val lorveMexAdministrator = get<LorveMexAdministrator>()
            var registeredService: VIDMAuthenticationService? =
                lorveMexAdministrator.getService("authentication_service") as? VIDMAuthenticationService
            val authenticationService = get<AuthenticationService>()
            if (registeredService == null) {
                lorveMexAdministrator.registerService(authenticationService)
                registeredService = authenticationService as VIDMAuthenticationService
            }
            registeredService
        }
    }
}
