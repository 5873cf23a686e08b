/*
 * Fetches a device OTA token from the enrollment server and keeps the parsed JSON result in
 * response. getServerAddress points the request at the DeviceOta token path on the enrolled server
 * URL, send signs the request, and onResponse fills response, which stays null until a body has
 * been parsed.
 */
package com.vmware.ws1.lorvemex.uem

import com.lanrilor.net.HttpGetMessage
import app.network.ConnectionUrl
import app.util.Logger
import com.google.gson.Gson
import org.json.JSONException

/**
 * Requests a device OTA token, signed with the enrollment HMAC
 */
class OTARequestMessage(private val enrollmentInfo: EnrollmentInfo) :
    HttpGetMessage("") {

    override fun getServerAddress(): ConnectionUrl {
        var connection =
                ConnectionUrl.fromConnectionString(enrollmentInfo.serverURL, false)
        connection.setPath("/deviceservices/AuthorizationTokens/DeviceOta")

        return connection
    }

    var response: OTAResponse? = null
        private set

    private val gson: Gson = Gson()

    data class OTAResponse(val token: String)

    override fun onResponse(bs: ByteArray?) {
        try {
            val responseString: String = bs?.toString(Charsets.UTF_8) ?: ""

            this.response = gson.fromJson(responseString , OTAResponse::class.java)
        } catch (e: JSONException) {
            Logger.errorWithThrowable(
                "OTARequestMessage",
                "Json exception while response",
                e
            )
        }
    }

    override fun send() {
        // Signing happens here, just before the superclass sends, so the HMAC lambda reads the
        // secret at send time rather than when the message was built.
        ExtensionsKt.setHMAC(this, enrollmentInfo)

        super.send()
    }
}
