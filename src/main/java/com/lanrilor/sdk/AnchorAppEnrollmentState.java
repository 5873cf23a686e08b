package com.lanrilor.sdk;

/**
 * The possible host enrollment states.
 */
public enum AnchorAppEnrollmentState {

    UNENROLLED,
    DEVICE_OWNER,
    PROFILE_OWNER,
    DEVICE_OWNER_COPE,
    PROFILE_OWNER_COPE,
    KNOX,
    KNOX_PLAY_FOR_WORK,
    AOSP,
    LEGACY_ENROLLED,
    HUB_REGISTERED,
    UNKNOWN;

    /**
     * Return All Anchor App Enrollment States
     * @return All Anchor App Enrollment States
     */
    public static final AnchorAppEnrollmentState[] allStates() {
        // Builds a new array on each call, in declaration order; a constant added to the enum must
        // be added here too.
        return new AnchorAppEnrollmentState[]{
                UNENROLLED,
                DEVICE_OWNER,
                PROFILE_OWNER,
                DEVICE_OWNER_COPE,
                PROFILE_OWNER_COPE,
                KNOX,
                KNOX_PLAY_FOR_WORK,
                AOSP,
                LEGACY_ENROLLED,
                HUB_REGISTERED,
                UNKNOWN
        };
    }
}
