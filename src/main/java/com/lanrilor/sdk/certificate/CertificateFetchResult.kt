/*
 * Carries the outcome of a certificate fetch as a status, a numeric result code from the constants
 * below, and an optional JSON body, retry payload and certificate source.
 */
package com.lanrilor.sdk.certificate

import certificate.auth.PendingRetryDataModel
import org.json.JSONObject

/**
 * Only status and resultCode must be given, and the other fields default to null.
 */
class CertificateFetchResult(
    val status: Status,
    @Deprecated("Use CertificateFetchResponse to get Certificate data")
    val json: JSONObject? = null,
    val resultCode: Int,
    val payload: PendingRetryDataModel? = null,
    val source: CertificateSource? = null
) {

    enum class Status { SUCCESS, FAILURE, PENDING }

    companion object {
        /**
         * Zero means success, every error code is negative, and -9 is not used.
         */
        const val RESULT_OK = 0
        const val ERROR_GENERAL = -1
        const val ERROR_NETWORK = -2
        const val ERROR_PARSE = -3
        const val ERROR_SERVER = -4
        const val ERROR_CERTIFICATE = -5
        const val ERROR_KEYSTORE = -6
        const val ERROR_TIMEOUT = -7
        const val ERROR_CANCELLED = -8
        const val ERROR_INVALID_RESPONSE = -10
        const val ERROR_UNSUPPORTED = -11
        const val ERROR_REVOKED = -12
        const val ERROR_EXPIRED = -13
        const val ERROR_UNKNOWN_HOST = -14
    }
}
