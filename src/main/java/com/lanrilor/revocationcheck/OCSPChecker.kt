/*
 * Runs an OCSP revocation check over an X.509 chain and turns the outcome into a
 * RevocationCheckResponse with a CertificateUsagePolicy. A single CertificateUsagePolicy.Builder
 * is created per check and passed through precondition checks, chain selection, chain validation,
 * the native OpenSSL call and envelope inspection, each adding failure bits to it. buildResponse
 * then reads the envelope status into the same builder and turns it into the policy. configure
 * must be called before check, because every step reads the stored config. A still-valid previous
 * response for the same leaf subject is reused without a network check.
 */
package com.lanrilor.revocationcheck

import android.text.TextUtils
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil
import com.lanrilor.revocationcheck.RevocationCheckResponse.Envelope
import app.koin.AppMarker
import app.revocation.RevocationChecker
import app.util.Logger as AppLogger
import app.util.CertChainVerifier
import androidx.annotation.VisibleForTesting
import java.security.cert.X509Certificate

/**
 * Certificate Revocation checker
 */
@AppMarker
internal class OCSPChecker(
    private val trustedCerts: (RevocationCheckConfig) -> List<X509Certificate>,
    private val openSSLUtil: OpenSSLCryptUtil,
    private val certUtils: CertChainVerifier
) : RevocationChecker {

    /**
     * Set only by configure. prepareCheck throws when it is still null, so the later non-null
     * assertions in this class hold after that check.
     */
    private var revocationConfig: RevocationCheckConfig? = null

    /**
     * Trigger check for revocation
     *
     * @throws CheckerInitializationException
     * @throws EmptyCertificateChainException
     * @return RevocationCheckResponse containing policy & envelope (if available)
     */
    @Throws(CheckerInitializationException::class, EmptyCertificateChainException::class)
    override fun check(chain: Array<X509Certificate>, previousResponse: RevocationCheckResponse?)
            : RevocationCheckResponse {
        AppLogger.info(TAG, "check() called")

        // An empty chain is rejected before chain[0] is read below.
        if (chain.isEmpty()) throw EmptyCertificateChainException()

        // The leaf's subject name identifies the response and is compared against a cached
        // response's subject.
        val certSubject = chain[0].subjectDN.name
        // Every helper below adds bits to this one builder, so the final error value is the OR of
        // all failures found along the way.
        val builder = CertificateUsagePolicy.Builder()

        // check preconditions
        if (!prepareCheck(builder)) return buildResponse(certSubject, builder = builder)

        // fetch trusted certs for revocation check
        val trustedCertificates = trustedCerts(revocationConfig!!)

        // build certs to be checked
        val certsForCheck = selectChainForCheck(chain, trustedCertificates)
        // Selection can come back null or empty from the chain verifier. In that case the response
        // is built from a fresh envelope without any OCSP call.
        if (certsForCheck.isNullOrEmpty()) {
            builder.addFlag(CertificateUsagePolicy.FLAG_CHAIN_INVALID)
                .addFlag(CertificateUsagePolicy.FLAG_NO_PATH)

            return buildResponse(certSubject, builder = builder)
        }

        // available certificates (trust + non trust) as a list
        validateChain(chain, trustedCertificates, builder) // adds relevant flags

        // reuse the cached response while it is still valid
        val envelope: Envelope =
            if (previousResponse != null && isCachedResponseValid(chain, previousResponse)) {
                AppLogger.info(
                    TAG,
                    "Using cache response for ${previousResponse.certSubject}"
                )
                // Returns at once with ttl 0 and an envelope rebuilt from the cached response. Any
                // CHAIN_INVALID bit set by validateChain still reaches the policy.
                return buildResponse(certSubject, 0, previousResponse.toEnvelope(), builder)
            } else {
                // build revocation envelope for all certificates in chain
                executeRevocationCheck(certSubject, certsForCheck, trustedCertificates, builder)
            }

        // Only for status -16 (which adds STATUS_UNAVAILABLE) with strictness 1 and an earlier
        // response: the earlier fields are kept, and its allowUsage is reused because the
        // interpreter ignores the combined flags. Example: earlier error 0 with allowUsage true
        // gives error 128 and allowUsage true.
        if (previousResponse != null && builder.hasFlag(CertificateUsagePolicy.FLAG_STATUS_UNAVAILABLE) && revocationConfig!!.revocationStrictness == 1) {
            // with hard strictness, keep the previous response and its usage decision
            val cachedResponsePolicy = CertificateUsagePolicy.Builder()
                .addFlag(previousResponse.usagePolicy.error)
                .addFlag(CertificateUsagePolicy.FLAG_STATUS_UNAVAILABLE)
                .build { previousResponse.usagePolicy.allowUsage }

            return RevocationCheckResponse(
                previousResponse.certSubject,
                previousResponse.ttl,
                previousResponse.revokedAt,
                previousResponse.status,
                previousResponse.verified,
                previousResponse.nonceVerified,
                cachedResponsePolicy
            )
        }

        // use new envelope build updated policy based on envelope & return
        val ttl = revocationConfig!!.revocationStatusTtl
        // The fresh response carries the configured TTL instead of buildResponse's default of 7.
        return buildResponse(certSubject, ttl, envelope, builder)
    }

    /**
     * Configure the revocation checker with latest configuration @see [RevocationCheckConfig]
     */
    override fun configure(config: RevocationCheckConfig) {
        // Replaces the whole config. It applies to the next check call, since each step reads the
        // field when it runs.
        revocationConfig = config
    }

    /**
     * Executes the revocation check on all certificates provided in [chain].
     *
     * @return Revocation check response [Envelope]
     */
    private fun executeRevocationCheck(
        identifier: String,
        chain: List<X509Certificate>,
        trustedList: List<X509Certificate>,
        builder: CertificateUsagePolicy.Builder
    ): Envelope {

        AppLogger.info(TAG, "executeRevocationCheck() $identifier")

        val workingCerts = CertificateChainAsList(chain)
        val envelope = Envelope(identifier)
        val trustedCerts = CertificateChainAsList(trustedList)

        // The configured URL is passed as a fallback unless useAia is 2 or the URL is empty.
        // Example: with useAia 1 and a URL set, both AIA and the URL are available to the native
        // check.
        val backupURL: String? = if (revocationConfig!!.revocationCheckUseAia != 2 &&
            !TextUtils.isEmpty(revocationConfig!!.revocationCheckUrl)
        ) {
            revocationConfig!!.revocationCheckUrl
        } else {
            null
        }

        AppLogger.debug(TAG, "executing ocsp check over: $identifier")
        // The same envelope object is passed to the native call, and its status and verification
        // fields are read later by applyEnvelopeStatus.
        val status = openSSLUtil.doRevocationCheck(
            workingCerts,
            buildRevocationFlags(),
            backupURL,
            envelope,
            trustedCerts
        )

        // Any non-zero code sets CHECK_FAILED. Code -16 also adds STATUS_UNAVAILABLE, which
        // enables the cached-policy branch in check, and -15 also adds NO_URL.
        if (status != RESULT_OK) {
            AppLogger.error(TAG, "Revocation check failed for ${envelope.certSubject} with reason code: $status")
            builder.addFlag(CertificateUsagePolicy.FLAG_CHECK_FAILED)

            when (status) {
                -16 -> builder.addFlag(CertificateUsagePolicy.FLAG_STATUS_UNAVAILABLE)
                -15 -> builder.addFlag(CertificateUsagePolicy.FLAG_NO_URL)
            }
        } else {
            AppLogger.info(TAG, "Revocation check result for ${envelope.certSubject}: $status")
        }

        return envelope
    }

    private fun applyEnvelopeStatus(
        envelope: Envelope,
        builder: CertificateUsagePolicy.Builder
    ) {
        AppLogger.info(TAG, "Revocation Status from Envelope: ${envelope.status}")

        // Status 0 is checked further for nonce and signature problems, 2 adds REVOKED, 1 adds
        // UNKNOWN, and any other value adds no bit.
        when (envelope.status) {
            0 -> {
                // A missing nonce match counts only when nonce enforcement is configured as 1.
                if (revocationConfig!!.revocationCheckNonceEnforced == 1 &&
                    !envelope.nonceVerified
                ) {
                    // nonce needs to be verified
                    AppLogger.info(TAG, "Nonce verification failed")
                    builder.addFlag(CertificateUsagePolicy.FLAG_NONCE_FAILED)
                }

                if (!envelope.verified) {
                    // verification failed
                    AppLogger.info(TAG, "Response verification failed")
                    builder.addFlag(CertificateUsagePolicy.FLAG_RESPONSE_UNVERIFIED)
                }
            }
            2 -> {
                builder.addFlag(CertificateUsagePolicy.FLAG_REVOKED)
            }

            1 -> {
                builder.addFlag(CertificateUsagePolicy.FLAG_STATUS_UNKNOWN)
            }
        }
    }

    /**
     * Usage is allowed when no bit is set, or for any bits when strictness is 0. Example: REVOKED
     * (16) gives allowUsage true with strictness 0 and false with strictness 1, with error 16 in
     * both cases.
     */
    @VisibleForTesting
    fun buildPolicy(builder: CertificateUsagePolicy.Builder): CertificateUsagePolicy {
        return builder.build { status ->
            status == 0 ||
                    revocationConfig!!.revocationStrictness == 0
        }
    }

    /**
     * Applies the envelope status before building the policy, so envelope failures are included in
     * the error bits. Early exits pass a fresh envelope that holds only the identifier.
     */
    private fun buildResponse(
        identifier: String,
        ttl: Int = 7,
        envelope: Envelope = Envelope(identifier),
        builder: CertificateUsagePolicy.Builder
    ): RevocationCheckResponse {
        applyEnvelopeStatus(envelope, builder)
        return RevocationCheckResponse(envelope, buildPolicy(builder), ttl)
    }

    /**
     * Build the certificate list to be used for revocation check
     *
     * @param chainList  all certs input by caller
     * @param trustedCerts  trusted certs list
     */
    private fun selectChainForCheck(
        chainList: Array<X509Certificate>,
        trustedCerts: List<X509Certificate>
    ): List<X509Certificate>? {

        val result: List<X509Certificate>?

        if (revocationConfig!!.revocationCheckType == 0) {

            AppLogger.info(TAG, "Check type : entire chain")

            // consider entire chain
            result = certUtils.getTrustChain(chainList, trustedCerts)
        } else {
            AppLogger.info(TAG, "Check type : leaf cert")
            // A lone leaf needs its issuer looked up among the trusted certs. A longer chain is
            // assumed to hold the signer at index 1, so no lookup is made.
            result = if (chainList.size < 2) {
                // find trust chain for leaf
                certUtils.getTrustChainForLeaf(chainList[0], trustedCerts)
            } else {
                // consider first two elements (leaf, immediate signer)
                chainList.asList().subList(0, 2)
            }
        }

        return result
    }

    /**
     * Builds the OCSP Revocation flag combinations based on [RevocationCheckConfig]
     *
     * @return Composite value containing chosen revocation flags
     */
    private fun buildRevocationFlags(): Int {
        // Converts config settings into the bit mask sent to the native check. Example: nonce
        // enforced, AIA 1, type 1 and verification 1 give 1|2|4|8 = 15.
        var flags: Int = 0
        val config = revocationConfig!!
        if (config.revocationCheckNonceEnforced == 1) {
            // nonce verification
            flags = flags or 1
        }
        // Both useAia 1 and useAia 2 enable AIA. Value 2 also suppresses the fallback URL in
        // executeRevocationCheck.
        if (config.revocationCheckUseAia != 0) {
            flags = flags or FLAG_USE_AIA
        }
        if (config.revocationCheckType == 1) {
            flags = flags or FLAG_LEAF_ONLY
        }
        if (config.revocationCheckResponseVerificationSetting == 1) {
            flags = flags or FLAG_VERIFY_RESPONSE
        }
        return flags
    }

    /**
     * @return true if ocsp enabled in the config
     */
    private fun isOcspEnabled(): Boolean {
        return revocationConfig!!.revocationCheckUsingOCSPEnabled == 1
    }

    /**
     * Check the constraints (building trust chain) for the input certificate chain against trusted
     * [ca] certificates.
     */
    private fun validateChain(
        chain: Array<X509Certificate>,
        ca: List<X509Certificate>,
        builder: CertificateUsagePolicy.Builder
    ): Boolean {
        // The result is also recorded as a CHAIN_INVALID bit, and check relies on that bit rather
        // than on the returned value.
        if (!certUtils.isChainValid(chain, ca)) {
            // no successful chain
            builder.addFlag(CertificateUsagePolicy.FLAG_CHAIN_INVALID)
            return false
        }
        return true
    }

    /**
     * Check pre-conditions for Revocation to be performed on the certificates
     * - OCSP is enabled
     * - URL is available
     */
    private fun prepareCheck(builder: CertificateUsagePolicy.Builder): Boolean {
        // Must come first, because the checks after it assert the config is non-null.
        if (revocationConfig == null) {
            throw CheckerInitializationException()
        }

        if (!isOcspEnabled()) {
            AppLogger.info(TAG, "Revocation check not setup/enabled, returning")
            return false
        }

        // A URL is required only when AIA is off (0). A false return makes check build the
        // response at once, with NO_URL set here but not when OCSP is disabled.
        if (revocationConfig!!.revocationCheckUseAia == 0 &&
            TextUtils.isEmpty(revocationConfig!!.revocationCheckUrl)
        ) {
            AppLogger.info(TAG, "Revocation check URL not available")
            builder.addFlag(CertificateUsagePolicy.FLAG_NO_URL)

            return false
        }

        return true
    }

    private fun isCachedResponseValid(
        chain: Array<X509Certificate>,
        previousResponse: RevocationCheckResponse
    ): Boolean {
        // The stored ttl is compared with the current epoch milliseconds, so a cached response
        // counts as valid only while its ttl value is above that clock reading and its subject
        // matches the leaf.
        return (previousResponse.certSubject == chain[0].subjectDN.name &&
                previousResponse.ttl > System.currentTimeMillis())
    }

    companion object {
        const val TAG = "OCSPChecker"

        /**
         * Native result code for success. Every other value marks the check as failed.
         */
        const val RESULT_OK = 0

        /**
         * Bit values for buildRevocationFlags. The nonce bit, 1, is written inline there.
         */
        const val FLAG_USE_AIA = 2 // (1 << 1)
        const val FLAG_LEAF_ONLY = 4 // (1 << 2)
        const val FLAG_VERIFY_RESPONSE = 8 // (1 << 3)
        /**
         * Negative result codes from the native check. Only -15 and -16 get extra policy bits in
         * executeRevocationCheck, where they are matched as literals.
         */
        const val REVOCATION_ERROR_1 = -1
        const val REVOCATION_ERROR_2 = -2
        const val REVOCATION_ERROR_3 = -3
        const val REVOCATION_ERROR_4 = -4
        const val REVOCATION_ERROR_5 = -5
        const val REVOCATION_ERROR_6 = -6
        const val REVOCATION_ERROR_7 = -7
        const val REVOCATION_ERROR_8 = -8
        const val REVOCATION_ERROR_9 = -9
        const val REVOCATION_ERROR_10 = -10
        const val REVOCATION_ERROR_11 = -11
        const val REVOCATION_ERROR_12 = -12
        const val REVOCATION_ERROR_13 = -13
        const val REVOCATION_ERROR_14 = -14
        const val REVOCATION_ERROR_15 = -15
        const val REVOCATION_ERROR_16 = -16

        // constants for revocation strictness
        const val STRICTNESS_STRICT = 1
        const val STRICTNESS_SOFT = 2
    }
}
