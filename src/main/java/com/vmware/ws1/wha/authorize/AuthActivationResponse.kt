package com.vmware.ws1.wha.authorize

import annotations.Keep2
import json.SerializedName

@Keep2
data class AuthActivationResponse(
    @SerializedName("client_id")
    val clientID: String,
    @SerializedName("client_secret")
    val clientSecret: String
)
