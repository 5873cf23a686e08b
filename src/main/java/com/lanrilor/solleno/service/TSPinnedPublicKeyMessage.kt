/*
 * Sends an HTTP GET to the trust service asking for the pinning settings of the device-service
 * host, and parses the JSON reply into settings. Callers read settings after the response arrives.
 * It stays null if the body is not valid JSON.
 */
package com.lanrilor.solleno.service

import app.network.ConnectionUrl
import app.pinning.PinConfig
import app.support.Preconditions
import app.util.Logger as LanriLorLogger
import com.lanrilor.solleno.TrustType
import com.lanrilor.net.HttpGetMessage
import org.json.JSONException
import org.json.JSONObject

class TSPinnedPublicKeyMessage(
    private var trustServiceUrl: String,
    private val deviceServiceHost: String
) : HttpGetMessage("") {

    companion object {
        private const val TAG = "TSPinnedPublicKeyMessage"
        private const val PATH = "%s/SSLPinning/Settings?URL=%s"
    }

    init {
        Preconditions.checkNotEmpty(trustServiceUrl)
        Preconditions.checkNotEmpty(deviceServiceHost)
    }

    var settings: PinConfig? = null

    override fun getServerAddress(): ConnectionUrl {
        if (!trustServiceUrl.startsWith("http") && !trustServiceUrl.startsWith("https")) {
            trustServiceUrl = "https://$trustServiceUrl"
        }

        val url = String.format(PATH, trustServiceUrl, deviceServiceHost)
        return ConnectionUrl.fromConnectionString(url, true)
    }

    override fun getTrustType(): TrustType {
        return TrustType.TRUST_WITH_AW_ROOT
    }

    override fun onResponse(bytes: ByteArray) {
        try {
            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
            val jsonObject = JSONObject(String(bytes))
            settings = PinConfig(jsonObject)
        } catch (ex: JSONException) {
            LanriLorLogger.error(TAG, "could not parse trust service response", ex)
        }
    }
}
