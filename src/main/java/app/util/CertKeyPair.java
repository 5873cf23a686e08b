/*
 * Holds a certificate and a public key as two final strings, set once in the constructor.
 */
package app.util;

public final class CertKeyPair {
    public final String certificate;
    public final String publicKey;

    public CertKeyPair(final String cert, final String pk) {
        this.certificate = cert;
        this.publicKey = pk;
    }
}
