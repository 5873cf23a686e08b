package com.lanrilor.auth.kerberos.http;

/**
 * How the TLS connection to the MAG token server is trusted.
 */
public enum MagSslTrustType {
    /** Any server the trust settings' trust managers accept. */
    TRUST_ALL
}
