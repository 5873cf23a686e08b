/*
 * Holds a flat list of string constants and one shared instance. The compiler copies constant
 * string values into every class that reads them, so a changed value reaches those classes only
 * after they are rebuilt. Once rebuilt, they address a different stored entry, and data under the
 * old text is no longer read. Values are used exactly as written: they mix snake_case, camelCase,
 * leading capitals, spaces and dots, and values that differ only in case or style are separate
 * keys.
 */
package app.database;

import org.jetbrains.annotations.NotNull;

public final class PreferenceKeys {

    @NotNull
    public static final String AD_PINNED_CERT = "ad_pinned_cert";

    /**
     * The value contains spaces and capitals, and only the exact whole string matches it.
     */
    @NotNull
    public static final String ANALYTICS_COMMON_IDENTITY = "Analytics Common Identity";

    @NotNull
    public static final String APP_SETTINGS = "appSettings";

    @NotNull
    public static final String APP_SETTINGS_FETCHED = "appSettingsFetched";

    @NotNull
    public static final String ASDK_APP_PRIMARY_COLOR = "asdk_app_primary_color";

    @NotNull
    public static final String ASDK_BRANDING_ENABLED = "asdk_branding_enabled";

    @NotNull
    public static final String AUTHENTICATION_MODE = "authentication_mode";

    @NotNull
    public static final String AUTHENTICATION_TYPE = "authentication_type";

    @NotNull
    public static final String AUTH_TYPE_DISABLED = "authTypeDisabled";

    @NotNull
    public static final String AWSD_KEY_1 = "awsd_key_1";

    @NotNull
    public static final String AWSDK_REFRESH_TIME_STAMP = "awsdk_refresh_time_stamp";

    @NotNull
    public static final String AW_IA_CERT_AUTH_ALIAS = "awIACertAuthAlias";

    @NotNull
    public static final String BEACON_APP_PATH = "beaconAppPath";

    @NotNull
    public static final String BEACON_OPERATION_NAME = "beaconOperationName";

    @NotNull
    public static final String BEACON_RECEIVED_ON = "beaconReceivedOn";

    @NotNull
    public static final String BIOMETRIC_MODE = "biometric_mode";

    /**
     * The trailing 0 is part of the value.
     */
    @NotNull
    public static final String BOOT_ELAPSED_TIME_0 = "boot_elapsed_time_0";

    @NotNull
    public static final String CERTIFICATE_PINNING_ETAG = "certificate_pinning_etag";

    /**
     * The value shares no wording with the constant's name, so a search for the name's words in
     * stored data will not find it. Search for the value itself.
     */
    @NotNull
    public static final String CERT_PINNING_FAILED = "solleNoFailed";

    @NotNull
    public static final String CMD_APP_PATH = "cmdAppPath";

    @NotNull
    public static final String COMPLIANCE_REPORT_TIME = "compliance_report_time";

    @NotNull
    public static final String COMPLIANCE_SETTINGS = "complianceSettings";

    @NotNull
    public static final String COMPLIANCE_SETTINGS_FETCH_TIME = "compliance_settings_fetch_time";

    @NotNull
    public static final String COMPLIANCE_SETTINGS_UNSECURED = "complianceSettings_Unsecured";

    @NotNull
    public static final String CONSOLE_VERSION = "console_version";

    @NotNull
    public static final String COPY_PASTE_CLIPBOARD_MODE = "copy_paste_clipboard_mode";

    @NotNull
    public static final String COPY_PASTE_DATA = "copy_paste_data";

    @NotNull
    public static final String COPY_PASTE_TIMESTAMP = "copy_paste_timestamp";

    /**
     * Starts with a capital letter, unlike most values here, and case is part of the value.
     */
    @NotNull
    public static final String CURRENT_FRAMEWORK_VERSION = "Current_framework_version";

    /**
     * Has a camelCase twin below. The two values differ, so they name separate entries.
     */
    @NotNull
    public static final String CURRENT_OFFLINE_LOGIN_ATTEMPTS = "current_offline_login_attempts";

    /**
     * Separate from the snake_case value above, so writing one leaves the other unchanged.
     */
    @NotNull
    public static final String CURRENT_OFFLINE_LOGIN_ATTEMPTS_CAMEL = "currentOfflineLoginAttempts";

    @NotNull
    public static final String CURRENT_PASSCODE_DETAILS = "Current_passcode_details";

