/*
 * Fetches compliance settings from a configured delivery endpoint with an HMAC-signed GET and
 * hands the result to a callback. Helper.fetch returns the settings cached in secure preferences
 * unless a network call is forced. Otherwise it builds a ComplianceSettingsMessage through Koin
 * and sends it on a parallel task. The message's response hooks set settingsResponse and
 * responseReceived, and handleFetchResult reads them after send to choose between the fresh body
 * and the cached string. The callback's Boolean is true only when the message recorded a response.
 */
package com.lanrilor.sdk.configuration

import android.content.Context
import com.lanrilor.core.LanriLorDevice
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.HttpGetMessage
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import app.concurrent.DefaultTaskExecutor
import app.network.ConnectionUrl
import app.network.ETagManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import app.util.Logger as LanriLorLogger
import app.util.ByteArrayUtilsKt.isAllZero
import java.net.HttpURLConnection
import java.net.MalformedURLException

/**
 * Holds the outcome of one request. Its two properties are written only by the response hooks, so
 * they keep null and false when onResponse sees a status other than 200 or 204 and no not-modified
 * hook runs.
 */
class ComplianceSettingsMessage(private val url: String, private val hmac: ByteArray, private val context: Context) :
    HttpGetMessage("") {
    var settingsResponse: String? = null
        private set
    var responseReceived = false
        private set


    class Helper : KoinComponent {
        fun fetch(
            invokeHttpCall: Boolean,
            callback: (response: String, isCompliancePresent: Boolean) -> Unit,
        ) {
            LanriLorLogger.info("ComplianceSettingsMessage", " Start Fetching compliance setting")
            val sdkContext = get<SDKContext>()
            val sdkDataModel = get<SDKDataModel>()
            val preferences = sdkContext.securePreferences
            // Stored settings are read only when the SDK context is not IDLE, so in the IDLE state
            // the helper acts as if nothing were cached.
            val settings =
                if (sdkContext.state != SDKContext.State.IDLE) preferences.getString(
                    "complianceSettings", ""
                ) else ""

            // Cached settings skip the request unless invokeHttpCall forces it. The callback then
            // gets false because nothing came from the endpoint.
            if (!settings.isNullOrBlank() && !invokeHttpCall) {
                LanriLorLogger.info("ComplianceSettingsMessage", "Compliance settings already present")
                callback(settings, false)
                return
            }
            val complianceDeliveryEndpoint = sdkContext.sdkConfiguration.getGroup("OnDeviceCompliancePolicies")
                .getString("SdkComplianceDeliveryEndpoint", "")

            val uid = sdkDataModel.key
            // Without an endpoint, or when the key is all zero, no request is built and the
            // failure payload goes straight to the callback.
            if (complianceDeliveryEndpoint.isNullOrBlank() || isAllZero(uid)) {
                callback("Dummy failure payload", false)
                return
            }

            // The endpoint and key are passed as Koin parameters when the message is created.
            val complianceSettingsMessage: ComplianceSettingsMessage =
                get<ComplianceSettingsMessage> { parametersOf(complianceDeliveryEndpoint, uid) }

            // The success handler reads the message's response fields, which are set by the hooks
            // during send.
            DefaultTaskExecutor.runParallel(
                block = {
                    LanriLorLogger.info(
                        "ComplianceSettingsMessage",
                        "Compliance fetch initiated on endpoint: $complianceDeliveryEndpoint"
                    )
                    complianceSettingsMessage.send()
                },
                success = { handleFetchResult(complianceSettingsMessage, settings, callback, Unit) },
                failure = { exception -> handleFetchError(callback, exception) })
        }

        private fun handleFetchResult(
            complianceSettingsMessage: ComplianceSettingsMessage,
            settings: String?,
            callback: (response: String, isCompliancePresent: Boolean) -> Unit,
            unit: Unit
        ) {
            // A fresh body is used only when a response was recorded and its body is non-null. For
            // example, a not-modified reply sets responseReceived to true but leaves
            // settingsResponse null, so the cached settings are returned together with true.
            val response =
                if (complianceSettingsMessage.responseReceived && complianceSettingsMessage.settingsResponse != null)
                    complianceSettingsMessage.settingsResponse!!
                else settings

            callback(response!!, complianceSettingsMessage.responseReceived)
        }

        private fun handleFetchError(
            callback: (response: String, isCompliancePresent: Boolean) -> Unit,
            exception: Exception
        ) {
            callback("Dummy failure payload", false)
        }
    }

    /**
     * Status 200 stores the body as text, or null when the body is absent or empty. Status 204
     * stores an empty string. Any other status returns early, so responseReceived stays false.
     */
    override fun onResponse(responseBody: ByteArray?) {
        LanriLorLogger.info("ComplianceSettingsMessage", "Response code: $responseStatusCode")
        when (responseStatusCode) {
            HttpURLConnection.HTTP_OK -> {
                settingsResponse = if (responseBody == null || responseBody.isEmpty()) {
                    LanriLorLogger.warn("ComplianceSettingsMessage", "Compliance not received from endpoint")
                    null
                } else {
                    LanriLorLogger.info("ComplianceSettingsMessage", "Response : ${String(responseBody)}")
                    String(responseBody)
                }
            }
            HttpURLConnection.HTTP_NO_CONTENT -> settingsResponse = ""
            else -> return
        }
        responseReceived = true
    }

    /**
     * Leaves settingsResponse null, so handleFetchResult falls back to the cached settings while
     * still reporting that a response arrived.
     */
    override fun handleNotModifiedResponse(connection: HttpURLConnection?) {
        LanriLorLogger.debug("ComplianceSettingsMessage", "Compliance settings not modified")
        settingsResponse = null
        responseReceived = true
    }

    override fun getContentType(): String {
        return "application/json"
    }

    /**
     * The ETag stored for this server address becomes the If-None-Match value. A
     * MalformedURLException thrown while building the header or sending is only logged, and send
     * returns normally, leaving the response fields unchanged.
     */
    override fun send() {
        var hmacHeader: HMACHeader
        try {
            hmacHeader = HMACHeader.Builder()
                .setKey(hmac)
                .setGroup(context.packageName)
                .setDeviceUID(LanriLorDevice.getAwDeviceUid(context))
                .setIfNoneMatch(ETagManager.INSTANCE.getEtag(getServerAddress().toString()))
                .build()
            setHMACHeader(hmacHeader)
            super.send()
        } catch (e: MalformedURLException) {
            LanriLorLogger.errorNoTag("Error sending report to console", e)
        }
    }

    override fun getServerAddress(): ConnectionUrl {
        return ConnectionUrl.fromConnectionString(url, true)
    }
}
