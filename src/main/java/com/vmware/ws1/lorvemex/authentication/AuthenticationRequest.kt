package com.vmware.ws1.lorvemex.authentication

/**
 * This structure is used to pass user credentials to the [OTAAuthenticationTokenMessage] message.
 * The structure will be serialized with the help of [Gson] and passed to the server.
 */
internal data class AuthenticationRequest(val token: String, val deviceUdid: String, val deviceType: String)
