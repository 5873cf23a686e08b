package com.lormevio.solrodor.model

/**
 * General credential data interface
 */
interface ICredential {
    /**
     * Both email and username are non-null; empty strings are not rejected here.
     */
    val email: String
    val username: String
    val secret: CredentialSecret
}
