/*
 * Sends an HMAC-signed GET to the given endpoint and records the result in responseSuccess and
 * responseBody. send builds the HMAC header with an If-None-Match value looked up by the endpoint
 * URL, then hands off to the base class. A not-modified reply counts as success and leaves
 * responseBody unchanged, while a 200 with a body stores that body.
 */
package com.lanrilor.tunnel

import app.network.ConnectionUrl
import app.network.ETagManager
import app.util.Logger as LanriLorLogger
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.HttpGetMessage
import java.net.HttpURLConnection
import java.net.MalformedURLException
import app.annotation.OpenForTesting

/**
 * Message that handles fetching the Tunnel SDK configuration from the admin console.
 */
@OpenForTesting
class TunnelSdkConfigurationMessage(private val deviceUid: String,
    private val endPoint: String, private val hmacToken: ByteArray,
    private val pkgName: String, userAgent: String = "") : HttpGetMessage(userAgent) {

    /**
     * Stays false unless a 200 with a non-empty body or a not-modified reply is handled.
     */
    var responseSuccess: Boolean = false
    var responseBody: String? = null

    override fun handleNotModifiedResponse(connection: HttpURLConnection?) {
        super.handleNotModifiedResponse(connection)
        responseSuccess = true
    }

    /**
     * Other status codes leave both fields untouched; a 200 with an empty body resets
     * responseSuccess to false.
     */
    override fun onResponse(bytes: ByteArray?) {
        if (responseStatusCode == 200) {
            if (bytes == null || bytes.isEmpty()) {
                responseSuccess = false
            } else {
                responseBody = String(bytes)
                responseSuccess = true
            }
        }
    }

    override fun send() {
        try {
            val myHMAC = HMACHeader.Builder()
            myHMAC.setKey(hmacToken)
            myHMAC.setGroup(pkgName)
            myHMAC.setDeviceUID(deviceUid)
            // The ETag is keyed by the full endpoint URL string, so requests to the same endpoint
            // share one cached ETag.
            val etag = serverAddress.toString()
            myHMAC.setIfNoneMatch(ETagManager.INSTANCE.getEtag(etag))
            setHMACHeader(myHMAC.build())
            super.send()
        } catch (e: MalformedURLException) {
            LanriLorLogger.errorWithThrowable("TunnelSdkConfigurationMessage", "Error sending report to console", e)
        }
    }

    override fun getCustomHttpHeaders(): Map<String?, String?> {
        return hashMapOf("Accept" to "application/json")
    }

    override fun getServerAddress(): ConnectionUrl {
        return ConnectionUrl.fromConnectionString(endPoint, false)
    }

}
