/*
 * Posts a JSON payload to the given server URL with an HMAC header and logs what the server sends
 * back. send builds the header from the hmac key, the package name and the device UID before the
 * base POST, and it logs a MalformedURLException instead of throwing it. onResponse sets
 * responseReceived, then logs either the body or a warning when the body is null or blank.
 */
package com.lanrilor.ixraria

import android.content.Context
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.HttpPostMessage
import java.net.MalformedURLException
import app.util.Logger
import app.network.ConnectionUrl
import org.koin.core.component.KoinComponent

class ReportDeviceInfoMessage(
    private val serverUrl: String,
    private val payload: String,
    val hmac: ByteArray,
    val context: Context
) : HttpPostMessage(""), KoinComponent {
    // Tracks if the response was received from the console.
    var responseReceived = false

    override fun getContentType(): String {
        return "application/json"
    }

    override fun getCustomHttpHeaders(): Map<String, String> {
        return mapOf("Accept" to contentType)
    }

    override fun getPostData(): ByteArray {
        // The payload string is sent as its UTF-8 bytes.
        return payload.toByteArray()
    }

    override fun getServerAddress(): ConnectionUrl {
        return ConnectionUrl.fromConnectionString(serverUrl, true)
    }

    override fun onResponse(data: ByteArray?) {
        // Set even when the body is null or blank, so this only shows that the callback ran, not
        // that content arrived.
        responseReceived = true
        data?.let { bytes ->
            val response = String(bytes)
            // The string here is never null, so this only tests for a blank body, such as an empty
            // or whitespace-only reply.
            if (response.isNullOrBlank()) {
                Logger.warnWithThrowable(logTag, "No response was received from the server.")
            } else {
                Logger.infoWithThrowable(logTag, "Response received from server: $response")
            }
        } ?: Logger.warnWithThrowable(logTag, "No response was received from the server.")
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
            super.send()
        } catch (e: MalformedURLException) {
            val errorMessage = "Error sending report to console"
            Logger.errorNoTagWithThrowable(errorMessage, e)
        }
    }

    companion object {
        const val logTag = "ReportDeviceInfoMsg"
    }
}
