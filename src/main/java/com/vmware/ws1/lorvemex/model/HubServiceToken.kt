package com.vmware.ws1.lorvemex.model

import androidx.annotation.Keep

/**
 * The model to represent Hub-Services auth token response
 *
 * @param accessToken access token
 * @param refreshToken String that is used to refresh access token
 * @param expiration [Long] value that specifies the token expiration
 * @param type token type
 * @param clientID client identifier
 * @param clientSecret client secret
 */
@Keep
class HubServiceToken(
    val accessToken: String,
    val refreshToken: String,
    expiration: Long,
    val type: String,
    val clientID: String? = null,
    val clientSecret: String? = null,
) {
    /**
     * Code in this module can update the expiration, while other callers can only read it.
     */
    var expiration: Long = expiration
        @JvmName("setExpiration\$AWFramework_release")
        internal set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as HubServiceToken

        // clientID and clientSecret are left out, so tokens that differ only in them compare
        // equal.
        return (accessToken == other.accessToken) && (refreshToken == other.refreshToken) &&
                (type == other.type) && (expiration == other.expiration)
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals, so equal tokens always hash alike.
        return ((accessToken.hashCode() * 31 + refreshToken.hashCode()) * 31 + type.hashCode()) * 31 +
                expiration.hashCode()
    }
}
