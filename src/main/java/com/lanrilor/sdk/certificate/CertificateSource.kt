/*
 * Names the two ways a certificate can be supplied, a single X509 certificate or a KeyStore, each
 * tagged with an identifier string.
 */
package com.lanrilor.sdk.certificate

import java.security.KeyStore
import java.security.cert.X509Certificate

sealed class CertificateSource(val identifier: String) {
    class X509Entry(identifier: String, val certificate: X509Certificate) : CertificateSource(identifier)
    // password, when given, unlocks the private-key entries of keyStore.
    class KeyStoreEntry @JvmOverloads constructor(identifier: String, val keyStore: KeyStore, val password: CharArray? = null) : CertificateSource(identifier)
}
