/*
 * Builds the unauthenticated POST that trades a token, plus the device identifier and type from
 * ClientInfo, for access and refresh tokens. body() serializes an AuthenticationRequest to JSON
 * with the held Gson, and processResponse() parses the server reply back with that same Gson.
 */
package com.vmware.ws1.lorvemex.authentication

import lorvemex.api.ApiMessage
import lorvemex.api.AuthType
import com.google.gson.Gson
import com.vmware.ws1.lorvemex.Method
import lorvemex.config.ClientInfo
import java.io.ByteArrayInputStream

/**
 * A message to acquire authentication token using the catalog authentication service.
 */
internal class OTAAuthenticationTokenMessage(
    private val token: String,
    private val clientInfo: ClientInfo,
    private val gson: Gson = Gson()
) : ApiMessage<AuthenticationResponse> {

    override fun authenticationType() = AuthType.NoAuth

    override fun contentType() = "application/vnd.vmware.catalog.auth-tokens-request+json"

    override fun body(): ByteArrayInputStream {
        val request = AuthenticationRequest(token, clientInfo.uuidValue, clientInfo.type.value)
        val json = gson.toJson(request)
        return ByteArrayInputStream(json.toByteArray())
    }

    override fun method() = Method.POST

    override fun path(): String {
        return "catalog-portal/services/api/authTokens"
    }

    override fun processResponse(bytes: ByteArray?): AuthenticationResponse? {
        // Null or zero-length bytes give null without parsing; other bytes are read as UTF-8, the
        // same encoding body() writes with.
        return if (bytes?.isNotEmpty() == true) {
            gson.fromJson(String(bytes), AuthenticationResponse::class.java)
        } else {
            null
        }
    }
}
