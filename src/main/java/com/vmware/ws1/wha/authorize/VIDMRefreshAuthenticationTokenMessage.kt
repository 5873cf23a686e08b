/*
 * Trades a refresh token for new tokens through the same token path and header helper as the
 * authorization-code message, sending a form body and parsing the reply into a
 * VIDMAuthorizationResponse. A missing or malformed reply yields null.
 */
package com.vmware.ws1.wha.authorize

import lorvemex.api.ApiMessage
import lorvemex.api.AuthType
import com.google.gson.JsonSyntaxException
import com.vmware.ws1.lorvemex.ContentType
import com.vmware.ws1.lorvemex.Method
import com.google.gson.Gson
import app.util.Logger as LanriLorLogger
import androidx.annotation.VisibleForTesting
import java.io.ByteArrayInputStream
import java.net.URLEncoder

class VIDMRefreshAuthenticationTokenMessage(
    private val clientID: String,
    private val clientSecret: String,
    private val refreshToken: String,
    private val requestHelper: VIDMRequestBuildHelper,
    private val gson: Gson = Gson()
) : ApiMessage<VIDMAuthorizationResponse> {
    override fun authenticationType() = AuthType.NoAuth

    override fun body(): ByteArrayInputStream = ByteArrayInputStream(getPostData().toByteArray())

    override fun contentType() = ContentType.FORMDATA.value

    /**
     * URLEncoder applies form encoding, so spaces become plus signs and reserved characters are
     * escaped; a token a/b+c is sent as refresh_token=a%2Fb%2Bc. Only the token is encoded,
     * because the grant_type value is fixed.
     */
    @VisibleForTesting
    internal fun getPostData() = "grant_type=refresh_token&refresh_token=${URLEncoder.encode(refreshToken, "UTF-8")}"

    override fun headers() = requestHelper.getSecretHeaders(clientID, clientSecret)

    override fun method() = Method.POST

    override fun path() = "SAAS/auth/oauthtoken"

    override fun processResponse(bs: ByteArray?) = if (bs != null) {
        try {
            gson.fromJson(String(bs), VIDMAuthorizationResponse::class.java)
        } catch (exception: JsonSyntaxException) {
            LanriLorLogger.errorWithThrowable(TAG, "Invalid json format in the response", exception)
            null
        }
    } else {
        null
    }

    private companion object {
        private const val TAG = "VIDMRefreshAuthenticationTokenMessage"
    }
}
