/*
 * Pairs the privacy result type with the user's opt-in status, as passed to notifyResult.
 */
package app.privacy

import com.lanrilor.privacy.AWPrivacyResultType
import com.lanrilor.privacy.AWPrivacyUserOptInStatus

class PrivacyStatus(
        var privacyResultType: AWPrivacyResultType,
        var privacyUserOptInStatus: AWPrivacyUserOptInStatus
)
