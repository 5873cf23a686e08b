/*
 * Groups constant values shared across the SDK: package names of related apps and their display
 * labels, broadcast and intent actions, bundle and preference keys, log file names, and suffixes
 * appended to package names. There is no behavior, only static final fields. Callers compare
 * against these exact strings, so changing a value breaks matching with any app or broadcast that
 * still uses the old one.
 */
package com.lanrilor.sdk;

/**
 * Constants used in the LanriLor SDK
 */
public class SDKConstants {

    /**
     * The Workspace android app package name
     */
    public static final String PACKAGE_WORKSPACE = "com.lanrilor.workspace";
    /**
     * The LanriLor Agent android app package name
     */
    public static final String PACKAGE_ANDROID_AGENT = "com.lanrilor.androidagent";
    /**
     * The LanriLor Agent Hashtag android app package name
     */
    public static final String PACKAGE_ANDROID_AGENT_AFW_TEST_DEBUG = "com.lanrilor.androidagent.afwtestdebug";
    /**
     * The Workspace ONE android app package name
     */
    public static final String PACKAGE_VM_WORKSPACE = "com.lanrilor.vmworkspace";
    /**
     * Six entries that line up by index with PACKAGE_DISPLAY_NAMES. For example, index 1
     * "com.lanrilor.vmworkspace" pairs with "Workspace ONE", and index 5
     * "com.lanrilor.androidagent.afwtestdebug" with "Agent(Hashtag)". Only index 3 refers to a
     * constant; the others repeat literal values.
     */
    public static final String[] PACKAGE_NAMES = { "com.lanrilor.androidagent", "com.lanrilor.vmworkspace", "com.lanrilor.androidagent.connect", PACKAGE_WORKSPACE, "com.lanrilor.workspace.connect", "com.lanrilor.androidagent.afwtestdebug"};
    /**
     * Must keep the same length and order as PACKAGE_NAMES; inserting an entry in only one array
     * shifts every later label onto the wrong package.
     */
    public static final String[] PACKAGE_DISPLAY_NAMES = {"Agent","Workspace ONE", "Agent(Connect)", "Workspace", "Workspace(Connect)", "Agent(Hashtag)"};
    // Intent for all the apps
    /**
     * A broadcast is sent when application credentials are updated.
     */
    public static final String ACTION_CREDENTIALS_UPDATED = "com.lanrilor.sdk.INTENT_CREDENTIALS_UPDATED";
    /**
     * Shares the com.lanrilor.sdk.INTENT_ prefix with ACTION_CREDENTIALS_UPDATED and
     * ACTION_APPCONFIG_AVAILABLE.
     */
    public static final String ACTION_ANCHORAPP_UPGRADED = "com.lanrilor.sdk.INTENT_ANCHORAPP_UPGRADED";
    /**
     * The standard log file name
     */
    public static final String LOG_FILE_NAME = "awlog.txt";
    /**
     * Key name only; the value is not a file name like LOG_FILE_NAME.
     */
    public static final String REQ_APP_LOGS = "req_app_logs";
    /**
     * The timed log file name
     */
    public static final String TIMED_LOG_FILE_NAME = "awlog_timed.txt";
    /**
     * Added to a base package name to form the Connect variant. For example,
     * "com.lanrilor.workspace" becomes "com.lanrilor.workspace.connect", as listed in
     * PACKAGE_NAMES.
     */
    public static final String CONNECT_SUFFIX = ".connect";

    /**
     * Holds exactly the same string as PROFILE_BROADCAST_ACTION, so a receiver filtered on either
     * field matches the same broadcasts.
     */
    @Deprecated
    public static final String PROFILE_BROADCAST_ACTION_DEPRECATED = "com.lanrilor.sdk.PROFILE_BROADCAST_ACTION";
    public static final String PROFILE_BROADCAST_ACTION = "com.lanrilor.sdk.PROFILE_BROADCAST_ACTION";
    public static final String BROADCAST_ACTION = "com.lanrilor.sdk.BROADCAST";
    public static final String PROFILE_BROADCAST = "profile_broadcast";
    public static final String SDK_PROFILE_BROADCAST = "sdk_profile_broadcast";

