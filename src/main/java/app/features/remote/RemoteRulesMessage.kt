package app.features.remote

import app.network.ConnectionUrl
import com.lanrilor.net.HttpGetMessage

/**
 * Plain HTTPS GET for the remote feature rules: keeps the body of a 2xx answer so that
 * RemoteConfigProvider can parse it.
 */
class RemoteRulesMessage(private val url: String) : HttpGetMessage("") {

    private var responseBody: String? = null

    override fun getServerAddress(): ConnectionUrl = ConnectionUrl.fromConnectionString(url, false)

    override fun onResponse(buffer: ByteArray?) {
        responseBody = buffer?.let { String(it, Charsets.UTF_8) }
    }

    /** True for a 2xx status with a body. */
    fun wasSuccessful(): Boolean = responseStatusCode in 200..299 && responseBody != null

    fun getResponseBody(): String? = responseBody
}
