/*
 * Posts a small JSON body to the endpoint and, on a 200 reply, reads the one_time_token field into
 * scepToken and sets tokenFetched. The HMAC header is fixed once at construction, with no
 * If-None-Match value. Empty bodies, parse errors and non-200 replies leave tokenFetched false;
 * only the last two are logged.
 */
package com.lanrilor.tunnel

import app.network.ConnectionUrl
import app.util.Logger as LanriLorLogger
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.HttpPostMessage
import org.json.JSONException
import org.json.JSONObject
import app.annotation.OpenForTesting

/**
 * Message that handles fetching SCEP token for Client Certificate from the admin console.
 */
@OpenForTesting
class TunnelSdkSCEPTokenMessage(deviceUid: String,
                                     private val endPoint: String, hmacToken: ByteArray,
                                     pkgName: String, userAgent: String = "") : HttpPostMessage(userAgent) {

    /**
     * Null until a 200 reply whose JSON holds the token field is parsed.
     */
    var scepToken: String? = null
    var tokenFetched: Boolean = false

    private val tokenFieldName = "one_time_token"

    /**
     * Sends {"somedummydata":""}; if put throws, the fallback return sends whatever the object
     * holds at that point.
     */
    override fun getPostData(): ByteArray {

        val data = JSONObject()
        try {
            data.put("somedummydata", "")

            return data.toString().toByteArray()
        } catch (e: JSONException) {
            LanriLorLogger.errorWithThrowable("TunnelSdkSCEPTokenMessage", "could not create json object for post data", e)
        }

        return data.toString().toByteArray()

    }

    override fun getContentType(): String {
        return "application/json"
    }

    /**
     * Runs at construction, so every send of this message reuses the same HMAC header.
     */
    init {
        setHMACHeader(HMACHeader(hmacToken, pkgName, deviceUid))
    }

    override fun onResponse(bytes: ByteArray?) {
        if (responseStatusCode == 200) {
            if (bytes != null && !(bytes.isEmpty())) {
                val responseBody = String(bytes)
                responseBody.let {
                    try {
                        val jsonObject = JSONObject(responseBody)
                        // getString throws JSONException when the field is missing, which the
                        // catch below logs, leaving tokenFetched false.
                        scepToken = jsonObject.getString(tokenFieldName)
                        tokenFetched = true
                    } catch (e: JSONException) {
                        LanriLorLogger.errorWithThrowable("TunnelSdkSCEPTokenMessage", "Error in parsing the Tunnel configuration message", e)
                    }
                }
            }
        } else {
            // Only non-200 replies reach this log; a 200 with an empty body is ignored silently.
            LanriLorLogger.verboseWithThrowable("TunnelSdkSCEPTokenMessage", "Failed to fetch SCEP token for client certificate. Status: $responseStatusCode")
        }
    }

    override fun getCustomHttpHeaders(): Map<String?, String?> {
        return mapOf("Accept" to "application/json")
    }

    override fun getServerAddress(): ConnectionUrl {
        return ConnectionUrl.fromConnectionString(endPoint, false)
    }

}
