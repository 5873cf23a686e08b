/*
 * Validates server chains by matching certificate public keys against pins stored per hostname in
 * a QuavaLixRepository, and remembers the certificate accepted for each pin. onConnect must run
 * first: it fills pinCache with pins for targetHost and for the resolved host. validateChain then
 * takes the first chain certificate whose key contains a cached pin and checks the signatures
 * below it. It then checks the pin's hostname and compares against any remembered certificate.
 * Finally it writes the certificate to the database and the cache, so later connections must
 * present the same public key.
 */
package com.lanrilor.solleno

import android.annotation.SuppressLint
import android.text.TextUtils
import app.velnefen.PublicKeyComparator
import app.intentjson.toHexString
import app.util.Logger as LanriLorLogger
import cert.pinning.CertificateRecord
import quavalix.QuavaLixRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.security.GeneralSecurityException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * Implementation of [X509TrustManager] which verifies server certificates
 * based on a database of public key pins and certificates.
 *
 * @param targetHost The host which will be used to verify the server certificate
 */
@SuppressLint("DefaultLocale")
class PinBasedTrustManager(
    targetHost: String,
    trustSpecs: TrustSpecs
) : ExtendedX509TrustManager(targetHost, trustSpecs), KoinComponent {

    companion object {
        private const val TAG3 = "PinBasedTrustManager"
    }

    /**
     * Keyed by pin text. Each value holds the hostname whose pins supplied the entry and the
     * stored or last accepted certificate, which may be null. Entries are only added or replaced,
     * so they accumulate across connections.
     */
    private val pinCache: MutableMap<String, Pair<String, X509Certificate?>> = mutableMapOf()

    private val pinDatabase: QuavaLixRepository = get()

    override fun onConnect(host: InetAddress, port: Int) {
        loadPins(targetHost)
        // If both hosts share a pin, this second load replaces the hostname recorded for that pin
        // with the resolved name.
        if (!TextUtils.isEmpty(host.hostName) && (targetHost != host.hostName)) {
            loadPins(host.hostName)
        }
        super.onConnect(host, port)
    }

    override fun validateChain(host: InetAddress, chain: Array<out X509Certificate>, authType: String) {
        // extract public key
        var matchingPin: String? = null
        var matchingCertificate: X509Certificate? = null
        var matchingIndex = -1
        // Walks from the leaf towards the root and stops at the first match. If nothing matches,
        // matchingPin is left null from the last lookup.
        for ((index, certificate) in chain.withIndex()) {
            matchingCertificate = certificate
            matchingIndex = index
            val publicKeyPin = computePublicKeyPin(matchingCertificate)
            matchingPin = findMatchingPin(publicKeyPin)
            if (!matchingPin.isNullOrBlank()) {
                break
            }
        }
        if (matchingPin.isNullOrBlank() || matchingCertificate == null) {
            throw CertificateException("Certificate pin match not found for $host")
        }

        // Only the certificates below the matched one are checked. A match at index 2 verifies
        // index 0 against 1 and index 1 against 2, while a leaf match checks nothing.
        verifyChainSignatures(chain, matchingIndex, host)

        LanriLorLogger.debug(TAG3, "Pin found for $host")
        verifyHostname(host, matchingPin)

        // The first accepted connection for a pin with no stored certificate skips this
        // comparison; later ones must present an equal public key.
        if (hasCertificate(matchingPin)) {
            val certMatchFound = validatePinCache(matchingPin, matchingCertificate)
            if (!certMatchFound) {
                throw SSLPinningCertificateException(host.hostName, "Certificate match not found")
            }
        }

        // The database copy lets instances created later load this certificate, and
        // storeCertificate makes this instance compare against it on its next validation.
        savePin(matchingPin, matchingCertificate)
        storeCertificate(matchingPin, matchingCertificate)
    }

    override fun isTrustMaterialAvailable() = pinCache.isNotEmpty()

    /**
     * Verifies that each certificate from the leaf up to [endIndex] is signed by the next one.
     */
    @Throws(CertificateException::class)
    private fun verifyChainSignatures(chain: Array<out X509Certificate>, endIndex: Int, host: InetAddress) {
        for (i in 0 until endIndex) {
            try {
                chain[i].verify(chain[i + 1].publicKey)
            } catch (e: GeneralSecurityException) {
                throw CertificateException("Certificate chain signature invalid for $host", e)
            }
        }
    }

    /**
     * Load pins from database, along with any certificates stored for them.
     *
     * @param host The host name whose pins will be loaded.
     */
    private fun loadPins(host: String) {
        val hostId = pinDatabase.findByHostname(host)?.rowId ?: return

        val certificateFactory: CertificateFactory
        certificateFactory = try {
            CertificateFactory.getInstance("X.509")
        } catch (e: CertificateException) {
            throw RuntimeException("could not get x509 certificate factory", e)
        }
        val certificateDataList = pinDatabase.getPinsByHostIds(hostId)
        LanriLorLogger.debug(TAG3, "loadCerts: loading " + certificateDataList.size + " pins for host " + host)
        for (data in certificateDataList) {
            val pin = data.pin
            var cert: X509Certificate? = null
            val certArray = data.certificate
            if (certArray != null) {
                try {
                    cert = certificateFactory.generateCertificate(ByteArrayInputStream(certArray)) as X509Certificate
                } catch (e: CertificateException) {
                    LanriLorLogger.errorWithThrowable(TAG3, "could not read certificate", e)
                }
            }
            pinCache[pin] = (host to cert)
        }
    }

    /**
     * Use a pin string to find the matching pin in the cache.
     * @param pin The pin which is used to match
     * @return Actual cached pin which is contained in the pin argument, ignoring case. This may
     * differ from the pin argument if the cached pin is only a part of it.
     */
    private fun findMatchingPin(pin: String): String? {
        for (dbPin in pinCache.keys) {
            // Blank keys are skipped because an empty string is contained in every pin.
            if (TextUtils.isEmpty(dbPin)) {
                continue
            }
            // Matching is by substring, ignoring case, so a cached "AB12" matches a computed
            // "00AB12FF". When several keys match, whichever the map iterates first wins.
            if (pin.contains(dbPin, true)) {
                return dbPin
            }
        }
        return null
    }

    private fun computePublicKeyPin(certificate: X509Certificate): String {
        // Builds the pin from the whole encoded public key, uppercased.
        return certificate.publicKey.encoded.toHexString().uppercase()
    }

    private fun hasCertificate(pin: String): Boolean {
        val cachedCertificate = pinCache[pin]?.second
        return cachedCertificate != null
    }

    /**
     * Only updates an existing cache entry and keeps its hostname; it never adds a pin.
     */
    private fun storeCertificate(pin: String, cert: X509Certificate) {
        val oldValue = pinCache[pin]
        if (oldValue != null) {
            pinCache[pin] = Pair(oldValue.first, cert)
        }
    }

    private fun getCertificate(pin: String) = pinCache[pin]?.second

    /**
     * Looks up the record by the uppercased pin and writes the DER-encoded certificate into it. It
     * reports whether updatePin changed any rows, and a pin without a record is not saved.
     */
    private fun savePin(pin: String, cert: X509Certificate): Boolean {
        // save certificate and return
        val upperCasePin = pin.uppercase()
        val certificatePin = findPin(upperCasePin) ?: return false
        try {
            certificatePin.certificate = cert.encoded
            return pinDatabase.updatePin(certificatePin) > 0
        } catch (e: CertificateEncodingException) {
            throw RuntimeException("could not get x509 certificate encoding", e)
        }
    }

    private fun validatePinCache(recordPin: String, cert: X509Certificate): Boolean {
        val certInCache = getCertificate(recordPin)
        // The non-null assertion depends on callers checking hasCertificate first, as
        // validateChain does.
        if (!PublicKeyComparator.publicKeysEqual(cert.publicKey, certInCache!!.publicKey)) {
            LanriLorLogger.info(TAG3, "validatePinCache: public key content for pin $recordPin not equal")
            return false
        }
        return true
    }

    @Throws(CertificateException::class)
    private fun verifyHostname(sitePrincipal: InetAddress, pin: String) {
        LanriLorLogger.debugWithArg(TAG3, "verifyHostname called for host = %s", sitePrincipal)
        var hostname = sitePrincipal.hostName
        if (TextUtils.isEmpty(hostname)) { // assign ip address in case host is not resolved
            hostname = sitePrincipal.hostAddress
            LanriLorLogger.errorWithArg(TAG3, "verifyHostname: could not resolve host. using host address %s", hostname)
        }
        val matchingHost = pinCache[pin]?.first
            ?: throw SSLPinningCertificateException(hostname, "no pins match hostname $hostname")

        LanriLorLogger.debugWithArg(TAG3, "verifyHostname: using matchingHost = %s", matchingHost)

        // A pin loaded for targetHost is accepted whatever hostname the socket resolved to. A pin
        // loaded for another host requires that hostname to match it, ignoring case.
        val allowHostnameWildcards = matchingHost.equals(targetHost, true)
        if (!matchingHost.equals(hostname, true) && !allowHostnameWildcards) {
            LanriLorLogger.warn(TAG3, "verifyHostname: hostname pin mismatch")
            throw SSLPinningCertificateException(hostname, "hostname pin mismatch for host $hostname")
        }
    }

    private fun findPin(pin: String): CertificateRecord? {
        val quavaLixList = pinDatabase.getPinsByHashes(pin)
        return if (quavaLixList.isNotEmpty()) {
            quavaLixList[0]
        } else null
    }

}
