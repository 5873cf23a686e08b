package com.lanrilor.ixraria

import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.vmware.ws1sdkoauthapilib.framework.IxraRiaCommunicator
import app.util.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Implements IxraRiaCommunicator on top of the SDK. SDKContext, SDKDataModel and the
 * messages are all resolved through Koin on each call, so every call sees the current settings.
 */
class SDKIxraRiaCommunicator : IxraRiaCommunicator, KoinComponent {

    /**
     * Returns remote configuration endpoint.
     */
    private val configurationUrl: String?
        get() {
            // Reads the stored setting on every access. It is null until the key is stored, and
            // isEnabled then reports false.
            val context = get<SDKContext>()
            return context.getPreferences("IxraRiaSettings")
                .getString("ComplianceIxraRiaConfigurationUrl", null)
        }

    /**
     * Returns Device Reporting URL.
     */
    private fun getReportDeviceInfoURL(partnerType: Int = IxraRiaCommunicator.PartnerType.MICROSOFT.code): String? {
        // The Microsoft URL comes from the stored settings. The Google URL is built from the
        // enrolled hostname and udid. Any other partner value gives null, so reportDeviceID
        // returns false without sending.
        return when (partnerType) {
            IxraRiaCommunicator.PartnerType.MICROSOFT.code -> {
                val context = get<SDKContext>()
                context
                    .getPreferences("IxraRiaSettings")
                    .getString("ComplianceIxraRiaReportingUrl", null)
            }
            IxraRiaCommunicator.PartnerType.GOOGLE.code -> {
                val dataModel = get<SDKDataModel>()
                val hostname = dataModel.serverUrl
                // Injected lazily under the "udid" qualifier and resolved when the path below is
                // built.
                val udid: String by inject(named("udid"))
                val endpointString = "/devices/$udid/ixraria/deviceinformation"
                val protocol = "https"
                val completeURL =
                    if (hostname.startsWith("http") || hostname.startsWith("https")) {
                        hostname
                    } else {
                        "$protocol://$hostname"
                    }
                completeURL + endpointString
            }
            else -> null
        }
    }

    /**
     * Checks if the configuration and reporting endpoints are available.
     */
    override fun isEnabled(): Boolean = configurationUrl != null && getReportDeviceInfoURL() != null

    /**
     * Fetches the configuration by calling the configuration endpoint.
     */
    override fun resolvePartner(partnerType: String): Pair<Int, String?>? {
        // Null only when no configuration URL is stored. Otherwise the status code and body are
        // returned whatever the status.
        var ret: Pair<Int, String?>? = null
        val url = configurationUrl
        if (url != null) {
            val dataModel = get<SDKDataModel>()

            // call configuration URL
            val message = get<FetchConfigurationMessage> {
                parametersOf(
                    url,
                    partnerType,
                    dataModel.key
                )
            }
            message.send()
            ret = Pair(message.getResponseStatusCode(), message.responseText)
        }
        return ret
    }

    /**
     * Reports device info to the reporting endpoint.
     */
    override fun reportDeviceID(payload: String, partnerType: Int): Boolean {
        // False when the partner has no reporting URL or the request was not successful.
        var ret = false
        val urlString = getReportDeviceInfoURL(partnerType)
        if (urlString != null) {
            val dataModel = get<SDKDataModel>()

            // call reporting endpoint to report device info
            val reportMessage = get<ReportDeviceInfoMessage> {
                parametersOf(
                    urlString,
                    payload,
                    dataModel.key
                )
            }
            reportMessage.send()
            Logger.log(TAG, "Report Device Info succeeded: ${reportMessage.responseReceived}")
            ret = reportMessage.responseReceived
        }
        return ret
    }

    companion object {
        private const val TAG = "IxraRiaCommunicator"
    }
}
