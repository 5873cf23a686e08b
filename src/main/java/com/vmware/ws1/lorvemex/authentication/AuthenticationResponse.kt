package com.vmware.ws1.lorvemex.authentication

import com.google.gson.annotations.SerializedName

/**
 * This is a class representation of the server authentication response in JSON format.
 *
 * It contains the access and refresh tokens, the token type and the token's expiration.
 */
data class AuthenticationResponse(
    @SerializedName("access_token") val access: String,
    @SerializedName("refresh_token") val refresh: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("expires_in") val expiration: Long
)
