/*
 * Enumerates device enrollment states, decoded from a numeric string by their declaration
 * position.
 */
package com.lanrilor.net

import androidx.annotation.Keep

@Keep
enum class EnrollmentStatus {
    Unknown,
    Discovered,
    Registered,
    EnrollmentInProgress,
    Enrolled,
    EnterpriseWipePending,
    DeviceWipePending,
    Retired,
    UnEnrolled,
    StandaloneCatalog,
    Blacklisted,
    PendingAgent,
    PendingEnrollment,
    UnEnrolledByFeedbackService,
    DeviceNotFound,
    NotAvailable;

    @Keep
    companion object {
        fun getStatus(value: String): EnrollmentStatus {
            return try {
                // Parses and then indexes, so "4" gives Enrolled, while "x" or "16" throws and
                // yields Unknown; the constants must keep their order for this mapping to hold.
                EnrollmentStatus.values()[value.toInt()]
            } catch (e: Exception) {
                Unknown
            }
        }
    }
}
