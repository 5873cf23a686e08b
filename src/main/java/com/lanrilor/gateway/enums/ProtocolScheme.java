/*
 * Lists four protocol schemes, each carrying its upper-case name as a string.
 */
package com.lanrilor.gateway.enums;

public enum ProtocolScheme {
    HTTP("HTTP"),
    HTTPS("HTTPS"),
    FTP("FTP"),
    SOCKS5("SOCKS5");

    /**
     * These repeat each constant's scheme text as compile-time strings, so a change to one must be
     * mirrored in the other.
     */
    public static final String SOCKS5_SCHEME = "SOCKS5";
    public static final String HTTP_SCHEME = "HTTP";
    public static final String HTTPS_SCHEME = "HTTPS";
    public static final String FTP_SCHEME = "FTP";

    public String scheme;

    ProtocolScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return this.scheme;
    }
}
