package com.lanrilor.revocationcheck

import androidx.annotation.IntDef
import app.koin.AppMarker

/**
 * Policy class indicating the usability with reason for failure
 * Carries the policy of "to use" flag, for any certificate- signed, unsigned etc.
 */
@AppMarker
class CertificateUsagePolicy private constructor(
    val allowUsage: Boolean,
    val error: Int
) {

    class Builder {
        @UsageFlag
        private var flags = 0

        fun addFlag(@UsageFlag flag: Int): Builder {
            flags = flags or flag
            return this
        }

        /**
         * Build the [CertificateUsagePolicy].
         * @param policyInterpreter interpreter for flags to understand whether cert is usable
         * based on the accumulated flags. If null, the cert is usable only if flags are cleared
         */
        fun build(policyInterpreter: ((flag: Int) -> Boolean)? = null): CertificateUsagePolicy {
            val policy = policyInterpreter?.invoke(flags) ?: (flags == 0)

            return CertificateUsagePolicy(
                policy,
                flags
            )
        }

        fun hasFlag(@UsageFlag flag: Int): Boolean {
            return flag and flags > 0
        }
    }

    companion object {
        @Retention(AnnotationRetention.RUNTIME)
        @IntDef(
            FLAG_NO_PATH,
            FLAG_CHECK_FAILED,
            FLAG_RESPONSE_UNVERIFIED,
            FLAG_NONCE_FAILED,
            FLAG_REVOKED,
            FLAG_STATUS_UNKNOWN,
            FLAG_CHAIN_INVALID,
            FLAG_STATUS_UNAVAILABLE,
            FLAG_NO_URL
        )
        annotation class UsageFlag

        const val FLAG_NO_PATH = 1 // certificate trust path could not be validated
        const val FLAG_CHECK_FAILED = 1 shl 1 // failed to perform check
        const val FLAG_RESPONSE_UNVERIFIED = 1 shl 2 // Response not verified
        const val FLAG_NONCE_FAILED = 1 shl 3 // response nonce did not match request noce
        const val FLAG_REVOKED = 1 shl 4 // cert revoked
        const val FLAG_STATUS_UNKNOWN = 1 shl 5 // cert status unknown
        const val FLAG_CHAIN_INVALID = 1 shl 6 // chain invalid
        const val FLAG_STATUS_UNAVAILABLE = 1 shl 7
        const val FLAG_NO_URL = 1 shl 8
    }

    override fun toString(): String {
        return "CertificateUsagePolicy(allowUsage: $allowUsage, error: $error)"
    }
}