    @NotNull
    public static final String CURRENT_SSO_STATUS = "current_sso_status";

    @NotNull
    public static final String DELTA_BETWEEN_REALTIME_ELAPSEDTIME = "delta_between_realtime_elapsedtime";

    @NotNull
    public static final String DEVICE_CREDENTIAL_AUTH_SESSION_KEY = "device_credential_auth_session_key";

    @NotNull
    public static final String DEVICE_PIN_BASED_AUTHENTICATION_CONFIRMATION = "device_pin_based_authentication_confirmation";

    @NotNull
    public static final String DEVICE_UID = "device_uid";

    @NotNull
    public static final String EMAIL = "email";

    @NotNull
    public static final String ENROLLMENT_STATUS_FOR_VIDM = "enrollmentStatusForVidm";

    @NotNull
    public static final String EULA_RESPONSE_JSON = "eulaResponseJson";

    @NotNull
    public static final String FEATURES_APP_CONFIG_PAYLOAD = "features_app_config_payload";

    @NotNull
    public static final String FEATURES_APP_CONFIG_PAYLOAD_HASH = "features_app_config_payload_hash";

    @NotNull
    public static final String FEATURES_CONFIG_FETCH_TIME = "features_config_fetch_time";

    @NotNull
    public static final String FEATURES_CONFIG_PAYLOAD = "features_config_payload";

    @NotNull
    public static final String FEATURES_CONFIG_PAYLOAD_HASH = "features_config_payload_hash";

    @NotNull
    public static final String FETCH_BOOKMARK_PROFILE = "fetch_bookmark_profile";

    @NotNull
    public static final String FIPS_ENABLED_ROTATION = "fipsEnabledRotation";

    /**
     * PascalCase, unlike its snake_case and camelCase neighbours.
     */
    @NotNull
    public static final String FIRST_TIME_INITIALIZED = "FirstTimeInitialized";

    @NotNull
    public static final String GREEN_BOX_SERVER_URL = "greenBoxServerUrl";

    @NotNull
    public static final String GROUP_ID = "groupId";

    /**
     * All lowercase with no separator, unlike the camelCase value of GROUP_ID.
     */
    @NotNull
    public static final String GROUP_USER_ID = "groupuserid";

    @NotNull
    public static final String HMAC_TOKEN = "hmacToken";

    @NotNull
    public static final String HMAC_TOKEN_TIME_STAMP = "hmacTokenTimeStamp";

    @NotNull
    public static final String HOST = "host";

    @NotNull
    public static final String IA_P2P_PREFS_KEY = "ia_p2p_prefs_key";

    @NotNull
    public static final String IA_USER_HOST_MAP = "iaUserHostMap";

    @NotNull
    public static final String IDENTITY_CERT = "identity_cert";

    @NotNull
    public static final String IDENTITY_PK = "identity_pk";

    @NotNull
    public static final String INIT_ESCROW_KEY = "init_escrow_key";

    @NotNull
    public static final String IS_OBDATO_TOKEN_FETCHED = "is_obdato_token_fetched";

    @NotNull
    public static final String IS_EULA_REQUIRED = "isEulaRequired";

    @NotNull
    public static final String IS_GREEN_BOX_ENABLED = "isGreenBoxEnabled";

    @NotNull
    public static final String IS_SECURE_CHANNEL_SETUP = "isSecureChannelSetup";

    /**
     * This value and the next one start with a capital letter.
     */
    @NotNull
    public static final String IS_USER_AUTHENTICATED = "IsUserAuthenticated";

    @NotNull
    public static final String IS_USER_LOGGED_IN = "IsUserLoggedIn";

    @NotNull
    public static final String IS_VIDM_ENABLED = "isVidmEnabled";

    @NotNull
    public static final String LAST_APP_INTERACTION_TIME = "last_app_interaction_time";

    @NotNull
    public static final String LAST_AUTHENTICATION_TIME = "last_authentication_time";

    @NotNull
    public static final String LAST_CHECK_EULA_TIME = "last_check_eula_time";

    @NotNull
    public static final String LAST_CRED_ENTRY_TIME_CURRENT_APP = "lastCredEntryTimeCurrentApp";

    @NotNull
    public static final String MAG_CERT_DATA = "mag_cert_data";

    @NotNull
    public static final String MANAGED_BY = "managedBy";

    @NotNull
    public static final String MASTER_HMAC_TOKEN = "masterHmacToken";

