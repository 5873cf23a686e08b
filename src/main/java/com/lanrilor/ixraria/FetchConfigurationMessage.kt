/*
 * Performs an HMAC-signed JSON GET against the given server URL and keeps the response body as
 * text in responseText. send first attaches an HMAC header built from the hmac key, the app
 * package name and the device UID, then hands off to the base send. A MalformedURLException is
 * logged rather than thrown, which leaves responseText null.
 */
package com.lanrilor.ixraria

import android.content.Context
import androidx.annotation.Keep
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.HttpGetMessage
import java.net.MalformedURLException
import app.util.Logger
import app.koin.AppMarker
import app.network.ConnectionUrl
import org.koin.core.component.KoinComponent

@AppMarker
class FetchConfigurationMessage(
    private val serverUrl: String,
    private val partnerType: String,
    val hmac: ByteArray,
    val context: Context
) : HttpGetMessage(""), KoinComponent {
    var responseText: String? = null

    override fun getContentType(): String {
        return "application/json"
    }

    /**
     * Asks for JSON and disables caching, so each fetch goes to the server.
     */
    override fun getCustomHttpHeaders(): Map<String, String> = createHeaders()

    @Keep
    fun createHeaders(): HashMap<String, String> {
        return hashMapOf(
            "Accept" to contentType,
            cacheControlHeader to noCacheValue
        )
    }

    override fun getServerAddress(): ConnectionUrl {
        return ConnectionUrl.fromConnectionString(serverUrl, true)
    }

    override fun onResponse(bytes: ByteArray?) {
        // A null body leaves responseText null; otherwise the bytes are decoded as UTF-8.
        responseText = bytes?.let { String(bytes) }
    }

    override fun send() {
        try {
            setHMACHeader(
                HMACHeader.Builder().apply {
                    setKey(hmac)
                    setGroup(context.packageName)
                    setDeviceUID(LanriLorDevice.getAwDeviceUid(context))
                }.build()
            )
            // The header must be set before this call so the request carries it.
            super.send()
        } catch (e: MalformedURLException) {
            val errorMessage = "Error sending report to console"
            Logger.errorNoTagWithThrowable(errorMessage, e)
        }
    }

    companion object {
        const val cacheControlHeader = "Cache-Control"
        const val noCacheValue = "no-cache"
        const val logTag = "FetchConfigurationMsg"
    }

}
