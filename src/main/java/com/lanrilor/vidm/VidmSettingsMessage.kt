/*
 * Sends an HMAC-signed HTTP GET for VIDM settings and keeps the raw response body.
 * getServerAddress builds the URL from the host, a fixed endpoint path and the device UID. send
 * attaches the header before delegating to HttpGetMessage, and onResponse records the body and
 * sets responseReceived. Helper obtains a message from Koin, sends it, checks the flag and parses
 * the body with Gson.
 */
package com.lanrilor.vidm

import android.content.Context
import androidx.annotation.Keep
import app.koin.AppMarker
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.HttpGetMessage
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import app.network.ConnectionUrl
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import app.util.Logger as LanriLorLogger
import app.util.ByteArrayUtilsKt.isAllZero
import java.net.MalformedURLException

private const val TAG = "VidmSettingsMessage"

@AppMarker
open class VidmSettingsMessage(
    private val awhost: String,
    private val hmac: ByteArray,
    private val context: Context
) : HttpGetMessage("") {

    /**
     * Body text on 200, empty string on 204, null when a 200 carries no body.
     */
    var settingsResponse: String? = null

    private val endPointPath:String="/deviceservices/VIdmConfigDetailsEndpoint"

    /**
     * Set only for status 200 or 204; any other status leaves it false, which Helper turns into an
     * exception.
     */
    var responseReceived = false
    override fun getContentType(): String = "application/json"

    override fun getServerAddress(): ConnectionUrl {
        // The host is joined to the path as given, so a host ending in a slash yields a doubled
        // separator.
        val url = awhost +
                endPointPath +
                "?id=" + LanriLorDevice.getAwDeviceUid(context) +
                "&devicetype=5"
        return ConnectionUrl.fromConnectionString(url, true)
    }

    override fun onResponse(response: ByteArray?) {
        LanriLorLogger.debug(TAG, "Response code: $responseStatusCode")
        when (responseStatusCode) {
            200 -> {
                settingsResponse = if (response != null && response.isNotEmpty())
                {
                    LanriLorLogger.debug(TAG, "Response : ${String(response)}")
                    String(response)
                } else {
                    LanriLorLogger.warn(TAG, "Vidm settings not received from endpoint")
                    null
                }
                responseReceived = true
            }

            204 -> {
                settingsResponse = ""
                responseReceived = true
            }
        }
    }

    override fun send() {
        try {
            val hmacHeader = HMACHeader.Builder().apply {
                setKey(hmac)
                setGroup(context.packageName)
                setDeviceUID(LanriLorDevice.getAwDeviceUid(context))
            }.build()

            setHMACHeader(hmacHeader)
            super.send()
        } catch (e: MalformedURLException) {
            LanriLorLogger.errorNoTag("Error sending report to console", e)
        }
    }

    /**
     * Every property has a default, so Kotlin gives the class a no-argument constructor and Gson
     * keeps these defaults for keys the JSON lacks.
     */
    @Keep
    data class VidmSettingsResponse(
        @SerializedName("VIdmServerUrl")
        val vidmServerUrl: String = "",

        @SerializedName("IsVidmConfigured")
        val isVidmConfigured: Boolean = false,

        @SerializedName("GreenBoxServerUrl")
        val greenBoxServerURL: String = "",

        @SerializedName("IsGreenBoxCatalogEnabled")
        val isGreenBoxCatalogEnabled: Boolean = false
    )

    @AppMarker
    open class Helper : KoinComponent {

        fun fetchSettings(sdkDataModel: SDKDataModel): VidmSettingsResponse? {
            val key = sdkDataModel.key
            val serverUrl = sdkDataModel.serverUrl
            // The double negation reduces to isAllZero(key), so the fetch is refused when every
            // byte of the key is zero.
            if (!isAllZero(key).not()) {
                throw IllegalStateException("Unable to fetch VIDM settings")
            }
            LanriLorLogger.debug(TAG, "Start fetching VIDM setting")
            val message:VidmSettingsMessage = get<VidmSettingsMessage> {
                parametersOf(serverUrl, key)
            }
            message.send()
            // The flag is read right after send returns, so this relies on send completing the
            // exchange first.
            if (message.responseReceived.not()) {
                throw IllegalStateException("Unable to fetch VIDM settings")
            }

            // Gson returns null for a null or empty string, so a 204 or a bodiless 200 makes this
            // return null.
            return Gson().fromJson(message.settingsResponse, VidmSettingsResponse::class.java)
        }
    }
}
