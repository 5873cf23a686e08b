/*
 * Exchanges an authorization code for tokens by POSTing a form-encoded body to the token path,
 * with headers that VIDMRequestBuildHelper builds from the client id and secret. processResponse
 * parses the JSON reply into a VIDMAuthorizationResponse, or returns null when the body is missing
 * or malformed.
 */
package com.vmware.ws1.wha.authorize

import android.net.Uri
import androidx.annotation.Keep
import lorvemex.api.ApiMessage
import lorvemex.api.AuthType
import com.google.gson.JsonSyntaxException
import com.vmware.ws1.lorvemex.ContentType
import com.vmware.ws1.lorvemex.Method
import com.google.gson.Gson
import app.util.Logger as LanriLorLogger
import java.io.ByteArrayInputStream

@Keep
class VIDMAuthorizationTokenMessage(
    private val code: String,
    private val clientID: String,
    private val clientSecret: String,
    private val requestHelper: VIDMRequestBuildHelper,
    private val gson: Gson = Gson()
) : ApiMessage<VIDMAuthorizationResponse> {
    override fun authenticationType(): AuthType = AuthType.NoAuth

    override fun body(): ByteArrayInputStream = ByteArrayInputStream(getPostData().toByteArray())

    override fun contentType(): String = ContentType.FORMDATA.value

    override fun headers() = requestHelper.getSecretHeaders(clientID, clientSecret)

    override fun method() = Method.POST

    override fun path() = "SAAS/auth/oauthtoken"

    override fun processResponse(bs: ByteArray?): VIDMAuthorizationResponse? =
        if (bs != null) {
            try {
                gson.fromJson(String(bs), VIDMAuthorizationResponse::class.java)
            } catch (exception: JsonSyntaxException) {
                LanriLorLogger.errorWithThrowable(TAG, "Invalid json format in the response", exception)
                null
            }
        } else {
            null
        }

    private fun getPostData(): String {
        // Uri.Builder percent-encodes each value, so a code of a b becomes code=a%20b in the
        // query. The client id travels both in this form and in the headers.
        val postParam = Uri.Builder().appendQueryParameter("grant_type", "authorization_code")
            .appendQueryParameter("code", code)
            .appendQueryParameter("redirect_uri", "awgb://oauth2")
            .appendQueryParameter("client_id", clientID)
            .appendQueryParameter("scope", "aza")
            .build()
            .encodedQuery

        // encodedQuery is nullable in the Uri API, so an absent query falls back to an empty body.
        return postParam ?: ""
    }

    private companion object {
        private const val TAG = "VIDMAuthorizationTokenMessage"
    }
}
