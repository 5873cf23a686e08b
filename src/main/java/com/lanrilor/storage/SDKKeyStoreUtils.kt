/*
 * Converts certificate responses into entries of an SDK keystore, moves certificates saved in
 * preferences into that keystore, and rebuilds Java KeyStores from the stored entries. On the
 * write path a JSON response goes through parseCertificateResponse, which yields a KeyStoreEntry
 * when a password is present or an X509Entry through parseCertificateString.
 * saveCertificateFetchResponse then clears the identifier and stores the new entries. On the read
 * path getEntries(identifier) feeds getCertificateMap, buildPkcs12KeyStore and
 * buildPrefixedKeyStore. migrateAllCertificates runs the preference migration in a fixed order,
 * and every method shares the sdkKeyStore captured at construction plus the two preference stores
 * reached through SdkContextHolder.
 */
package com.lanrilor.storage

import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.VisibleForTesting
import app.koin.AppMarker
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.gateway.ConsoleVersion
import com.lanrilor.sdk.certificate.CertificateSource
import sdk.prefs.SdkContextHolder
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.HashMap
import java.util.HashSet
import org.json.JSONException
import org.json.JSONObject
import app.util.ReportAdapterUtil
import app.util.Logger as SdkLogger

@AppMarker
internal class SDKKeyStoreUtils {

    companion object {
        /**
         * The begin marker carries its trailing line break, so replacing it removes the whole
         * header line of a PEM string; the end marker has no line break.
         */
        const val BEGIN_CERTIFICATE_MARKER = "-----BEGIN CERTIFICATE-----\n"
        const val END_CERTIFICATE_MARKER = "-----END CERTIFICATE-----"
        /**
         * Forms legacy preference keys from an issuer, e.g. issuer "abc" gives the key
         * "certificate:abc".
         */
        const val CERTIFICATE_PREFIX = "certificate:"
        const val TUNNEL_CLIENT_CERT_ALIAS = "tunnelsdkclientcertalias"
    }

    private val TAG = SDKKeyStoreUtils::class.java.simpleName
    /**
     * Fetched once when the object is built; every read and write in this class goes through this
     * same instance.
     */
    private val sdkKeyStore = SdkContextHolder.getContext().getKeyStore()


    /**
     * Maps each alias to one certificate; for a key entry that is element 0 of its chain, the
     * leaf. Returns null when the identifier has no entries, and any exception, including a null
     * alias hitting !!, is logged and also becomes null. If two entries share an alias, the later
     * one overwrites the earlier in the map.
     */
    fun getCertificateMap(identifier: String): Map<String, X509Certificate>? {
        return try {
            val keystoreEntries = sdkKeyStore.getEntries(identifier) ?: return null
            val certificateMap = HashMap<String, X509Certificate>()

            for (entry in keystoreEntries) {
                when (entry) {
                    is SDKKeyStore.Entry.KeyEntry -> {
                        certificateMap[entry.alias!!] = entry.certificateChain[0] as X509Certificate
                    }
                    is SDKKeyStore.Entry.CertificateEntry -> {
                        certificateMap[entry.alias!!] = entry.certificate
                    }
                }
            }
            certificateMap
        } catch (e: Exception) {
            SdkLogger.errorWithThrowable(TAG, "Unable to retrieve and create keystore with Identifier $identifier", e)
            null
        }
    }

    @Throws(CertificateException::class, KeyStoreException::class)
    fun buildPkcs12KeyStore(identifier: String): KeyStore? {
        // Builds a fresh in-memory PKCS12 store; load(null) is what initialises it, and
        // setKeyEntry or setCertificateEntry on an unloaded store throws. Private keys go in with
        // a null password. Any failure is logged here and returned as null rather than thrown to
        // the caller.
        return try {
            val keystoreEntries = sdkKeyStore.getEntries(identifier) ?: return null
            val keyStore = KeyStore.getInstance("PKCS12")
            keyStore.load(null)

            for (entry in keystoreEntries) {
                when (entry) {
                    is SDKKeyStore.Entry.KeyEntry -> {
                        keyStore.setKeyEntry(entry.alias, entry.privateKey, null, entry.certificateChain)
                    }
                    is SDKKeyStore.Entry.CertificateEntry -> {
                        keyStore.setCertificateEntry(entry.alias, entry.certificate)
                    }
                }
            }
            keyStore
        } catch (e: Exception) {
            SdkLogger.errorWithThrowable(TAG, "Unable to retrieve and create keystore with Identifier $identifier", e)
            null
        }
    }


