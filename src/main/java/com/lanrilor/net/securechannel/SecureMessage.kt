/*
 * Wraps another HttpPostMessage so its request goes through the secure channel. The body is
 * enveloped with the wrapped message's key and sent to the configured secure channel URL, and the
 * response is decoded before it reaches the wrapped message's onResponse. Each of these methods
 * builds a fresh SecureChannelImpl from the same config and checks isEnabled. When the channel is
 * off, it falls back to the wrapped message's address and raw bytes. Whether V3 is offered in
 * Accept is read once at construction; the decoding version comes from each response's
 * Content-Type.
 */
package com.lanrilor.net.securechannel

import android.app.Application
import securechannel.SecureChannelConfig
import securechannel.SecureMessage2 as ISecurable
import com.lanrilor.net.HttpPostMessage
import sdk.config.SdkHost
import app.network.ConnectionUrl
import org.koin.java.KoinJavaComponent
import app.util.Logger

open class SecureMessage(config: SecureChannelConfig?, private val unsecureMessage: HttpPostMessage) :
    HttpPostMessage(config?.userAgent ?: "") {

    /**
     * Stays "Unassigned" when the wrapped message is not an ISecurable, and that value is then
     * passed to envelope.
     */
    private var envelopKey : String = "Unassigned"
    private var customHeaders : Map<String, String>? = null
    private var version: ISecureChannel.Version = ISecureChannel.Version.V2
    private var v3Enabled = false
    private val config: SecureChannelConfig = config ?: SecureChannelConfig()

    init {
        // The Koin-provided Application must be an SdkHost or the cast throws; missing flags or a
        // missing flag leave V3 off.
        v3Enabled = (KoinJavaComponent.get<Application>(Application::class.java) as SdkHost).flags?.getBoolean("allowSecureChannelVersionV3") ?: false
        Logger.info("AWSecureMsg", "Support Secure Channel V3 ${v3Enabled}")

        when (unsecureMessage) {
            is ISecurable -> envelopKey = (unsecureMessage as ISecurable).envelopKey
            else -> Logger.error("AWSecureMsg", "$this does not implement Securable!")
        }
    }

    fun setHeaders(headers: Map<String, String>?) {
        customHeaders = headers
    }

    override fun getSoTimeout(): Int {
        // Both timeouts are 5 * 60 * 1000 = 300000 ms, five minutes.
        return 5 * 60 * 1000
    }

    override fun getConnectionTimeout(): Int {
        return 5 * 60 * 1000
    }

    override fun getContentType(): String {
        return unsecureMessage.contentType
    }

    override fun getCustomHttpHeaders(): Map<String, String> {
        // Headers given to setHeaders replace the inherited ones entirely. A copy is built, so
        // adding Accept never changes the caller's map.
        val headers = customHeaders ?: super.getCustomHttpHeaders()
        return HashMap(headers).apply {
            if (v3Enabled) {
                put("Accept", ISecureChannel.Version.ALL.value)
            }
        }.toMap()
    }

    override fun getPostData(): ByteArray? {
        var postdata = unsecureMessage.postData
        if (postdata != null) {
            val secureChannel = SecureChannelImpl(config)
            if (secureChannel.isEnabled()) {
                try {
                    postdata = secureChannel.envelope(envelopKey, postdata)
                } catch (e: Exception) {
                    Logger.error("AWSecureMsg", "Could not able to envelop the message")
                    // If enveloping throws, no body is returned at all instead of the plain bytes.
                    return null
                }
            }
        }
        return postdata
    }

    override fun getServerAddress(): ConnectionUrl {
        val secureChannel = SecureChannelImpl(config)
        if (!secureChannel.isEnabled()) {
            Logger.w("AWSecureMsg", "getServerAddress: Missing valid Secure Channel config")
            return unsecureMessage.getServerAddress()
        }
        return ConnectionUrl.fromConnectionString(config.secureChannelUrl, false)
    }

    override fun onResponse(bytes: ByteArray) {
        // Decoding needs both a non-empty body and status 200; a 200 with an empty body is passed
        // through as is.
        val success = bytes.isNotEmpty() && responseStatusCode == 200
        val secureChannel = SecureChannelImpl(config)
        if (secureChannel.isEnabled() && success) {
            Logger.info("AWSecureMsg", "getHeaderValue " + getHeaderValue("Content-Type"))
            // For example, a Content-Type of exactly "application/octet-stream; version=3" decodes
            // as V3; any other value, or none, decodes as V2.
            version = ISecureChannel.Version.parseHeaders(getHeaderValue("Content-Type"))
            unsecureMessage.onResponse(secureChannel.decodeMessage(bytes, version))
        } else {
            //Secure channel is off, or the response is empty or an error
            unsecureMessage.onResponse(bytes)
        }
    }

    override fun toString(): String {
        return "${unsecureMessage}"
    }

}
