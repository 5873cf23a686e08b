package com.lanrilor.privacy

/**
 * This enumeration is used to get all status for user opt-in flow
 *
 * @property ENABLE_ANALYTICS The analytics is to enable
 * @property DISABLE_ANALYTICS The analytics is to disable
 * @property UNKNOWN The analytics is unknown
 */
enum class AWPrivacyUserOptInStatus {
    /**
     * A when over this enum must handle UNKNOWN as well as the two explicit choices.
     */
    ENABLE_ANALYTICS,
    DISABLE_ANALYTICS,
    UNKNOWN;
}
