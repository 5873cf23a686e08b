/*
 * Classifies X509 certificates by reading their key usage bits and extended key usage OIDs, with
 * every check a stateless function on the companion object. A certificate lacking the relevant
 * extension gives false, except that the signing check with no extended key usage rests on key
 * usage alone.
 */
package com.lanrilor.storage

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate

class CertificateUsageChecker {
    companion object {
        const val serverAuthOid = "1.3.6.1.5.5.7.3.1"
        const val clientAuthOid = "1.3.6.1.5.5.7.3.2"
        const val codeSigningOid = "1.3.6.1.5.5.7.3.3"
        const val smartCardLogonOid = "1.3.6.1.4.1.311.10.3.12"

        /**
         * Indices into the boolean array returned by getKeyUsage, following the X.509 KeyUsage bit
         * order.
         */
        const val digitalSignatureBit = 0
        const val keyEnciphermentBit = 2
        const val dataEnciphermentBit = 3
        const val keyCertSignBit = 5

        @Throws(CertificateParsingException::class)
        fun isTlsCertificate(certificate: X509Certificate): Boolean {
            val extendedKeyUsage = certificate.extendedKeyUsage ?: return false
            return extendedKeyUsage.contains(clientAuthOid) || extendedKeyUsage.contains(serverAuthOid)
        }

        fun hasEncipherment(certificate: X509Certificate): Boolean {
            return certificate.keyUsage?.let {
                it[keyEnciphermentBit] || it[dataEnciphermentBit]
            } ?: false
        }

        @Throws(CertificateParsingException::class)
        fun isSigningCertificate(certificate: X509Certificate): Boolean {
            val hasDigitalSignature = certificate.keyUsage?.let {
                it[digitalSignatureBit] || it[keyCertSignBit]
            } ?: false
            // Without extended key usage, a certificate with digitalSignature or keyCertSign set
            // still counts as signing; with it, either those bits or one of the two OIDs is
            // enough.
            val extendedKeyUsage = certificate.extendedKeyUsage ?: return hasDigitalSignature
            return hasDigitalSignature || extendedKeyUsage.contains(codeSigningOid) || extendedKeyUsage.contains(smartCardLogonOid)
        }
    }
}
