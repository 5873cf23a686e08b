package app.oauth

import android.content.Context
import androidx.annotation.Keep
import app.authconfig.AuthConfig
import app.connection.ConnectionConfig
import app.connection.HttpConnectionBuilder
import app.core.UserAgent
import app.http.HttpResponse
import app.network.HttpStack
import auth4.AuthStateHolder
import auth4.ClientAuthentication
import com.android.volley.Request
import com.lormevio.solrodor.model.AuthMethod
import com.lormevio.solrodor.service.sync.e.ServerAuthException
import net.openid.appauth.AuthorizationException
import net.openid.appauth.a_2
import net.openid.appauth.d_2
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class OAuthRequestHelper @Inject constructor(
    private val context: Context,
    private val httpStack: HttpStack,
    private val authMethod: AuthMethod
) {

    private var authState: AuthStateHolder = AuthStateHolder.create()

    /**
     * Built once per helper instance.
     */
    private var authService: d_2 = createAuthService()

    @Keep
    fun createAuthService(): d_2 {
        val appAuthConfig = AuthConfig.Builder().run {
            // Both the connection builder and the client authentication use their DEFAULT configs.
            setConnectionBuilder(HttpConnectionBuilder(ConnectionConfig.DEFAULT))
            setClientAuthentication(ClientAuthentication.DEFAULT)
            build()
        }
        return d_2(context, appAuthConfig)
    }

    @Throws(ServerAuthException::class)
    fun performRequest(
        request: Request<*>,
        headers: Map<String, String>,
    ): HttpResponse {
        // None is rejected outright. Any exception on the OAuth path is rethrown as
        // ServerAuthException. Credentials requests get no token added.
        return when (authMethod) {
            AuthMethod.None -> throw IllegalStateException("Can't performRequest for AuthMethod.None")
            AuthMethod.OAuth -> try {
                performOAuthRequest(request, headers)
            } catch (e: Exception) {
                throw ServerAuthException()
            }
            AuthMethod.Credentials -> performCredentialsRequest(request, headers)
        }
    }

    fun performCredentialsRequest(
        request: Request<*>,
        headers: Map<String, String>,
    ): HttpResponse =
        headers.toMutableMap()
            .apply {
                // Request methods POST, PUT and PATCH
                if (request.k() == 1 || request.k() == 2 || request.k() == 7) {
                    // Overwrites any User-Agent the caller supplied.
                    this["User-Agent"] = UserAgent.getUserAgent()
                }
            }.let {
                httpStack.performRequest(request, it)
            }

    private fun performOAuthRequest(
        request: Request<*>,
        headers: Map<String, String>
    ): HttpResponse = runBlocking {
        // Blocks the calling thread until the token callback resumes the continuation.
        suspendCoroutine<HttpResponse> { continuation ->
            // Callback that performs the request once fresh tokens are available
            try {
                authState.getAppAuthState()
                    .F(
                        authService,
                        AuthorizationCallback(continuation, headers, request, this@OAuthRequestHelper)
                    )
            } catch (e: Exception) {
                // Synchronous failures go to the continuation, so runBlocking rethrows them.
                continuation.resumeWithException(e)
            }
        }
    }

    class AuthorizationCallback(
        private val continuation: Continuation<HttpResponse>,
        private val headers: Map<String, String>,
        private val request: Request<*>,
        private val helper: OAuthRequestHelper
    ) : a_2.b_2 {
        override fun a(
            accessToken: String?,
            idToken: String?,
            ex: AuthorizationException?
        ) {
            // Inject the access token as a Bearer Authorization header
            runBlocking(Dispatchers.IO) {
                // The block runs on the IO dispatcher while the callback's own thread waits for
                // it. A token refresh error fails the pending request with that exception.
                if (ex != null) {
                    // Rethrow an error if an issue was encountered refreshing the user token
                    continuation.resumeWithException(ex)
                } else {
                    headers.toMutableMap()
                        .apply {
                            // Replaces any Authorization header the caller supplied.
                            this["Authorization"] = "Bearer $accessToken"
                            // Request methods POST, PUT and PATCH
                            if (request.k() == 1 || request.k() == 2 || request.k() == 7) {
                                this["User-Agent"] = UserAgent.getUserAgent()
                            }
                        }.let {
                            continuation.resume(helper.httpStack.performRequest(request, it))
                        }
                }
            }
        }
    }
}
