/*
 * Certificate exception that also carries the nullable host a pinning check failed for, alongside
 * the usual message and cause.
 */
package com.lanrilor.solleno;

import androidx.annotation.Nullable;

import java.security.cert.CertificateException;

public class SSLPinningCertificateException extends CertificateException {
    @Nullable public final String host;

    /**
     * The single string is taken as the host, not the message, so getMessage returns null for this
     * form.
     */
    public SSLPinningCertificateException(@Nullable String host) {
        this.host = host;
    }

    public SSLPinningCertificateException(@Nullable String host, final String msg) {
        super(msg);
        this.host = host;
    }

    public SSLPinningCertificateException(@Nullable String host, final String message, final Throwable cause) {
        super(message, cause);
        this.host = host;
    }

    public SSLPinningCertificateException(@Nullable String host, final Throwable cause) {
        super(cause);
        this.host = host;
    }
}
