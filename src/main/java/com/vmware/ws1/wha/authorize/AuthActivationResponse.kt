package com.vmware.ws1.wha.authorize

import androidx.annotation.Keep as Keep2
import com.google.gson.annotations.SerializedName

@Keep2
data class AuthActivationResponse(
    @SerializedName("client_id")
    val clientID: String,
    @SerializedName("client_secret")
    val clientSecret: String
)
