/*
 * Builds a signed HTTP GET that asks the server for one app's profiles on this device, filtered by
 * configuration type and, optionally, by category. The request path is built once during
 * construction, and send() attaches a freshly built HMAC header before the base class sends the
 * request. onResponse() parses the JSON array body into Profile objects and stores them in
 * profiles, which getFormattedResponse() hands back to the caller.
 */
package com.lanrilor.sdkprofile.internals

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.HttpGetMessage
import com.lanrilor.sdkprofile.Profile
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import app.network.ConnectionUrl
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.util.Logger as SdkLogger
import java.net.MalformedURLException

private const val TAG = "GetProfileMessage"

internal open class GetProfileMessage(
    val serverURL: String,
    val hmacBuilder: HMACHeader.Builder,
    val applicationID: String,
    val type: Profile.Type,
    val component: Profile.Component? = null,
) : HttpGetMessage(""), KoinComponent {

    private val gson = Gson()

    open var profiles = listOf<Profile>()
    /**
     * Computed eagerly while the object is built, so the "udid" binding must be resolvable in Koin
     * at that point; for example, type X with no component gives
     * "/devicesgateway/devices/<udid>/apps/<app>/profiles?configuration=X".
     */
    val requestPath = buildPath()

    private fun buildPath(): String {
        val udid: String by inject(named("udid"))
        val stringBuilder = "/devicesgateway/devices/%s/apps/%s/profiles?"
            .format(udid, applicationID)
            .let(::StringBuilder)
        with(stringBuilder) {
            append("configuration=$type")
            // The category filter is added only when a component was given, using the component's
            // string form.
            component?.let { append("&category=$component") }
        }
        SdkLogger.debug(TAG, "With path: $stringBuilder")
        return stringBuilder.toString()
    }

    @VisibleForTesting
    fun parseProfiles(response: String): List<Profile> {
        val parsedResponse = gson.fromJson(response, Array<Response>::class.java)
        // A null parse result is turned into an empty list rather than passed on.
        val parsedProfiles = parsedResponse?.map { it.toProfile() } ?: emptyList()
        SdkLogger.debug(TAG, "Process TA-P ${TextUtils.isEmpty(response)} ${parsedProfiles.size}")
        return parsedProfiles
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFormattedResponse(): T? {
        // The cast is not checked, so callers must ask for List<Profile>.
        return profiles as T?
    }

    override fun getServerAddress(): ConnectionUrl {
        // The host comes from serverURL, but its path is always replaced by requestPath.
        return ConnectionUrl.fromConnectionString(serverURL, false)
            .apply { path = requestPath }
    }

    override fun onResponse(response: ByteArray?) {
        SdkLogger.debug(TAG, "Validate TA-P ${response?.isEmpty()}")
        // A null body or malformed JSON leaves profiles empty; exceptions other than
        // JsonParseException propagate to the caller.
        profiles = try {
            response?.let { parseProfiles(String(it)) } ?: emptyList()
        } catch (exception: JsonParseException) {
            SdkLogger.errorWithThrowable(TAG, "Json exception while response", exception)
            emptyList()
        }
    }

    @Throws(MalformedURLException::class)
    override fun send() {
        // A new header is built from the builder on every send, and it must be set before
        // super.send() issues the request.
        hmacBuilder.build().also { setHMACHeader(it) }
        super.send()
    }

    @Keep
    class Response(
        val name: String,
        val uuid: String,
        @SerializedName("unique_key") val uniqueKey: String,
        val version: Int,
        @SerializedName("configuration_type") val type: Profile.Type,
        @SerializedName("category") val component: Profile.Component,
        val payloads: JsonElement,
    ) {
        /**
         * payloads is kept as raw JSON text, not as parsed objects.
         */
        fun toProfile() = Profile(name, uuid, uniqueKey, version, type, component, payloads.toString())
    }
}