    @NotNull
    public static final String MAX_PASSCODE_FAIL_ATTEMPTS = "max_passcode_fail_attempts";

    /**
     * Written in PascalCase with an upper-case acronym at the front.
     */
    @NotNull
    public static final String MDM_ENROLLMENT_INTERNAL_SERVER_ERROR = "MDMEnrollmentInternalServerError";

    @NotNull
    public static final String MIGRATE_CREDENTIAL_SECURE_DATA = "migrateCredentialSecureData";

    @NotNull
    public static final String MIGRATE_SDK_CERT_DATA = "migrateSDKCertData";

    @NotNull
    public static final String MTD_CONFIG_LAST_FETCH_TIME = "mtd_config_last_fetch_time";

    @NotNull
    public static final String NETWORK_DISCONNECT_TIME = "network_disconnect_time";

    @NotNull
    public static final String NON_IA_USER_HOST_MAP = "noniaUserHostMap";

    @NotNull
    public static final String OLD_USER_INPUT_FOR_INIT = "old_user_input_for_init";

    @NotNull
    public static final String OPDATA_UUID = "opdata_uuid";

    @NotNull
    public static final String P2P_FILE = "p2pfile";

    @NotNull
    public static final String PACKAGE_NAME = "package_name";

    @NotNull
    public static final String PAC_SCRIPT_DATA = "pac_script_data";

    @NotNull
    public static final String PASSCODE_EXPIRY_INTIMATED_TIME = "passcode_expiry_intimated_time";

    /**
     * PascalCase, like PASSCODE_STATUS and PASSCODE_VALUE, while the other passcode values are
     * snake_case.
     */
    @NotNull
    public static final String PASSCODE_HISTORY_DETAILS = "PasscodeHistoryDetails";

    @NotNull
    public static final String PASSCODE_SET_TIME = "passcode_set_time";

    @NotNull
    public static final String PASSCODE_STATUS = "PasscodeStatus";

    @NotNull
    public static final String PASSCODE_VALUE = "PasscodeValue";

    @NotNull
    public static final String PENDING_COMMANDS_KEY = "pending_commands_key";

    @NotNull
    public static final String PENDING_EVENTS = "pendingEvents";

    @NotNull
    public static final String POLICY_SIGNING_CERTIFICATE = "policy_signing_certificate";

    @NotNull
    public static final String POLICY_SIGNING_CERT_CHAIN = "policy_signing_cert_chain";

    @NotNull
    public static final String POLICY_SIGNING_CERT_CHAIN_LENGTH = "policy_signing_cert_chain_length";

    @NotNull
    public static final String POLICY_SIGNING_CERT_ENCODING = "policy_signing_cert_encoding";

    @NotNull
    public static final String POLICY_SIGNING_CERT_TYPE = "policy_signing_cert_type";

    @NotNull
    public static final String POLICY_SIGNING_ENABLED = "policy_signing_enabled";

    @NotNull
    public static final String PREV_SERVER_URL = "prevServerURL";

    @NotNull
    public static final String REFRESH_TIME = "refreshTime";

    @NotNull
    public static final String REGISTRATION_RETRY = "registrationRetry";

    @NotNull
    public static final String REMEMBER_ME = "remember_me";

    @NotNull
    public static final String SAMPLING_FREQ_MIN = "sampling_freq_min";

    @NotNull
    public static final String SCEP_ALTERNATIVE_NAME = "scep_alternative_name";

    @NotNull
    public static final String SCEP_CA_CERT_CHAIN_SIZE = "scep_ca_cert_chain_size";

    /**
     * Unlike its neighbours, the value ends in an underscore.
     */
    @NotNull
    public static final String SCEP_CA_CERT_PREFIX = "scep_ca_cert_";

    @NotNull
    public static final String SCEP_CERT_ALIAS = "scepCertAlias";

    @NotNull
    public static final String SCEP_CHALLENGE = "scep_challenge";

    @NotNull
    public static final String SCEP_ENROLLMENT_URL = "scep_enrollment_url";

    @NotNull
    public static final String SCEP_KEYSIZE = "scep_keysize";

    @NotNull
    public static final String SCEP_KEYUSAGE_FLAGS = "scep_keyusage_flags";

    @NotNull
    public static final String SCEP_KEY_TYPE = "scep_key_type";

