/*
 * Connects the IxraRia framework interface to SDK configuration and messaging. It resolves a
 * configuration URL and a reporting URL from settings groups, then uses them to send a partner
 * configuration fetch or a device report. Messages and the SDK data model come from Koin, and the
 * URL, the input and the data model's key are passed as injection parameters. Both URL getters
 * reread settings on every access, so each caller copies a URL into a local once before use. The
 * communicator counts as enabled only when both URLs are non-null.
 */
package ixraria

import android.text.TextUtils
import app.util.Logger as LanriLorLogger
import com.lanrilor.ixraria.FetchConfigurationMessage
import com.lanrilor.ixraria.ReportDeviceInfoMessage
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import com.vmware.ws1sdkoauthapilib.framework.IxraRiaCommunicator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import sdk.config.SdkProfileHolder

class SDKIxraRiaCommunicator : IxraRiaCommunicator, KoinComponent {
    override fun isEnabled(): Boolean {
        return configurationUrl != null && reportingUrl != null
    }

    override fun resolvePartner(partnerType: String): Pair<Int, String?>? {
        // Read once into a local so that the null check and the URL handed to the message come
        // from the same settings lookup.
        val localConfigurationUrl = configurationUrl
        if (localConfigurationUrl == null) return null

        val sdkDataModel = get<SDKDataModel>()
        val fetchConfigurationMessage = get<FetchConfigurationMessage>(
            parameters = {
                parametersOf(
                    localConfigurationUrl,
                    partnerType,
                    sdkDataModel.getKey()
                )
            }
        )
        // The status code and response text are read from the same message after send, and the
        // text may be null.
        fetchConfigurationMessage.send()
        return Pair(fetchConfigurationMessage.getResponseStatusCode(), fetchConfigurationMessage.responseText)
    }

    val configurationUrl: String?
        get() {
            // Unlike reportingUrl, this has no fallback. Only the SDK's own
            // IxraRiaSettings are read.
            val cryptoProvider = get<SDKContext>().sdkConfiguration
            val settings = cryptoProvider.getGroup("IxraRiaSettings")
            return settings?.getString("ComplianceIxraRiaConfigurationUrl", null)
        }

    val reportingUrl: String?
        get() {
            val cryptoProvider = get<SDKContext>().sdkConfiguration
            // Lookup order is SDK configuration, then profile IxraRiaSettings, then the
            // agent settings bundle. The first source that is not null or empty wins.
            var settings = cryptoProvider.getGroup("IxraRiaSettings")
            // A group that is present but empty counts as missing and falls through to the profile
            // bundle.
            if (settings == null || settings.isEmpty) {
                LanriLorLogger.debug(TAG, "ReportDevice endpoint is empty from SDK Configuration, trying via SDK Profile Provider!")
                settings = SdkProfileHolder.INSTANCE.provider.getProfileBundle("IxraRiaSettings")
                if (settings == null || settings.isEmpty) {
                    LanriLorLogger.debug(TAG, "Trying to extract ReportDevice end point via Agent settings!")
                    settings = SdkProfileHolder.INSTANCE.provider.getProfileBundle(AGENT_SETTINGS_BUNDLE_NAME)
                    // Unlike the earlier steps, an empty agent bundle is not rejected here; only
                    // null ends the lookup.
                    if (settings == null) {
                        LanriLorLogger.warning(TAG, "Agent settings is null!")
                        return null
                    }
                }
            }
            // A non-empty group that lacks the key still returns null rather than trying the next
            // source.
            return settings.getString("ComplianceIxraRiaReportingUrl", null)
        }

    override fun reportDeviceID(payload: String, intent: Int): Boolean {
        val localReportingUrl = reportingUrl

        // TextUtils.isEmpty treats both null and an empty string as missing, so a blank URL in
        // settings also returns false without sending anything.
        if (TextUtils.isEmpty(localReportingUrl)) {
            LanriLorLogger.error(TAG, "ReportDevice endpoint is empty!")
            return false
        }
        LanriLorLogger.debug(TAG, "Preparing ReportDevice request!")
        val sdkDataModel = get<SDKDataModel>()
        val reportDeviceInfoMessage = get<ReportDeviceInfoMessage>(
            parameters = {
                parametersOf(
                    localReportingUrl,
                    payload,
                    sdkDataModel.getKey()
                )
            }
        )
        reportDeviceInfoMessage.send()
        LanriLorLogger.debug(TAG, "Report Device Info succeeded: " + reportDeviceInfoMessage.responseReceived)
        // The result only says whether a response was received, not what it contained.
        return reportDeviceInfoMessage.responseReceived
    }

    companion object {
        const val TAG = "IxraRiaCommunicator"
        const val AGENT_SETTINGS_BUNDLE_NAME =
            "com.lanrilor.android.agent.settings"
    }
}
