/*
 * Immutable holder of an identifier plus an optional certificate source, issuer and issuer token.
 */
package certificate.auth

data class CertificateFetchDetails(
    val identifier: String,
    val certificateSource: String? = null,
    val certificateIssuer: String? = null,
    val issuerToken: String? = null
)
