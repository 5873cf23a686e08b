/*
 * Sends a compliance report to a server as a JSON POST. The server address comes from the given
 * url, and the body is the payload string, logged and then encoded. send attaches an HMAC header
 * before handing off to the parent's send.
 */
package com.lanrilor.core.compliance

import android.content.Context
import androidx.annotation.Keep
import com.lanrilor.net.HMACHeader
import com.lanrilor.net.HttpPostMessage
import app.network.ConnectionUrl
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.util.Logger as LanriLorLogger
import java.net.MalformedURLException

@Keep
open class ComplianceReportMessage(
    private var url: String, private val hmac: ByteArray,
    private val payloadData: String
) :
    KoinComponent, HttpPostMessage("") {

    /**
     * Resolved lazily through Koin the first time send reads the package name.
     */
    private val context: Context by inject()

    override fun getServerAddress(): ConnectionUrl {
        if (!url.startsWith("http") && !url.startsWith("https")) {
            url = "https://$url"
        }
        return ConnectionUrl.fromConnectionString(url, true)
    }

    override fun getContentType(): String {
        return "application/json"
    }

    override fun getPostData(): ByteArray =
        payloadData.also { LanriLorLogger.logTagged("ComplianceRepMsg", "Post data on $url for compliance reporting: $it") }.toByteArray()

    override fun send() {
        try {
            // The header is set before super.send so the request carries it; a
            // MalformedURLException is only logged, and other exceptions propagate.
            setHMACHeader(HMACHeader(hmac, context.packageName, get<String>(named("udid"))))
            super.send()
        } catch (e: MalformedURLException) {
            LanriLorLogger.errorNoTagWithThrowable("Error sending report to console", e)
        }
    }
}