    // Same as buildPkcs12KeyStore, but each alias has its "<identifier>-" prefix removed
    fun buildPrefixedKeyStore(identifier: String): KeyStore? {
        return try {
            val keystoreEntries = sdkKeyStore.getEntries(identifier) ?: return null
            val keyStore = KeyStore.getInstance("PKCS12")
            keyStore.load(null)
            for (entry in keystoreEntries) {
                when (entry) {
                    is SDKKeyStore.Entry.KeyEntry -> {
                        // Example: with identifier "vpn", alias "vpn-client" becomes "client",
                        // while an alias without that prefix is kept unchanged.
                        keyStore.setKeyEntry(entry.alias?.removePrefix("$identifier-"), entry.privateKey, null, entry.certificateChain)
                    }
                    is SDKKeyStore.Entry.CertificateEntry -> {
                        keyStore.setCertificateEntry(entry.alias?.removePrefix("$identifier-"), entry.certificate)
                    }
                }
            }
            keyStore
        } catch (e: Exception) {
            SdkLogger.errorWithThrowable(TAG, "Unable to retrieve and create keystore with Identifier $identifier", e)
            null
        }
    }


    /**
     * Looks in the store named secure first and reads default only when secure has nothing for
     * this issuer. The preference is removed only after saveCertificateResponse returns, so a
     * parse or store failure leaves it in place and yields false.
     */
    private fun migrateCertificate(issuer: String): Boolean {
        val default = SdkContextHolder.getContext().getSecurePreferences()
        val secure = SdkContextHolder.getContext().getSharedPreferences()
        var isSuccess = true
        try {
            val secCert: String? = secure.getString(CERTIFICATE_PREFIX + issuer, null)
            if (!TextUtils.isEmpty(secCert)) {
                val secCertJson = JSONObject(secCert)
                saveCertificateResponse(issuer, secCertJson)
                val editor = secure.edit().remove(CERTIFICATE_PREFIX + issuer)
                editor.apply()
            } else {
                val cert: String? = default.getString(CERTIFICATE_PREFIX + issuer, null)
                if (!TextUtils.isEmpty(cert)) {
                    val certJson = JSONObject(cert)
                    saveCertificateResponse(issuer, certJson)
                    val editor = default.edit().remove(CERTIFICATE_PREFIX + issuer)
                    editor.apply()
                }
            }
        } catch (e: Exception) {
            isSuccess = false
            SdkLogger.errorWithThrowable(TAG, "Exception while migrating cert with issuer $issuer", e)
        }
        return isSuccess
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun migrateAllCertificates(): Boolean {
        SdkLogger.info(TAG, "Started Migrating certificate data from preferences to SDK KeyStore")
        val secure = SdkContextHolder.getContext().getSharedPreferences()
        val certificateBundles = SdkContextHolder.getContext().getSdkConfiguration().getGroupList("CertificatesV2")
        var isSuccess = migrateIaCertificate()
        val certIdentifiers = collectIssuers(certificateBundles)
        for (certBundle in certificateBundles) {
            val issuer: String = certBundle.getString("CertificateIssuer") ?: continue
            // migrateCertificate is evaluated before isSuccess so every issuer is still migrated
            // after an earlier failure; the reverse order would short-circuit.
            isSuccess = migrateCertificate(issuer) && isSuccess
        }
        removeTunnelCertAlias()
        val editor = secure.edit()
        // Snapshot of what remains in secure; the per-issuer and IA steps already applied their
        // removals, and the removals made here are batched in one editor and applied afterwards.
        val all = secure.all
        for (key in all.entries) {
            try {
                // Example: key "certificate:abc" is saved under identifier "abc"; a key without
                // the prefix is used whole. A value that is not a String makes getString throw,
                // which counts as a failure.
                saveCertificateResponse(key.key.removePrefix(CERTIFICATE_PREFIX), JSONObject(secure.getString(key.key, null)))
                editor.remove(key.key)
            } catch (e: Exception) {
                isSuccess = false
                SdkLogger.errorWithThrowable(TAG, "Exception while migrating cert with issuer " + key.key, e)
            }
        }
        editor.apply()
        // The issuer set is saved whether or not migration succeeded.
        saveCertIdentifiers(certIdentifiers)
        if (!isSuccess) {
            ReportAdapterUtil.reportErrors(
                SdkContextHolder.getContext().getContext().applicationContext,
                PreferenceErrorListener.PreferenceErrorCode.CERT_DATA_MIGRATE_FAILED,
                "Migrating data failed from secure preferences to keystore"
            )
            SdkLogger.info(TAG, "Migrating data failed from preferences to keystore")
        } else {
            SdkLogger.info(TAG, "Migrated certificate data from preferences to SDK KeyStore")
        }
        return isSuccess
    }

    /**
     * The IA certificate is read only from secure. If it is absent, the step counts as success. If
     * its password is empty or the text "null", the entry is only deleted. Otherwise it is stored
     * under the first CertificatesV2 bundle's issuer, or its ConfigurationGroupID, and that name
     * is written to default as "awIACertAuthAlias". If the list is empty, nothing is stored but
     * the alias is still removed and true is returned. If the bundle has neither name, false is
     * returned and the alias is kept.
     */
    private fun migrateIaCertificate(): Boolean {
        val default = SdkContextHolder.getContext().getSecurePreferences()
        val secure = SdkContextHolder.getContext().getSharedPreferences()
        var isSuccess = false
        try {
            val iaCert: String? = secure.getString(CERTIFICATE_PREFIX + "awIACertAuthAlias", null)
            if (TextUtils.isEmpty(iaCert)) {
                SdkLogger.info(TAG, "IA cert not available during migrate, skipping IA migrate")
                return true
            }
            val iaCertJson = JSONObject(iaCert)
            // getString throws JSONException when "Password" is missing, which the catch turns
            // into false.
            val passwordString = iaCertJson.getString("Password")
            if (TextUtils.isEmpty(passwordString) || passwordString.equals("null", ignoreCase = true)) {
                SdkLogger.info(TAG, "IA cert is not a keystore, so ignoring entry on upgrade")
                // Cert is not a keystore, so remove as IA cert
                removeIaCertAlias()
                return true
            }

            val certificateBundles = SdkContextHolder.getContext().getSdkConfiguration().getGroupList("CertificatesV2")
            if (certificateBundles.isNotEmpty()) {
                val bundle: Bundle = certificateBundles.get(0)
                var certIssuer = bundle.getString("CertificateIssuer")
                if (certIssuer == null) {
                    certIssuer = bundle.getString("ConfigurationGroupID")
                    if (certIssuer == null) {
                        return false
                    }
                }
                saveCertificateResponse(certIssuer, iaCertJson)
                default.edit().putString("awIACertAuthAlias", certIssuer).apply()
                SdkLogger.info(TAG, "successfully set $certIssuer as IA on upgrade")
            }
            removeIaCertAlias()
            isSuccess = true
        } catch (e: Exception) {
            SdkLogger.errorWithThrowable(TAG, "Exception while migrating cert IA cert", e)
        }
        return isSuccess
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getConsoleVersion(): ConsoleVersion {
        // Reads from the secure preference store with an empty default, so a missing value takes
        // the parse-failure fallback.
        val consoleVersionString = SdkContextHolder.getContext().getSecurePreferences().getString("console_version", "")
        return try {
            ConsoleVersion.fromString(consoleVersionString)
        } catch (e: Exception) {
            // Default to 8.0 when the stored version can't be parsed
            ConsoleVersion.EIGHT_DOT_ZERO
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun parseCertificateString(identifier: String, certificateString: String): CertificateSource? {
        try {
            var decodedCertString = Base64.decode(certificateString, Base64.DEFAULT)
            if (getConsoleVersion().isLesserThan(ConsoleVersion.NINE_DOT_TWO_ZERO)) {
                // Console versions below 9.2 deliver the certificate as pkcs12
                val cryptUtil = OpenSSLCryptUtil.getInstance()
                // When getInstance returns null, certArray is null and the isNullOrEmpty check
                // below returns null.
                val certArray = cryptUtil?.getCertArrayFromPKCS12(decodedCertString, "")
                if (certArray.isNullOrEmpty()) {
                    SdkLogger.warn(TAG, "Unable to create X509Certificate from pkcs12")
                    return null
                }
                decodedCertString = Base64.decode(
                    certArray[0].replace(BEGIN_CERTIFICATE_MARKER, "")
                        .replace(END_CERTIFICATE_MARKER, ""),
                    Base64.DEFAULT
                )
            }
            val cf = CertificateFactory.getInstance("X.509")
            val cert = cf.generateCertificate(ByteArrayInputStream(decodedCertString)) as X509Certificate
            return CertificateSource.X509Entry(identifier, cert)
        } catch (e: CertificateException) {
            SdkLogger.warn(TAG, "Certificate exception while generating certificateString with $identifier")
            throw e
        }
    }

    @Throws(
        CertificateException::class,
        KeyStoreException::class,
        JSONException::class,
        NoSuchAlgorithmException::class,
        IOException::class
    )
    /**
     * Needs both "Pkcs12" and "Password" keys; a missing key throws JSONException. An empty Pkcs12
     * value or the text "null" gives null. A usable password loads a PKCS12 KeyStore and returns
     * it together with that password. Otherwise the value is parsed as a single certificate, e.g.
     * {"Pkcs12":"MII...","Password":"null"} takes the X.509 path.
     */
    fun parseCertificateResponse(identifier: String, certificateResponse: JSONObject): CertificateSource? {
        try {
            val pkcs12CertString: String = certificateResponse.getString("Pkcs12")
            if (TextUtils.isEmpty(pkcs12CertString) || pkcs12CertString.equals("null", ignoreCase = true)) {
                SdkLogger.warn(TAG, "Attempting to store invalid certificate in SDK Keystore. Ignoring.")
                return null
            }

            val password: String = certificateResponse.getString("Password")
            return if (!TextUtils.isEmpty(password) && !password.equals("null", ignoreCase = true)) {
                val keyStore = KeyStore.getInstance("PKCS12")
                val decodedString = Base64.decode(pkcs12CertString, Base64.DEFAULT)
                val stream = ByteArrayInputStream(decodedString)
                // A wrong password or corrupt data makes load throw, which is logged below and
                // rethrown.
                keyStore.load(stream, password.toCharArray())
                CertificateSource.KeyStoreEntry(identifier, keyStore, password.toCharArray())
            } else {
                parseCertificateString(identifier, pkcs12CertString)
            }
        } catch (e: Exception) {
            SdkLogger.errorWithThrowable(TAG, "Exception while parsing certificate data with issuer $identifier", e)
            throw e
        }
    }

    @Throws(
        CertificateException::class,
        KeyStoreException::class,
        JSONException::class,
        NoSuchAlgorithmException::class,
        IOException::class
    )
    /**
     * When parsing returns null, nothing is stored and no existing entry for the identifier is
     * removed. Exceptions are logged and rethrown, which the migration methods count as failure.
     */
    fun saveCertificateResponse(identifier: String, certificateResponse: JSONObject) {
        try {
            val certificateFetchResponse = parseCertificateResponse(identifier, certificateResponse)
            certificateFetchResponse?.let {
                saveCertificateFetchResponse(it)
            }
        } catch (e: Exception) {
            SdkLogger.errorWithThrowable(TAG, "Exception while saving certificate data with issuer $identifier", e)
            throw e
        }
    }

    /**
     * Removes the IA key from secure if it is there, otherwise from default; at most one store is
     * changed per call.
     */
    private fun removeIaCertAlias() {
        val default = SdkContextHolder.getContext().getSecurePreferences()
        val secure = SdkContextHolder.getContext().getSharedPreferences()
        if (secure.contains(CERTIFICATE_PREFIX + "awIACertAuthAlias")) {
            secure.edit().remove(CERTIFICATE_PREFIX + "awIACertAuthAlias").apply()
        } else if (default.contains(CERTIFICATE_PREFIX + "awIACertAuthAlias")) {
            default.edit().remove(CERTIFICATE_PREFIX + "awIACertAuthAlias").apply()
        }
    }

    /**
     * Same single-store removal as removeIaCertAlias, for the tunnel client certificate key.
     */
    private fun removeTunnelCertAlias() {
        val default = SdkContextHolder.getContext().getSecurePreferences()
        val secure = SdkContextHolder.getContext().getSharedPreferences()
        if (secure.contains(CERTIFICATE_PREFIX + TUNNEL_CLIENT_CERT_ALIAS)) {
            secure.edit().remove(CERTIFICATE_PREFIX + TUNNEL_CLIENT_CERT_ALIAS).apply()
        } else if (default.contains(CERTIFICATE_PREFIX + TUNNEL_CLIENT_CERT_ALIAS)) {
            default.edit().remove(CERTIFICATE_PREFIX + TUNNEL_CLIENT_CERT_ALIAS).apply()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun storeX509Certificate(identifier: String, certificate: X509Certificate) {
        try {
            // The entry is built from the certificate alone, with no alias argument passed.
            sdkKeyStore.storeEntry(identifier, SDKKeyStore.Entry.CertificateEntry(certificate = certificate))
        } catch (e: CertificateException) {
            SdkLogger.warn(TAG, "Certificate exception while generating certificateString with $identifier")
            throw e
        }
    }

    /**
     * Clears every entry under the identifier first, so a save replaces rather than merges. If
     * storing then fails, the identifier is left with only the entries written before the failure.
     * A CertificateSource of any other type is removed and nothing is stored.
     */
    internal fun saveCertificateFetchResponse(certificateFetchResponse: CertificateSource) {
        sdkKeyStore.removeEntry(certificateFetchResponse.identifier)
        if (certificateFetchResponse is CertificateSource.KeyStoreEntry) {
            storeKeyStoreEntries(certificateFetchResponse.identifier, certificateFetchResponse.keyStore, certificateFetchResponse.password)
        } else if (certificateFetchResponse is CertificateSource.X509Entry) {
            storeX509Certificate(certificateFetchResponse.identifier, certificateFetchResponse.certificate)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    @Throws(KeyStoreException::class, NoSuchAlgorithmException::class, IOException::class)
    internal fun storeKeyStoreEntries(identifier: String, keyStore: KeyStore, password: CharArray? = null) {
        try {
            // aliases() returns an Enumeration, which the Kotlin standard library lets a for loop
            // iterate. Each entry is stored under the same identifier with its original alias, and
            // key entries keep their full chain.
            for (alias in keyStore.aliases()) {
                // Key entries are read with the given password, if any, and other entries with no
                // protection parameter. Types other than private key and trusted certificate are
                // skipped.
                val protection = if (password != null && keyStore.isKeyEntry(alias)) KeyStore.PasswordProtection(password) else null
                when (val entry = keyStore.getEntry(alias, protection)) {
                    is KeyStore.PrivateKeyEntry -> {
                        sdkKeyStore.storeEntry(identifier, SDKKeyStore.Entry.KeyEntry(alias, entry.privateKey, entry.certificateChain))
                    }
                    is KeyStore.TrustedCertificateEntry -> {
                        sdkKeyStore.storeEntry(identifier, SDKKeyStore.Entry.CertificateEntry(alias, entry.trustedCertificate as X509Certificate))
                    }
                    else -> continue
                }
            }
        } catch (e: KeyStoreException) {
            // The three caught types are logged with their own message and rethrown. Other
            // exceptions from getEntry, such as an unrecoverable key, pass through without logging
            // here.
            SdkLogger.errorWithThrowable(TAG, "KeyStore exception while reading keystore with $identifier", e)
            throw e
        } catch (e: NoSuchAlgorithmException) {
            SdkLogger.errorWithThrowable(TAG, "pkcs12 keystore not available with $identifier", e)
            throw e
        } catch (e: IOException) {
            SdkLogger.errorWithThrowable(TAG, "invalid key store with $identifier", e)
            throw e
        }
    }

    private fun saveCertIdentifiers(certIdentifiers: HashSet<String>) {
        // Replaces the entire "sdkCertIdentifiers" set in the secure preference store instead of
        // adding to it.
        SdkContextHolder.getContext().getSecurePreferences().edit().putStringSet("sdkCertIdentifiers", certIdentifiers).apply()
    }

    /**
     * Takes CertificateIssuer, or ConfigurationGroupID when that is absent. Bundles with neither
     * are skipped, and the set drops duplicates. migrateAllCertificates migrates only bundles that
     * have a CertificateIssuer, so a bundle with just a group ID is recorded here without being
     * migrated.
     */
    private fun collectIssuers(certificates: List<Bundle>): HashSet<String> {
        val identifiers = HashSet<String>()
        for (certBundle in certificates) {
            var identifier: String? = certBundle.getString("CertificateIssuer")
            if (identifier == null) {
                identifier = certBundle.getString("ConfigurationGroupID")
            }
            if (identifier != null) {
                identifiers.add(identifier)
            }
        }
        return identifiers
    }
}