    public static final String PROFILE_GROUP_TYPE = "profileGroupType";
    public static final String PROFILE_GROUP_UUID = "profileGroupUUID";
    public static final String PROFILE_GROUP_STATUS = "profileGroupStatus";
    public static final String LOGGING_SETTINGS_V2 = "LoggingSettingsV2";
    public static final String PROFILE_GROUP_TUNNEL_APP_LIST = "profile_group_tunnel_appList";
    public static final String TUNNEL_APP_LIST_OPERATION_TYPE = "tunnel_app_list_operation_type";
    public static final String TUNNEL_APP_PACKAGE_NAME = "tunnel_app_package_name";
    public static final String TUNNEL_UUID = "tunnel_UUID";
    /**
     * Starts with a dot, like CONNECT_SUFFIX, so it can be appended directly to a package name.
     */
    public static final String HIDE_ICON_SUFFIX = ".HIDE_ICON";
    public static final String TAG = "LanriLorSDK";
    public static final String UNHIDE_ICON_SUFFIX = ".UNHIDE_ICON";
    /**
     * Fully qualified interface name, in the same namespace as the action strings.
     */
    public static final String SERVICE_INTERFACE_NAME = "com.lanrilor.sdk.ILanriLorSDKService";
    public static final String KERBEROS_SITE = "KERBEROS_SITE";
    /**
     * INTENT_SERVICE_SUFFIX, CONTEXT_SERVICE_SUFFIX and BROADCAST_SUFFIX all begin with a dot for
     * appending to a package name.
     */
    public static final String INTENT_SERVICE_SUFFIX = ".LanriLorSDKIntentService";
    public static final String KERBEROS_SITE_USERNAME = "KERBEROS_SITE_USERNAME";
    public static final String BROADCAST_SUFFIX = ".airwatchsdk.BROADCAST";
    public static final String KERBEROS_SITE_PASSWORD = "KERBEROS_SITE_PASSWORD";
    public static final String ENROLLED_ANCHOR_APP_PKG_NAME_KEY = "awSdkEnrolledAnchorAppPkgName";
    public static final String CONFIGURATION_TAG = "configuration";
    public static final String ENROLLED_ANCHOR_APP_PKG_NAME_VERSION_KEY = "awSdkEnrolledAnchorAppPkgNameVersion";
    public static final String NAME_KEY = "name";

    public static final String CONTEXT_SERVICE_SUFFIX = ".LanriLorSDKContextService";
    public static final String VALUE_KEY = "value";
    public static final String ACTION_APPCONFIG_AVAILABLE = "com.lanrilor.sdk.INTENT_APPCONFIG_AVAILABLE";
    public static final String EXTRA_ALARM_VARIANT_ID = "extra_alarm_variant_id";
    public static final String MESSAGE_TYPE_KEY = "message_type";
    public static final String ACTION_APP_CONFIGURATION_CHANGED = "com.lanrilor.intent.action.APPLICATION_CONFIGURATION_CHANGED";
    public static final String MESSAGE_TOKEN_KEY = "message_token";
    public static final String ACTION_AUTO_ENROLLMENT_FINISHED = "com.lanrilor.intent.action.auto_enrollment_finished";
    public static final String IS_LOCAL_BROADCAST_KEY = "is_local_broadcast";
    /**
     * Has the same value as SECONDARY_INT_ONE, so a comparison against the value alone cannot tell
     * the two apart.
     */
    public static final int PRIMARY_INT_ONE = 1;
    public static final String APPLICATION_PROFILE_KEY = "application_profile";
    public static final String BROADCAST_FROM_KEY = "broadcast_from";
    public static final String PROFILE_ID_KEY = "profile_id";
    public static final String AUTO_ENROLLMENT_ERROR_KEY = "auto_enrollment_error";
    public static final String CLEAR_APP_DATA_KEY = "clear_app_data";
    public static final String AUTO_ENROLLMENT_ERROR_REASON_KEY = "auto_enrollment_error_reason";
    public static final String NEED_CLEAR_APPDATA_KEY = "need_clear_appdata";
    public static final String SDK_CLEAR_APP = "SDKClearApp";
    public static final String CLEAR_APP_REQUEST_CODE_KEY = "clear_app_request_code";
    public static final String OTHER = "Other";
    public static final String DEVICE_COMPROMISED_KEY = "device_compromised";
    public static final String SDK_FRAMEWORK_SSO = "sdk_framework_sso";
    public static final String ANCHOR_APP_STATUS_KEY = "anchor_app_status";
    public static final String SDK_FRAMEWORK_ADMIN = "sdk_framework_admin";
    public static final String OG_UPDATE_STATUS_KEY = "og_update_status";
    public static final String SDK_FRAMEWORK_WIPE = "sdk_framework_wipe";
    public static final String ANCHOR_APP_UPGRADED_KEY = "anchor_app_upgraded";
    public static final String CLEAR_APP_CHANNEL = "CLEAR_APP_CHANNEL";
    public static final String APP_CONFIG_CHANGED_KEY = "app_config_changed";
    public static final String SDK_FRAMEWORK_ANCHOR_SESSION = "sdk_framework_anchor_session";
    public static final String IS_ANCHORAPP_UPGRADE_KEY = "is_anchorapp_upgrade";
    public static final String DEV_NOTIFICATION_ID_KEY = "dev_notification_id";
    public static final String ENROLLMENT_COMPLETE_KEY = "enrollment_complete";
    public static final String DEV_CHANNEL_KEY = "dev_channel";
    public static final String ANCHOR_APP_CHECK_IN_KEY = "anchor_app_check_in";
    /**
     * A fixed int rather than a string, unlike most of the surrounding keys.
     */
    public static final int DEFAULT_NOTIFICATION_ID = 124;
    public static final String ANCHOR_APP_CHECK_OUT_KEY = "anchor_app_check_out";
    /**
     * Equal to PRIMARY_INT_ONE; both are 1.
     */
    public static final int SECONDARY_INT_ONE = 1;

}
