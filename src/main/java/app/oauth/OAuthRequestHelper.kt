/*
 * Sends HTTP requests through HttpStack after adding headers chosen by the injected AuthMethod.
 * The credentials path copies the headers and adds a User-Agent for POST, PUT and PATCH. The OAuth
 * path asks the current AuthState for fresh tokens through AppAuth's AuthorizationService. Then
 * AuthorizationCallback adds a Bearer header and the same User-Agent rule before calling the
 * stack. The OAuth path blocks the calling thread until the callback resumes its continuation, and
 * performRequest turns any resulting error into ServerAuthException.
 */
package app.oauth

import android.content.Context
import androidx.annotation.Keep
import app.core.UserAgent
import app.http.HttpResponse2
import auth.AuthConfigHolder
import com.android.volley.Request
import com.lormevio.solrodor.model.AuthMethod
import com.lormevio.solrodor.service.sync.e.ServerAuthException
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationService
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import stack.HttpStack

class OAuthRequestHelper @Inject constructor(
    private val context: Context,
    private val httpStack: HttpStack,
    private val authMethod: AuthMethod
) {

    /**
     * Taken from AuthConfigHolder.getInstance() once at construction, while each OAuth request
     * reads its current AuthState anew.
     */
    private var authState: AuthConfigHolder = AuthConfigHolder.getInstance()

    /**
     * Built during construction, so createAuthService runs with the injected context.
     */
    private var authService: AuthorizationService = createAuthService()

    @Keep
    fun createAuthService(): AuthorizationService {
        val appAuthConfig = AppAuthConfiguration.Builder().run {
            // The connection builder is the default one.
            setConnectionBuilder(DefaultConnectionBuilder.INSTANCE)
            build()
        }
        return AuthorizationService(context, appAuthConfig)
    }

    @Throws(ServerAuthException::class)
    fun performRequest(
        request: Request<*>,
        headers: Map<String, String>,
    ): HttpResponse2 {
        // For OAuth, any exception, whether a token refresh error or a stack failure, is replaced
        // by a ServerAuthException without its cause, while errors from the credentials path pass
        // through unchanged.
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
    ): HttpResponse2 =
        headers.toMutableMap()
            .apply {
                // Request methods POST, PUT and PATCH
                if (request.method == 1 || request.method == 2 || request.method == 7) {
                    this["User-Agent"] = UserAgent.getUserAgent()
                }
            }.let {
                // The stack gets the copy, so the caller's headers map is left unmodified.
                httpStack.performRequest(request, it)
            }

    private fun performOAuthRequest(
        request: Request<*>,
        headers: Map<String, String>
    ): HttpResponse2 = runBlocking {
        // runBlocking holds the calling thread until the continuation is resumed, either below
        // when starting the token action throws or from AuthorizationCallback.execute.
        suspendCoroutine<HttpResponse2> { continuation ->
            // Callback that performs the request once fresh tokens are available
            try {
                authState.current
                    .performActionWithFreshTokens(
                        authService,
                        AuthorizationCallback(continuation, headers, request, this@OAuthRequestHelper)
                    )
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    class AuthorizationCallback(
        private val continuation: Continuation<HttpResponse2>,
        private val headers: Map<String, String>,
        private val request: Request<*>,
        private val helper: OAuthRequestHelper
    ) : AuthState.AuthStateAction {
        override fun execute(
            accessToken: String?,
            idToken: String?,
            ex: AuthorizationException?
        ) {
            // Inject the access token as a Bearer Authorization header
            runBlocking(Dispatchers.IO) {
                // A token error resumes with that exception, and no request is sent.
                if (ex != null) {
                    // Rethrow an error if an issue was encountered refreshing the user token
                    continuation.resumeWithException(ex)
                } else {
                    headers.toMutableMap()
                        .apply {
                            this["Authorization"] = "Bearer $accessToken"
                            // Request methods POST, PUT and PATCH
                            if (request.method == 1 || request.method == 2 || request.method == 7) {
                                this["User-Agent"] = UserAgent.getUserAgent()
                            }
                        }.let {
                            // runCatching turns a stack failure into a failed Result, so
                            // resumeWith hands either the response or the exception back to
                            // performOAuthRequest.
                            continuation.resumeWith(runCatching { helper.httpStack.performRequest(request, it) })
                        }
                }
            }
        }
    }
}
