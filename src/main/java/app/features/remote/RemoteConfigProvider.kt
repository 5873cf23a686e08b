/*
 * Fetches compliance rules from a remote endpoint and hands out the rules payload as an
 * asynchronous token through TokenSource. getTokenAsync runs fetchRemoteConfig on the IO
 * dispatcher. That method picks a URL with getUrlToFetch, sends a RemoteRulesMessage, parses the
 * body with Gson into FeaturesConfigModel and maps the result into a FeatureConfigFromServer. A
 * blank URL, an unsuccessful request or a parse error each produce a result with a null payload
 * and zeros. Call setUrlToFetch before getTokenAsync, because the URL is read only when the fetch
 * runs.
 */
package app.features.remote

import androidx.annotation.VisibleForTesting

import com.lanrilor.feature.models.FeatureConfigFromServer
import com.lanrilor.feature.models.FeaturesConfigModel
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.util.Logger as LanriLorLogger
import app.annotation.OpenForTesting

@OpenForTesting
class RemoteConfigProvider : TokenSource {
    companion object {
        const val STAGING_RULES_URL =
            "https://staging.rules.example/api/v1/sdk/compliance/rules/STAGING_RULES_ID"
        const val DEFAULT_RULES_URL =
            "https://rules.example/api/v1/sdk/compliance/rules/DEFAULT_RULES_ID"
        const val TAG = "SDKRemoteConfigProvider"
    }

    private val enabled: Boolean = true
    private val configStore = GsonBuilder().create()

    override fun isAvailable(): Boolean {
        return enabled
    }

    override fun getTokenAsync(): Deferred<String?> {
        // Each call creates a new CoroutineScope, so the fetch is not tied to any caller's
        // lifecycle.
        return CoroutineScope(Dispatchers.IO).async {
            fetchRemoteConfig().rulesPayload
        }
    }

    private var fetchUrl: String = ""

    fun setUrlToFetch(url: String) {
        fetchUrl = url
    }

    fun getUrlToFetch(): String {
        // An empty override falls back to DEFAULT_RULES_URL. The blank check in fetchRemoteConfig
        // is therefore reached only when a whitespace-only URL was set.
        return if (fetchUrl.isNotEmpty()) fetchUrl else DEFAULT_RULES_URL
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun fetchRemoteConfig(): FeatureConfigFromServer {
        try {
            if (getUrlToFetch().isBlank()) {
                LanriLorLogger.warn(TAG, "Unabl fetch config, as url is empty")
                return FeatureConfigFromServer(null, 0, 0L, 0L)
            }
            val httpsRequest = RemoteRulesMessage(getUrlToFetch())
            httpsRequest.send()
            val response = if (httpsRequest.wasSuccessful()) {
                try {
                    val body = httpsRequest.getResponseBody()
                    val config = configStore.fromJson(body, FeaturesConfigModel::class.java)
                    val rulesVersion = config.data.rules.payloadVersion.toInt()
                    // The timestamps use integer division by 1000, which drops the last three
                    // digits; for example, 12345 becomes 12.
                    FeatureConfigFromServer(
                        config.data.rules.payload, rulesVersion,
                        config.data.createdAt / 1000, config.data.modifiedAt / 1000
                    )
                } catch (e: Exception) {
                    LanriLorLogger.error(TAG, "Unable to parse received rules from server", e)
                    FeatureConfigFromServer(null, 0, 0L, 0L)
                }
            } else {
                LanriLorLogger.info(TAG, "Rules fetch from server failed")
                FeatureConfigFromServer(null, 0, 0L, 0L)
            }
            return response
        } finally {

        }
    }

}
