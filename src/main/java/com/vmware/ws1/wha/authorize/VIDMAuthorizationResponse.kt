/*
 * Gson maps each snake_case JSON key onto a field. The authorization-code and refresh-token
 * messages both parse their replies into this type.
 */
package com.vmware.ws1.wha.authorize

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VIDMAuthorizationResponse(
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("access_token")
    val accessToken: String?,
    @SerializedName("refresh_token")
    val refreshToken: String?,
    @SerializedName("token_type")
    val tokenType: String?,
    @SerializedName("expires_in")
    val expiresIn: Long?,
    @SerializedName("id_token")
    val idToken: String
)
