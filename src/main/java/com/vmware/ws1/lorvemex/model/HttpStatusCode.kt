package com.vmware.ws1.lorvemex.model

/**
 * HTTP status codes the hub services client tells apart; any other code is [Unknown].
 */
enum class HttpStatusCode(val code: Int) {
    OK(200),
    NotModified(304),
    BadRequest(400),
    Unauthorized(401),
    TooManyRequests(429),
    ServiceUnavailable(503),
    Unknown(-1);

    companion object {
        fun fromCode(code: Int): HttpStatusCode = values().firstOrNull { it.code == code } ?: Unknown
    }
}
