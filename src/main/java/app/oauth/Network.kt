package app.oauth

import android.os.SystemClock
import app.http.HttpResponse2
import com.android.volley.AuthFailureError
import com.android.volley.ClientError
import com.android.volley.Header
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.lormevio.solrodor.service.sync.e.ServerAuthException
import network.headers.NetworkRequestHandler
import network.headers.injectDeviceRequestHeader
import policy.PolicyRepository
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException

/**
 * Sends a request through the helper with the device header added and reads the whole body into
 * the NetworkResponse. A status outside 2xx is thrown as a VolleyError carrying that response:
 * 401 and 403 as AuthFailureError, other 4xx as ClientError, anything else as ServerError.
 * Timeouts are retried as long as the request's retry policy allows.
 */
open class Network(
    private val helper: OAuthRequestHelper,
    private val policyRepository: PolicyRepository,
) : NetworkRequestHandler {

    @Throws(VolleyError::class)
    override fun execute(request: Request<*>): NetworkResponse {
        while (true) {
            val startTime = SystemClock.elapsedRealtime()
            try {
                val headers = HashMap<String, String>()
                injectDeviceRequestHeader(policyRepository, headers)
                val response = helper.performRequest(request, headers)
                val statusCode = response.getStatusLine().getStatusCode()
                val responseHeaders = response.getAllHeaders().map { Header(it.getName(), it.getValue()) }
                if (statusCode < HttpURLConnection.HTTP_OK || statusCode > 299) {
                    val errorResponse = NetworkResponse(
                        statusCode, readBody(response), false,
                        SystemClock.elapsedRealtime() - startTime, responseHeaders
                    )
                    throw when (statusCode) {
                        HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN -> AuthFailureError(errorResponse)
                        in 400..499 -> ClientError(errorResponse)
                        else -> ServerError(errorResponse)
                    }
                }
                return toNetworkResponse(statusCode, response, responseHeaders, SystemClock.elapsedRealtime() - startTime)
            } catch (e: SocketTimeoutException) {
                val error = TimeoutError()
                // Throws the error itself once no attempt is left.
                request.retryPolicy.retry(error)
            } catch (e: MalformedURLException) {
                throw RuntimeException("Bad URL " + request.url, e)
            } catch (e: ServerAuthException) {
                throw AuthFailureError("Authorization failed for " + request.url)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                throw VolleyError(e)
            } catch (e: IOException) {
                throw NoConnectionError(e)
            }
        }
    }

    /**
     * Builds the successful response. The body is read whole and the entity is consumed.
     */
    @Throws(IOException::class)
    open fun toNetworkResponse(
        statusCode: Int,
        response: HttpResponse2,
        headers: List<Header>,
        networkTimeMs: Long,
    ): NetworkResponse = NetworkResponse(statusCode, readBody(response), false, networkTimeMs, headers)

    @Throws(IOException::class)
    fun readBody(response: HttpResponse2): ByteArray {
        val entity = response.getEntity()
        val out = ByteArrayOutputStream()
        entity.getContent().use { IoUtils.copy(it, out) }
        entity.consumeContent()
        return out.toByteArray()
    }
}
