package com.vmware.ws1.lorvemex.uem

import com.lanrilor.net.HttpGetMessage
import app.network.o_2
import app.util.Logger
import nl.d_2
import org.json.JSONException

/**
 * Requests a device OTA token, signed with the enrollment HMAC
 */
class OTARequestMessage(private val enrollmentInfo: EnrollmentInfo) :
    HttpGetMessage("") {

    override fun getServerAddress(): o_2 {
        var connection =
                o_2.r(enrollmentInfo.serverURL, false)
        connection.g("/deviceservices/AuthorizationTokens/DeviceOta")

        return connection
    }

    var response: OTAResponse? = null
        private set

    private val gson: d_2 = d_2()

    data class OTAResponse(val token: String)

    override fun onResponse(bs: ByteArray?) {
        try {
            // A null body becomes an empty string before parsing.
            val responseString: String = bs?.toString(Charsets.UTF_8) ?: ""

            this.response = gson.l(responseString , OTAResponse::class.java)
        } catch (e: JSONException) {
            Logger.errorWithThrowable(
                "OTARequestMessage",
                "Json exception while response",
                e
            )
        }
    }

    override fun send() {
        // setHMAC runs on every send, just before super.send() issues the request.
        setHMAC(this, enrollmentInfo)

        super.send()
    }
}
