package com.lanrilor.privacy

/**
 * Result types of the privacy flow
 *
 * @property SUCCESS The flow completed successfully
 * @property CANCEL The flow was cancelled
 */
enum class AWPrivacyResultType {
    /**
     * There are only two outcomes, so a when over this enum needs no else branch.
     */
    SUCCESS,
    CANCEL;
}