    @NotNull
    public static final String SCEP_PENDING_ATTEMPT_COUNT = "scep_pending_attempt_count";

    @NotNull
    public static final String SCEP_PENDING_LAST_ATTEMPT_TIMESTAMP = "scep_pending_last_attempt_timestamp";

    @NotNull
    public static final String SCEP_PENDING_MAX_ATTEMPT_COUNT = "scep_pending_max_attempt_count";

    @NotNull
    public static final String SCEP_PRIVATE_KEY = "scep_private_key";

    @NotNull
    public static final String SCEP_SUBJECT_NAME = "scep_subject_name";

    @NotNull
    public static final String SDK_APP_UPDATE_NOTIFICATION_TIME = "sdk_app_update_notification_time";

    @NotNull
    public static final String SDK_CERT_IDENTIFIERS = "sdkCertIdentifiers";

    /**
     * Has no leading space, unlike the two enrollment config values that follow.
     */
    @NotNull
    public static final String SDK_ENROLLMENT_CONFIG_GROUP_ID = "sdk_enrollment_config_group_id";

    /**
     * The value begins with a space, which is part of it. The same text without the space is a
     * different key.
     */
    @NotNull
    public static final String SDK_ENROLLMENT_CONFIG_SERVER_URL = " sdk_enrollment_config_server_url";

    /**
     * Also begins with a space, like the server URL value above.
     */
    @NotNull
    public static final String SDK_ENROLLMENT_CONFIG_START_ACTIVITY = " sdk_enrollment_config_start_activity";

    @NotNull
    public static final String SDK_SETTINGS = "sdkSettings";

    @NotNull
    public static final String SDK_SETTINGS_FETCH_TIME = "sdk_settings_fetch_time";

    @NotNull
    public static final String SECURE_CHANNEL_URL = "secure_channel_url";

    @NotNull
    public static final String SECURITY_LEVEL = "security_level";

    @NotNull
    public static final String SERVER_CERT = "server_cert";

    @NotNull
    public static final String SERVER_TIME = "server_time";

    @NotNull
    public static final String SMIME_ENCRYPTION_CERT_ALIAS = "smimeEncryptionCertAlias";

    @NotNull
    public static final String SMIME_SIGNING_CERT_ALIAS = "smimeSigningCertAlias";

    @NotNull
    public static final String SRV_DETAILS_INPUT_SOURCE = "srv_details_input_source";

    /**
     * Unlike the other values, this one is dotted like an Android package name rather than a
     * single word or phrase.
     */
    @NotNull
    public static final String SSO_PACKAGE_NAME = "com.lanrilor.sso";

    @NotNull
    public static final String SUPPORT_EMAIL = "support_email";

    @NotNull
    public static final String SUPPORT_PHONE = "support_phone";

    @NotNull
    public static final String TUNNEL_SDK_CONFIG = "tunnel_sdk_config";

    @NotNull
    public static final String TUNNEL_SDK_CONFIG_STRING = "tunnel_sdk_config_string";

    @NotNull
    public static final String TUNNEL_SDK_LAST_FETCH_TIME = "tunnel_sdk_last_fetch_time";

    @NotNull
    public static final String UPGRADE_PASSCODE_VALIDATION_REQUIRED = "upgrade_passcode_validation_required";

    @NotNull
    public static final String USERNAME = "username";

    @NotNull
    public static final String USER_AGENT = "userAgent";

    @NotNull
    public static final String USER_ID = "userId";

    /**
     * Differs from the next value only in the case of its first letter, so the two are distinct
     * keys.
     */
    @NotNull
    public static final String USE_DEVICE_PIN_FOR_AUTHENTICATION = "useDevicePinForAuthentication";

    /**
     * Capital-first twin of the value above. Writing one does not change the other.
     */
    @NotNull
    public static final String USE_DEVICE_PIN_FOR_AUTHENTICATION_ALT = "UseDevicePinForAuthentication";

    @NotNull
    public static final String VIDM_SERVER_URL = "vidmServerUrl";

    @NotNull
    public static final String WEB_CLIP_PROFILE = "webclipprofile";

    @NotNull
    public static final String WORK_HOUR_ACCESS_PROFILE = "workHourAccessProfile";
    /**
     * Shared instance. The class keeps the default public constructor, so other instances can
     * still be made, and the static constants need no instance.
     */
    @NotNull
    public static final PreferenceKeys INSTANCE = new PreferenceKeys();
}
