/*
 * Implements the lorvemex Client by holding environment, client info and two token sources,
 * deriving a connection state from them, and sending ApiMessage requests as messages built by
 * HubServiceClient2. connect, disconnect and setTokenProvider store their inputs and then
 * recompute the state through updateState, which notifies listeners only when the state changes.
 * transmit refuses to send while DISCONNECTED and may reject requests while UNAUTHORIZED.
 * Otherwise it adds Authorization and request headers, sends, and wraps the response or any thrown
 * error in a HubResult. Unless Persistent is set, a 401 response refreshes tokens and recomputes
 * the state.
 */
package hub.client

import android.text.TextUtils
import app.util.Logger as SdkLogger
import com.vmware.ws1.lorvemex.Client
import com.vmware.ws1.lorvemex.model.HttpStatusCode
import com.vmware.ws1.wha.LorveMexTokenProviderHelper
import lorvemex.api.ApiMessage
import lorvemex.api.AuthType
import lorvemex.api.HubResult
import lorvemex.config.ClientInfo
import lorvemex.config.EnvironmentInfo
import lorvemex.config.TokenValidator

class HubServiceClient constructor(
    private val messageBuilder: HubServiceClient2,
) : Client {

    companion object {
        private const val TAG = "DefaultHubServiceClient"
        const val AUTHORIZATION_HEADER = "Authorization"
    }

    /**
     * Null before connect and after disconnect; together with clientInfo it decides whether the
     * client counts as configured.
     */
    private var environment: EnvironmentInfo? = null

    private var clientInfo: ClientInfo? = null

    /**
     * Fallback token source, used for headers and state when the helper has no usable access
     * token.
     */
    private var token: Client.TokenProvider? = null

    private var tokenProviderHelper: LorveMexTokenProviderHelper? = null

    private var state: Client.State = Client.State.DISCONNECTED

    override fun getState(): Client.State = state

    override fun getCredentials(): ClientInfo? = clientInfo

    /**
     * A set, so registering the same lambda twice keeps one entry; changed only under the object
     * lock.
     */
    private val listeners: MutableSet<(state: Client.State) -> Unit> = mutableSetOf()

    @Synchronized
    override fun connect(environment: EnvironmentInfo, clientInfo: ClientInfo, tokenProviderHelper: LorveMexTokenProviderHelper?): Client.State {
        this.environment = environment
        this.clientInfo = clientInfo
        this.tokenProviderHelper = tokenProviderHelper
        return updateState()
    }

    @Synchronized
    override fun disconnect() {
        // Clearing environment and clientInfo makes updateState report DISCONNECTED;
        // tokenProviderHelper is left as it was.
        environment = null
        token = null
        clientInfo = null
        updateState()
    }

    @Synchronized
    override fun setTokenProvider(token: Client.TokenProvider) {
        this.token = token
        updateState()
    }

    @Synchronized
    override fun addStateListener(listener: (state: Client.State) -> Unit) {
        listeners.add(listener)
    }

    @Synchronized
    override fun removeStateListener(listener: (state: Client.State) -> Unit) {
        listeners.remove(listener)
    }

    override fun <O> transmit(
        request: ApiMessage<O>,
        vararg flags: Client.ConnectionOption
    ): HubResult<O> {
        SdkLogger.debug(TAG, "transmit() called")
        // Fails without sending anything.
        if (state == Client.State.DISCONNECTED) {
            return HubResult(HttpStatusCode.Unknown, error = Client.State.DISCONNECTED.cause)
        }
        // Transient skips the local authorization check, letting the request go out even while
        // UNAUTHORIZED.
        if (!flags.contains(Client.ConnectionOption.Transient)) {
            val authenticationError = validateAuthentication(request)
            if (authenticationError != null) {
                return HubResult(HttpStatusCode.Unknown, error = authenticationError)
            }
        }
        // Guards against a null environment after the state check; it returns the same
        // DISCONNECTED cause.
        val message = messageBuilder.prepareMessage(
            environment ?: return HubResult(HttpStatusCode.Unknown, error = Client.State.DISCONNECTED.cause),
            request
        )
        return try {
            applyAuthHeader(request.authenticationType(), message)
            message.request.headers.addAll(request.headers())
            message.send()
            // With no response the result has Unknown status, no data and empty headers.
            HubResult(
                message.response?.statusCode() ?: HttpStatusCode.Unknown,
                data = message.response?.data(),
                headers = message.response?.headers ?: emptySet(),
                error = message.response?.error()
            ).also {
                // Persistent suppresses the refresh-on-401 side effect for this call.
                if (!flags.contains(Client.ConnectionOption.Persistent)) {
                    handleResponse(it)
                }

            }
        } catch (throwable: Throwable) {
            // Any exception from adding headers or sending becomes an Unknown-status result
            // instead of propagating.
            SdkLogger.warnWithThrowable(TAG, "Error sending request", throwable)
            HubResult(HttpStatusCode.Unknown, error = throwable)
        }
    }


    /**
     * For Access requests the helper's access token wins over the provider's; Refresh requests
     * always use the provider's refresh token. For example, a helper token of type Bearer and
     * value abc gives the header value "Bearer abc".
     */
    private fun applyAuthHeader(authType: AuthType?, message: HubMessage<*>) {
        val hubToken = token?.get()

        val accessTokenStr = tokenProviderHelper?.accessToken?.let {
            "${it.type} ${it.accessToken}"
        }

        val accessToken = "${hubToken?.type} ${hubToken?.accessToken}"

        val refreshToken = "${hubToken?.type} ${hubToken?.refreshToken}"

        val auth = if (accessTokenStr != null) accessTokenStr else accessToken

        if (authType == AuthType.Refresh) {
            message.request.headers.add(AUTHORIZATION_HEADER to refreshToken)
            return
        }

        if (authType == AuthType.Access) {
            message.request.headers.add(AUTHORIZATION_HEADER to auth)
            return
        }

        // NoAuth and a null authType both leave the message without an Authorization header.
        if (authType == AuthType.NoAuth) {
            return
        }

    }


    private fun isConfigured(): Boolean = environment != null && clientInfo != null

    private fun handleResponse(hubResult: HubResult<*>) {
        when (hubResult.statusCode) {
            HttpStatusCode.Unauthorized -> {
                refreshAccessToken()
            }

            else -> {}
        }
    }

    /**
     * Blocks only when the request needs auth, the state is UNAUTHORIZED and the helper holds no
     * access token, so a helper token lets requests through in any state.
     */
    private fun validateAuthentication(request: ApiMessage<*>): Throwable? {
        if ((request.authenticationType() != AuthType.NoAuth)
            && state == Client.State.UNAUTHORIZED
            && tokenProviderHelper?.accessToken == null
        ) {
            return Client.State.UNAUTHORIZED.cause
        }
        return null
    }

    private fun refreshAccessToken() {
        // The helper is asked to fetch only if it already holds an access token; the provider
        // token is invalidated in every case before the state is recomputed.
        if (tokenProviderHelper != null && tokenProviderHelper?.accessToken != null) {
            tokenProviderHelper?.fetchAccessToken()
        }
        token?.invalidate()
        updateState()
    }

    @Synchronized
    private fun updateState(): Client.State {
        SdkLogger.debug(TAG, "updateState() called")
        // A missing helper or token becomes an empty string, so the helper branch below is
        // skipped.
        val accessToken = tokenProviderHelper?.accessToken?.accessToken ?: ""
        // Checked in order: an unconfigured client is DISCONNECTED whatever its tokens, a valid
        // helper token gives CONNECTED, and otherwise the provider token's validity chooses
        // UNAUTHORIZED or CONNECTED.
        val newState = when {
            !isConfigured() -> Client.State.DISCONNECTED

            // The non-null assertion holds because a non-empty accessToken can only come from a
            // present helper.
            !TextUtils.isEmpty(accessToken) && tokenProviderHelper!!.isTokenValid -> Client.State.CONNECTED

            !TokenValidator.isTokenValid(token?.get()) -> Client.State.UNAUTHORIZED
            else -> Client.State.CONNECTED
        }
        // Listeners run inside the lock, only on a real change, and receive the new state.
        if (newState != state) {
            SdkLogger.debug(TAG, "updateState() new state $newState")
            state = newState
            listeners.forEach { it(state) }
        }
        return state
    }
}
