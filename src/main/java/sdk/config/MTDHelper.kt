/*
 * Fetches MTD configuration on a task started by DefaultTaskExecutor.runParallel and returns that
 * task's Job. With a network, it picks a secure channel config and wraps a fetch message in a
 * SecureMessage. It sends the message, stores the fetch time in secure preferences only on HTTP
 * 200, and passes status code, response text and a null error to the callback. Without a network
 * it passes -1, null and a NetworkException. The callback is invoked from inside the background
 * block.
 */
package sdk.config

import android.content.Context
import app.concurrent.DefaultTaskExecutor
import app.util.NetworkUtility
import app.util.Logger as SdkLogger
import app.util.SettingsHelper
import com.lanrilor.exception.NetworkException
import com.lanrilor.net.securechannel.SecureMessage
import com.lanrilor.sdk.api.MTDConfigFetchMessage
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import sdk.prefs.SdkContextHolder
import securechannel.SecureChannelConfig
import java.net.HttpURLConnection

object MTDHelper : KoinComponent {

    const val TAG = "AWSDK_MTD_Provider"

    /**
     * Fetches the MTD configuration in the background and reports the status code, the response
     * and any error to [callback].
     */
    fun fetchMtdConfigurations(
        callback: (statusCode: Int, message: String?, error: Exception?) -> Unit,
        inboundSecureChannelConfig: SecureChannelConfig? = null,
    ): Job {
        // The context is resolved before the task starts and is used for both the network check
        // and the settings-based config lookup.
        val context = get<Context>()
        SdkLogger.info(TAG, "start mtd fetching ... ")
        return DefaultTaskExecutor.runParallel {
            if (NetworkUtility.isNetworkConnected(context)) {
                // A caller-supplied config is used only when it is non-null and
                // canUseSecureChannel returns true; otherwise one is built from SettingsHelper.
                val secureChannelConfig = if (inboundSecureChannelConfig != null && inboundSecureChannelConfig.canUseSecureChannel()) {
                    inboundSecureChannelConfig
                } else {
                    get<SettingsHelper>().secureChannelConfigFor(context)
                }
                // This mutates whichever config was chosen, including one passed in by the caller.
                secureChannelConfig.setConfigTypeId("41");
                SdkLogger.debug(TAG, "send mtd message")
                val message = get<MTDConfigFetchMessage> {
                    // A null user agent is passed as an empty string.
                    parametersOf(secureChannelConfig.userAgent ?: "")
                }
                val secureMessage = get<SecureMessage> { parametersOf(secureChannelConfig, message) }
                secureMessage.send()
                val statusCode = secureMessage.responseStatusCode
                val response = message.getResponseText()

                // Commit the fetch timestamp if and only if the message was submitted successfully.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    SdkContextHolder.getContext().securePreferences.edit()
                        .putLong("mtd_config_last_fetch_time", System.currentTimeMillis())
                        .commit()
                }

                // Non-200 codes also reach the callback with a null error, so callers must check
                // statusCode themselves.
                callback(statusCode, response, null)
            } else {
                SdkLogger.debug(TAG, "no network..")
                // -1 never comes from HTTP, so callers can tell the no-network case apart from a
                // server reply.
                callback(-1, null, NetworkException("No network connectivity to fetch settings"))
            }
        }
    }
}
