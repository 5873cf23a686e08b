package com.lanrilor.sdk.certificate;

/** Kind of certificate response: a certificate itself, or SCEP enrollment details. */
public enum CertificateResponseType {
    CERTIFICATE,
    SCEP
}
