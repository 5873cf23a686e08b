/*
 * Asks for fresh tokens with a GET to the same path as the initial token message, marked
 * AuthType.Refresh and defining no body of its own.
 */
package com.vmware.ws1.lorvemex.authentication

import lorvemex.api.ApiMessage
import lorvemex.api.AuthType
import com.google.gson.Gson
import com.vmware.ws1.lorvemex.Method

/**
 * A message to refresh authentication token using the catalog authentication service.
 */
internal class RefreshAuthenticationTokenMessage(
        private val gson: Gson = Gson()
) : ApiMessage<AuthenticationResponse> {

    override fun authenticationType() = AuthType.Refresh

    override fun method() = Method.GET

    override fun path(): String {
        return "catalog-portal/services/api/authTokens"
    }

    override fun processResponse(bytes: ByteArray?): AuthenticationResponse? {
        // Null or empty input yields null; otherwise the bytes are read as UTF-8 JSON.
        return if (bytes?.isNotEmpty() == true) {
            gson.fromJson(String(bytes), AuthenticationResponse::class.java)
        } else {
            null
        }
    }

}
