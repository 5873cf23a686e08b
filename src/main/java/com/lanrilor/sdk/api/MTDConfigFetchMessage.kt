/*
 * Builds an HTTP POST with an empty text/xml body to the address from ServerConnectionBuilder,
 * tagged with the settingsEndPoint envelope key, and keeps the response as UTF-8 text.
 * getResponseText returns something only after onResponse has received non-null data. A null
 * payload leaves the text unset and logs an error with the console version read from the
 * SDKDataModel that Koin supplies.
 */
package com.lanrilor.sdk.api

import app.network.ConnectionUrl
import app.util.Logger as LanriLorLogger
import app.util.ServerConnectionBuilder
import com.lanrilor.net.HttpPostMessage
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import securechannel.SecureMessage2

class MTDConfigFetchMessage(userAgent: String) : HttpPostMessage(userAgent), SecureMessage2,
    KoinComponent {

    /**
     * Stays null until a non-null response arrives.
     */
    private var responseText: String? = null

    override fun getServerAddress(): ConnectionUrl {
        return ServerConnectionBuilder().buildHttpServerConnection()
    }

    override fun getPostData(): ByteArray {
        return ByteArray(0)
    }

    override fun getContentType(): String {
        return "text/xml"
    }

    override fun getEnvelopKey(): String {
        return "settingsEndPoint"
    }

    fun getResponseText(): String? {
        return responseText
    }

    override fun onResponse(data: ByteArray?) {
        if (data != null) {
            responseText = data.toString(Charsets.UTF_8)
        } else {
            val consoleVersion = get<SDKDataModel>().getConsoleVersion()
            LanriLorLogger.errorWithOptionalThrowable(TAG, "onResponse is null!.Console Version= $consoleVersion")
        }
    }

    companion object {
        val TAG = "MTD_ConfigFetch"
    }
}
