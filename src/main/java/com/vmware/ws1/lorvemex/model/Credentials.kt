package com.vmware.ws1.lorvemex.model

/**
 * [Credentials] represents a user credentials.
 *
 * @param type [Credentials.Type] of the credentials.
 * Any subclass and its constructor should provide the [Credentials.Type] value.
 */
abstract class Credentials private constructor(
    val type: Credentials.Type
) {
    /**
     * [Type] helps to detect proper credentials.
     */
    enum class Type {
        /**
         * TOKEN pairs with TokenCredentials and VIDM with VidmCredentials. The private constructor
         * lets only these nested classes extend Credentials.
         */
        TOKEN,
        VIDM,
    }

    /**
     * Credentials required for the token based authentication
     * @param token must provide the token as a byte array.
     */
    abstract class TokenCredentials : Credentials(Type.TOKEN) {
        abstract val token: ByteArray?
    }

    /**
     * Credentials required for the token based authentication with VIDM
     */
    abstract class VidmCredentials : Credentials(Type.VIDM)
}
