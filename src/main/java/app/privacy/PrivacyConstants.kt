/*
 * Holds string keys for the privacy code: PrivacyManager uses most of them as SharedPreferences
 * keys for consent state, and uses the config and preview keys as Intent extras when it starts the
 * privacy screen.
 */
package app.privacy

// This class is for Privacy View Constants
class PrivacyConstants {
    companion object {

        /**
         * Each value is the literal key text in storage or in an Intent, so editing a value
         * orphans whatever was saved under the old text, and initDefaultPreferences would then
         * write fresh defaults as if consent had never been given.
         */
        const val PRIVACY_DATA = "privacydata"
        const val PRIVACY_CONFIG_DATA = "privacyconfigdata"
        const val PRIVACY_ACCEPTED = "privacyaccpted"
        const val DATA_SHARING_OPT_IN_STATUS = "datasharingoptinstatus"
        const val DATA_SHARING_DIALOG_PRESENTED = "datasharingdiapresnted"
        const val CONFIG_DATA_HASH = "configdatahash"
        const val USER_CONSENT_REQUIRED = "userconsentrequired"
        const val URL_KEY = "url"
        const val WEBVIEW_HEADER = "Webviewheader"
        const val PRIVACY_HELP_URL = "https://www.privacy-help.example/help/privacy.html"
        const val PREVIEW_PRIVACY_POLICY_KEY = "PREVIEW_PRIVACY_POLICY"
        const val ACCEPTED_CONFIG_KEY = "PRIVACY_CONFIG_ACCEPTED_CONFIGURATION"
        const val MITANO_LATEST_DOWNLOADED = "PRIVACY_MITANO_JSON_LATEST_DOWNLOADED"
        const val MITANO_ACCEPTED = "PRIVACY_MITANO_JSON_ACCEPTED"
        const val ACCEPTED_CONFIG_HASH = "PRIVAVY_AW_CONFIG_ACCEPTED_HASH"
        const val DEVICE_MANAGEMENT_TITLE_KEY = "DEVICE_MANAGEMENT_DETAILS_TITLE"
        const val DEVICE_MANAGEMENT_ITEM_TYPE_KEY = "DEVICE_MANAGEMENT_ITEM_TYPE"
    }
}
