/*
 * Checks a server's certificate chain with the platform default trust manager, then requires the
 * SHA-256 digest of one certificate's encoded public key to equal one of the configured pins. The
 * base64 pins are decoded once at construction, and pinIndex selects which chain position is
 * hashed. Any failure is thrown as CertificateException, which aborts the TLS handshake.
 */
package com.vmware.chameleon.http

import android.annotation.SuppressLint
import android.util.Base64
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PublicKeyPinningTrustManager(base64EncodedPins: Array<String>, private val pinIndex: Int = 0) : X509TrustManager {
    /**
     * The decoded bytes are compared directly with the digest, so each pin must decode to exactly
     * the 32 SHA-256 bytes.
     */
    val pins: List<ByteArray> = base64EncodedPins.map {
        Base64.decode(it, Base64.NO_WRAP)
    }

    /**
     * Initialising with a null KeyStore loads the platform's default trusted CA store; the first
     * X509TrustManager returned is used.
     */
    private val defaultTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            init(null as KeyStore?)
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    @SuppressLint("TrustAllX509TrustManager")
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // validate the chain with the platform trust manager, then hash the public key of the
        // certificate at pinIndex and require it to match one of the pins
        if (chain == null || chain.isEmpty()) {
            throw CertificateException("empty certificate chain")
        }
        // The platform check runs first, so a chain must be valid and trusted before its pin is
        // looked at.
        defaultTrustManager.checkServerTrusted(chain, authType)
        // Example: a chain of leaf and intermediate has size 2, so pinIndex 0 or 1 is checked and
        // 2 is rejected.
        if (pinIndex < 0 || pinIndex >= chain.size) {
            throw CertificateException("no certificate at pin index")
        }
        chain.apply {
            val pin = this[pinIndex]
            val md = MessageDigest.getInstance("SHA-256")
            // getEncoded gives the X.509 SubjectPublicKeyInfo DER bytes, so pins are digests of
            // that encoding, not of the whole certificate.
            val publicKey = pin.publicKey.encoded
            val digestedKey = md.digest(publicKey)
            if (pins.find { digestedKey.contentEquals(it) }.let { null == it }) {
                throw CertificateException("certificate does not match any pins")
            }
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }
}
