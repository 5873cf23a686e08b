/*
 * Defines the device management modes, each carrying a lowercase string value, and converts an SDK
 * enrollment state into one of them.
 */
package com.lanrilor.opdata

import com.lanrilor.sdk.AnchorAppEnrollmentState

enum class OpDataManagementMode(val value: String) {
    AE_WORK_MANAGED_DO("workmanaged"),
    AE_WORK_PROFILE_PO("workprofile"),
    AE_COPE_WORK_MANAGED("cope_workmanaged"),
    AE_COPE_WORK_PROFILE("cope_workprofile"),
    KNOX("knox"),
    KNOX_PLAY_FOR_WORK("knoxplayforwork"),
    AOSP("aosp"),
    LEGACY_ENROLLED("legacy"),
    REGISTERED("registered"),
    STAND_ALONE("standalone"),
    CONSUMER("consumer"),
    UNENROLLED("unenrolled"),
    UNKNOWN("unknown");

    companion object MAPPER {
        /**
         * This is an exhaustive when with no else branch, so a new AnchorAppEnrollmentState value
         * stops compilation until it is mapped here. STAND_ALONE and CONSUMER are never returned
         * by this mapping. HUB_REGISTERED becomes REGISTERED, and UNKNOWN maps to UNKNOWN rather
         * than acting as a catch-all.
         */
        fun fromEnrollmentState(enrollmentState: AnchorAppEnrollmentState): OpDataManagementMode {
            return when (enrollmentState) {
                AnchorAppEnrollmentState.DEVICE_OWNER -> AE_WORK_MANAGED_DO
                AnchorAppEnrollmentState.PROFILE_OWNER -> AE_WORK_PROFILE_PO
                AnchorAppEnrollmentState.DEVICE_OWNER_COPE -> AE_COPE_WORK_MANAGED
                AnchorAppEnrollmentState.PROFILE_OWNER_COPE -> AE_COPE_WORK_PROFILE
                AnchorAppEnrollmentState.KNOX -> KNOX
                AnchorAppEnrollmentState.KNOX_PLAY_FOR_WORK -> KNOX_PLAY_FOR_WORK
                AnchorAppEnrollmentState.AOSP -> AOSP
                AnchorAppEnrollmentState.LEGACY_ENROLLED -> LEGACY_ENROLLED
                AnchorAppEnrollmentState.HUB_REGISTERED -> REGISTERED
                AnchorAppEnrollmentState.UNENROLLED -> UNENROLLED
                AnchorAppEnrollmentState.UNKNOWN -> UNKNOWN
            }
        }
    }
}
