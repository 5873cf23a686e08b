/*
 * Declares the contract for a keystore that groups keys and certificates under string identifiers,
 * classifies them by usage and tells registered listeners when an identifier's contents change.
 * Entry separates a private key with its chain from a bare certificate, and several older methods
 * remain deprecated alongside their replacements.
 */
package com.lanrilor.storage

import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

interface SDKKeyStore {
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun getEntries(identifier: String): List<Entry>?
    fun storeEntry(identifier: String, entry: Entry)
    fun hasEntry(identifier: String): Boolean
    /**
     * In DefaultSDKKeyStore this returns false when nothing is indexed under the identifier, and
     * then no listener is notified.
     */
    fun removeEntry(identifier: String): Boolean
    fun isValid(identifier: String): Boolean
    fun getKeyStoreByUsage(type: CertificateUsage): KeyStore?

    @Deprecated("Replaced by [removeEntry]")
    fun removeEntries(identifier: String)

    @Deprecated(
        "Replaced by [SDKKeyStoreUtils().parseCertificateResponseAndStore()]"
    )
    @Throws(
        CertificateException::class,
        KeyStoreException::class,
        JSONException::class,
        NoSuchAlgorithmException::class,
        IOException::class
    )
    fun storeCertificateResponse(identifier: String, certificateResponse: JSONObject)

    @Deprecated(
        "Replaced by [hasEntry]"
    )
    fun containsEntry(identifier: String): Boolean

    fun getAliases(): Set<String>

    @Deprecated(
        "Replaced by [SDKKeyStoreUtils().getPKCS12()]"
    )
    @Throws(CertificateException::class, KeyStoreException::class)
    fun getKeyStore(identifier: String): KeyStore?
    fun getCertificateAuthorities(): List<X509Certificate>?

    @Deprecated(
        "Replaced by [getLeafCertificates]"
    )
    fun getLeafCertificate(identifier: String): X509Certificate?
    fun hasMultipleEntries(identifier: String): Boolean
    fun clear()

    /**
     * In DefaultSDKKeyStore the alias follows the identifier and a hyphen in the keystore alias; a
     * key entry must have one, while a certificate entry may leave it null and is then stored
     * under the identifier alone.
     */
    sealed class Entry(
        val alias: String?
    ) {
        class KeyEntry(
            alias: String,
            val privateKey: PrivateKey,
            val certificateChain: Array<Certificate>
        ) : Entry(alias)

        class CertificateEntry(
            alias: String? = null,
            val certificate: X509Certificate
        ) : Entry(alias)
    }

    /**
     * DefaultSDKKeyStore calls this from a coroutine on the Default dispatcher, not on the thread
     * that stored or removed the entry.
     */
    interface Listener {
        fun onKeyStoreChanged(identifier: String)
    }

    /**
     * Each usage category carries a fixed integer value alongside its name.
     */
    enum class CertificateUsage(val value: Int) {
        CA_CERTIFICATE(1),
        AUTHENTICATION_CERTIFICATE(2),
        SIGNING_CERTIFICATE(3),
        ENCRYPTION_CERTIFICATE(4);
    }
}
