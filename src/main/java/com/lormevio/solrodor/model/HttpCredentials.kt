/*
 * Bundles a user name, a Password value and a domain name immutably.
 */
package com.lormevio.solrodor.model

data class HttpCredentials(
    val userName: String,
    val password: Password,
    val domainName: String,
)
