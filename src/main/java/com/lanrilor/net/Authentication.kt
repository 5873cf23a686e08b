/*
 * Holds whether single sign-on is enabled and the authentication URL, printed together by
 * toString.
 */
package com.lanrilor.net

import androidx.annotation.Keep

@Keep
data class Authentication(
    val ssoenabled: Boolean, val authenticationurl: String
) {

    override fun toString(): String {
        return "Authentication(ssoenabled=$ssoenabled, authenticationurl=$authenticationurl)"
    }
}
