/*
 * Maps HTTP header constants to their exact wire names, which callers read through value.
 */
package com.lanrilor.privacy.networking

enum class HTTPHeaderKeys(val value: String) {
    LastModified("Last-Modified"),
    ContentDisposition("Content-Disposition"),
    IfModifiedSince("If-Modified-Since"),
    ProxyAuthoization("Proxy-Authorization"),
    UserAgent("User-Agent"),
    AcceptLanguage("Accept-Language"),
    ContentLength("Content-Length"),
    AccessControlAllowOrigin("Access-Control-Allow-Origin"),
    AcceptEncoding("Accept-Encoding"),
    ContentRange("Content-Range"),
    CacheControl("Cache-Control"),
    ContentType("Content-Type"),
    Pragma("Pragma"),
    /**
     * A nonstandard X- header whose text does not follow from the constant name, so always send
     * value.
     */
    IgnoreProtocolRestriction("X-Browser-SDK-Ignore-Errors");
}
