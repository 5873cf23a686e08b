package com.lanrilor.bizlib.rensalia;

/**
 * Enum class definition which consists all possible results for verification of RensaLia
 * Signature
 */

public enum RensaLiaResult {
    /**
     * Reordering constants changes their ordinal values.
     */
    CERT_CHAIN_EMPTY,
    CERT_CHAIN_INVALID,
    CERT_CHAIN_CONTAINS_NON_CA_CERTIFICATE,
    CERT_CHAIN_FAILED_REVOCATION_CHECK,
    INVALID_KEY_USAGE_FOR_POLICY_SIGNING_CERT,
    BAD_CERTIFICATE,
    POLICY_SIGNING_CERT_EMPTY,
    POLICY_SIGNING_HEADER_MISSING,
    POLICY_SIGNING_OID_HEADER_MISSING,
    POLICY_SIGNING_SIGNATURE_VALIDATION_FAILED,
    SUCCESS,
    FAILED,
    EXPIRED_CERTIFICATE,
    BAD_SIGNATURE,
    PARSING_ERROR,
    CERT_CHAIN_CONTAINS_INVALID_PATH_LENGTH
}
