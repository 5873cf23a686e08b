/*
 * Wraps an HttpURLConnection so that a Basic authentication challenge is answered by prompting the
 * user for credentials and retrying. connect adds an Authorization header built from username and
 * password when the connection isn't yet connected. handleAuthResponse repeats connect and reads
 * the status code; on a 401 or 407 with a Basic scheme, it asks the injected IACredentialsManager
 * to prompt and store new credentials, then resets the connection and tries again. The loop ends
 * on any other status, any other scheme or a null prompt result, and authRequestResponse is
 * cleared when handling ends.
 */
package com.lanrilor.gateway.clients

import android.app.Activity
import android.content.Context
import android.util.Base64
import com.lanrilor.gateway.clients.utils.IACredentialsManager
import java.io.IOException
import java.net.HttpURLConnection
import app.koin.AppMarker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@AppMarker
class BasicAuthHttpUrlConnection : AWHttpURLConnection, KoinComponent {


    companion object {
        private const val TAG = "BasicAuthHttpUrlConnection"
    }

    constructor(connection: HttpURLConnection, throwing2xxException: Boolean = false) : super(
            connection,
            throwing2xxException
    )

    constructor(context: Context, connection: HttpURLConnection, throwing2xxException: Boolean = false) : super(
            context,
            connection,
            throwing2xxException
    ) {
        // This check runs after the superclass constructor; any Context that isn't an Activity
        // makes error throw IllegalStateException.
        if (context !is Activity) {
            error("Pass Activity context to BasicHttpUrlConnection")
        }
    }

    @Throws(IOException::class)
    override fun handleAuthResponse() {
        try {
            // At most four passes run; with four non-null prompt results in a row, the loop ends
            // after the fourth resetConnection without connecting again.
            for (i in 0 until 4) {
                connect()
                val responseCode = httpConnection.responseCode
                if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED || responseCode == HttpURLConnection.HTTP_PROXY_AUTH)
                {
                    // A null model fails the scheme comparison below, which ends the loop.
                    val authModel = getAuthRequestModel(responseCode)
                    if (authModel?.authScheme == "Basic") {
                        // Blocks this thread until the prompt is answered or times out; any
                        // non-null result, including a failure value, leads to another attempt,
                        // and only null stops retrying.
                        val result = get<IACredentialsManager>().promptAndUpdateCredentials(context, httpConnection.url.host)
                        if (result == null) {
                            break
                        }
                    } else {
                        break
                    }
                } else {
                    break
                }
                // Resetting clears connected, so the next connect builds the Authorization header
                // again from username and password as they are then.
                resetConnection()
            }
        } finally {
            // The auth request state only lives for this handling round.
            authRequestResponse = null
        }
    }

    override fun connect() {
        // Request properties can't be set on an HttpURLConnection once it is connected (it throws
        // IllegalStateException), so the header is only added before that.
        if (!connected) {
            addAuthorizationHeader()
        }
        super.connect()
    }

    override fun resetConnection() {
        // connected is cleared here so that the following connect adds the header again.
        releaseConnection(httpConnection)
        connected = false
        super.resetConnection()
    }

    private fun addAuthorizationHeader() {
        // For example, username "u" and password "p" give "u:p", which encodes to the header
        // "Basic dTpw"; NO_WRAP keeps line breaks out of the header value.
        val credentials = "$username:${String(password)}"
        val basicAuth = "Basic " + Base64.encodeToString(
                credentials.toByteArray(),
                Base64.NO_WRAP
        )
        setRequestProperty("Authorization", basicAuth)
    }

}
