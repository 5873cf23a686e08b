/*
 * Validates a base64 signed configuration payload through a fixed sequence of steps: decoding,
 * signature verification with extraction of the content and the signer certificate, trust in the
 * given root, an exact signer common name match, and finally an OCSP revocation check. It returns
 * the content decoded as UTF-8 only when every step passes. The first failing step stops the
 * sequence and returns its own code with null content, from 9 for a decode failure down to 1 for
 * revocation, while 0 means success. The revocation checker and its configuration are built fresh
 * on each call, with the root certificate as the only issuer source.
 */
package validation

import android.util.Base64
import androidx.annotation.VisibleForTesting
import app.crypto4.KeyGuardCache
import app.util.Logger as LanriLorLogger
import app.util.CertChainVerifier
import app.util.CertUtils
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.revocationcheck.RevocationCheckConfig
import app.revocation.RevocationChecker
import com.lanrilor.revocationcheck.OCSPChecker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.security.cert.X509Certificate

open class ConfigValidator : KoinComponent {
    companion object {
        const val TAG = "ConfigValidator"
    }

    open fun validatePayload(
        encodedPayload: String,
        signerCertCN: String,
        rootCertificate: X509Certificate
    ): ValidationResult {
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception is
        // mapped to null and then to code 9.
        val signedData: ByteArray? = try {
            Base64.decode(encodedPayload, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            LanriLorLogger.error(TAG, "unable to base64 decode input data")
            null
        }

        if (signedData == null) {
            LanriLorLogger.debug(TAG, "Base64 decode failed")
            return ValidationResult(9, null)
        }

        val openSSLCryptUtil = get<OpenSSLCryptUtil>()
        // As the checks below read it, index 0 of the returned array holds the signed content and
        // index 1 holds the signer certificate bytes.
        val messageAndCert = openSSLCryptUtil.verifySignatureAndGetMessageAndCert(
            signedData
        )
        if (messageAndCert == null) {
            LanriLorLogger.debug(TAG, "Unable to verify signed data")
            return ValidationResult(8, null)
        }

        // A null entry and one reported by KeyGuardCache.isZeroed are handled alike, both giving
        // code 7.
        if (messageAndCert[0] == null || KeyGuardCache.isZeroed(
                messageAndCert[0] as ByteArray
            )) {
            LanriLorLogger.debug(
                TAG,
                "Unable to extract content from the signed message"
            )
            return ValidationResult(7, null)
        }

        if (messageAndCert[1] == null || KeyGuardCache.isZeroed(
                messageAndCert[1] as ByteArray
            )) {
            LanriLorLogger.debug(
                TAG,
                "Unable to extract signed certificate from the signed message"
            )
            return ValidationResult(6, null)
        }

        val signingCert = messageAndCert[1]as ByteArray

        val x509Certificate = CertChainVerifier.createCertificate(
            signingCert
        )

        if (x509Certificate == null) {
            LanriLorLogger.debug(
                TAG,
                "Unable to create certificate from extracted signed certificate data"
            )
            return ValidationResult(5, null)
        }

        //checks the signing certificate chains up to the root certificate
        if (!CertUtils.isTrusted(arrayOf(x509Certificate), listOf(rootCertificate))) {
            LanriLorLogger.debug(TAG, "Signer certificate chain validation failed")
            return ValidationResult(4, null)
        }

        //check signing certificates common name matching
        val subjectPrincipal = x509Certificate.getSubjectX500Principal().name
        // The subject name comes from getSubjectX500Principal().name, so extractCommonName parses
        // comma-separated attribute pairs.
        val signerCommonName = extractCommonName(subjectPrincipal)
        // This is an exact match, so a signer CN of "abc-prod" is rejected when signerCertCN is
        // "abc".
        if (signerCommonName == null || signerCommonName != signerCertCN) {
            LanriLorLogger.debug(
                TAG,
                "common name of the signed certificate is not matching"
            )
            return ValidationResult(3, null)
        }

        //check signing certificate revocation
        val revocationChecker = createRevocationChecker(rootCertificate)

        // Any non-zero status fails validation with code 1, not only a revoked result.
        val revocationCheckResult = revocationChecker.check(arrayOf(x509Certificate), null)
        if (revocationCheckResult.status != 0) {
            LanriLorLogger.debug(TAG, "Revocation check failed")
            return ValidationResult(1, null)
        }

        // The !! cannot fail here because index 0 was already checked for null above.
        return ValidationResult(
            0,
            String((messageAndCert[0] as ByteArray?)!!, Charsets.UTF_8))
    }

    /**
     * Splits the principal on commas and returns the text after the first equals sign of the first
     * part starting with cn, ignoring case. For example, "CN=abc,O=Org" splits into "CN=abc" and
     * "O=Org", and the first part gives "abc". It returns null when no part starts with cn, which
     * validatePayload reports as code 3.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun extractCommonName(signedCertSubjectPrincipal: String): String? {
        val pairs = signedCertSubjectPrincipal.split(",")
        for (pair in pairs) {
            if (pair.startsWith("cn", ignoreCase = true)) {
                return pair.split("=")[1]
            }
        }
        return null
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    open fun createRevocationChecker(rootCertificate: X509Certificate): RevocationChecker {
        val certChainVerifier = CertChainVerifier()
        val list = mutableListOf<X509Certificate>()
        list.add(rootCertificate)
        val checker = OCSPChecker(
            { list },
            get<OpenSSLCryptUtil>() , certChainVerifier)

        // The checker is configured before it is returned, so validatePayload always receives a
        // configured checker.
        checker.configure(createRevocationConfig())
        return checker
    }

    /**
     * Turns OCSP-based revocation checking on and passes the other integer settings unchanged to
     * the builder, so every call produces an identical configuration.
     */
    fun createRevocationConfig(): RevocationCheckConfig {
        val builder = RevocationCheckConfig.RevocationCheckConfigBuilder()
        builder.setRevocationCheckUsingOCSPEnabled(1)
        builder.setRevocationStrictness(2)
        builder.setRevocationCheckType(1)
        builder.setRevocationCheckUseAia(2)
        builder.setRevocationCheckResponseVerificationSetting(1)
        return builder.build()
    }
}
