/*
 * Describes an unauthenticated POST that sends an activation code as the raw body and parses the
 * JSON reply into an AuthActivationResponse.
 */
package com.vmware.ws1.wha.authorize

import androidx.annotation.Keep
import lorvemex.api.ApiMessage
import lorvemex.api.AuthType
import com.google.gson.JsonSyntaxException
import com.vmware.ws1.lorvemex.Method
import com.google.gson.Gson
import app.util.Logger as LanriLorLogger
import java.io.ByteArrayInputStream

@Keep
class AuthActivationMessage(private val activationCode: String, private val gson: Gson = Gson()) : ApiMessage<AuthActivationResponse> {
    override fun authenticationType(): AuthType = AuthType.NoAuth

    /**
     * The code is sent as its UTF-8 bytes with no form or JSON wrapping, so a code of abc yields a
     * three-byte body.
     */
    override fun body(): ByteArrayInputStream? = ByteArrayInputStream(activationCode.toByteArray())

    override fun method() = Method.POST

    override fun path() = "SAAS/API/1.0/REST/oauth2/activate"

    override fun processResponse(bs: ByteArray?): AuthActivationResponse? = if (bs != null) {
        try {
            gson.fromJson(String(bs), AuthActivationResponse::class.java)
        } catch (exception: JsonSyntaxException) {
            // A malformed reply is logged and turned into null, which is the same result as a
            // missing body.
            LanriLorLogger.errorWithThrowable(TAG, "Invalid json format in the response", exception)
            null
        }
    } else {
        null
    }

    private companion object {
        private const val TAG = "AuthActivationMessage"
    }
}
