package lorvemex.api

/**
 * Which token, if any, the client puts in a request's Authorization header.
 */
enum class AuthType {
    /** The access token. */
    Access,

    /** The refresh token. */
    Refresh,

    /** No Authorization header. */
    NoAuth,
}
