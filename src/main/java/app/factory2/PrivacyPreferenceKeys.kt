/*
 * Groups compile-time string constants named for privacy-dialog and analytics state, each a fixed
 * string value shared through one object.
 */
package app.factory2

object PrivacyPreferenceKeys {
    const val presentedPrivacyDialogKey = "hasUserBeenPresentedPrivacyDialog"

    const val privacyDialogKey = "KeyPrivacyDialog"

    const val privacyHelperTag = "PrivacyHelper"

    const val analyticsAllowedByUserKey = "KeyAnalyticsAllowedByUser"

    const val showPrivacyDialogForConfigChangeKey = "ShouldShowPrivacyDialogForConfigChange"

    const val analyticsUpdatedFromNotAllowedToAllowedKey = "keyIsAnalyticsUpdatedFromNotAllowedToAllowed"
}
