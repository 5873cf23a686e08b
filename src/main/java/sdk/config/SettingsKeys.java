/*
 * Names the string keys used for SDK and app settings entries, such as passcode, certificate,
 * branding, geofencing, data-loss-prevention, compromise, app-tunnel, logging, network-access and
 * revocation values. Every member is a String constant that its callers reference by name instead
 * of repeating the literal. The key texts mix PascalCase, camelCase and snake_case, and each
 * constant holds its text exactly as written. Some constants share a value: PASSCODE_POLICY_ID and
 * COMPROMISED_POLICY_ID are both "policyId", and ENABLE_PRINTING and DLP_ENABLE_PRINTING are both
 * "EnablePrinting". The interface declares no methods.
 */
package sdk.config;

/**
 * Fields in an interface are implicitly public, static and final, so each key here is a
 * compile-time constant that can be used in switch cases.
 */
public interface SettingsKeys {

    /**
     * Passcode-related keys are spread through the list, not grouped: BiometricMode,
     * MinimumPasscodeLength, MaximumPasscodeAge, PasscodeHistory, PasscodeTimeout,
     * MaximumFailedAttempts and PasscodeMode.
     */
    String BIOMETRIC_MODE = "BiometricMode";
    String USERNAME = "Username";
    /**
     * The smime_ keys form a set: ocsp_enabled, revocation_check_type, url, status_ttl, use_aia,
     * enforce_nonce, strictness_setting and preferred_trust_store. The tls_ keys further down
     * repeat the same suffixes.
     */
    String SMIME_OCSP_ENABLED = "smime_ocsp_enabled";
    String ALLOW_SIMPLE = "AllowSimple";
    String PASSWORD = "Password";
    String SMIME_REVOCATION_CHECK_TYPE = "smime_revocation_check_type";
    String MINIMUM_PASSCODE_LENGTH = "MinimumPasscodeLength";
    String USE_AUTHENTICATION = "UseAuthentication";
    String SMIME_REVOCATION_CHECK_URL = "smime_revocation_check_url";
    String MINIMUM_NUMBER_COMPLEX_CHARACTERS = "MinimumNumberComplexCharacters";
    /**
     * Lowercase snake_case like the smime_ and tls_ keys, unlike the PascalCase MAG keys further
     * down such as MAGProxyServer.
     */
    String MAG_RETRY_COMMAND = "mag_retry_command";
    String SMIME_REVOCATION_STATUS_TTL = "smime_revocation_status_ttl";
    String MAXIMUM_PASSCODE_AGE = "MaximumPasscodeAge";
    String MAG_RETRY_CP = "mag_retry_cp";
    String SMIME_REVOCATION_CHECK_USE_AIA = "smime_revocation_check_use_aia";
    String PASSCODE_HISTORY = "PasscodeHistory";
    String URL_SOURCE = "UrlSource";
    String SMIME_REVOCATION_CHECK_ENFORCE_NONCE = "smime_revocation_check_enforce_nonce";
    String MINIMUM_COMPLEX_CHARACTERS = "MinimumComplexCharacters";
    String AUTO_CONFIG = "AutoConfig";
    String SMIME_REVOCATION_CHECK_STRICTNESS_SETTING = "smime_revocation_check_strictness_setting";
    String PASSCODE_TIMEOUT = "PasscodeTimeout";
    String CERTIFICATES_V2 = "CertificatesV2";
    String SMIME_REVOCATION_CHECK_PREFERRED_TRUST_STORE = "smime_revocation_check_preferred_trust_store";
    String MAXIMUM_FAILED_ATTEMPTS = "MaximumFailedAttempts";
    String CERTIFICATE_ISSUER = "CertificateIssuer";
    String TUNNEL_SDK_URLS = "TunnelSdkUrls";
    /**
     * Holds the same text as COMPROMISED_POLICY_ID, so the two constants name one key string.
     */
    String PASSCODE_POLICY_ID = "policyId";
    String CERTIFICATE_ISSUER_VALUE = "CertificateIssuerValue";
    String TUNNEL_SDK_SETTINGS_ENDPOINT = "TunnelSdkSettingsEndpoint";
    String PACKAGE_ID = "packageid";
    String ENABLE_SINGLE_SIGN_ON = "EnableSingleSignOn";
    String ISSUER_TOKEN = "IssuerToken";
    /**
     * The key text is "IxraRiaSettings" even though the constant name differs; only the text
     * appears in stored or fetched data.
     */
    String CONDITIONAL_ACCESS_SETTINGS = "IxraRiaSettings";
    String BRANDING_SETTINGS_V2 = "BrandingSettingsV2";
    String ENABLE_INTEGRATED_AUTHENTICATION = "EnableIntegratedAuthentication";
    String CONFIGURATION_GROUP_ID = "ConfigurationGroupID";
    /**
     * Both compliance URL keys embed the same IxraRia wording as CONDITIONAL_ACCESS_SETTINGS.
     */
    String COMPLIANCE_CONDITIONAL_ACCESS_CONFIGURATION_URL = "ComplianceIxraRiaConfigurationUrl";
    String ENABLE_BRANDING = "EnableBranding";
    String ALLOWED_SITES = "AllowedSites";
    String CERTIFICATE_SOURCE = "CertificateSource";
    String COMPLIANCE_CONDITIONAL_ACCESS_REPORTING_URL = "ComplianceIxraRiaReportingUrl";
    String TOOLBAR_COLOR = "ToolbarColor";
    String USE_ENROLLMENT_CREDENTIALS = "UseEnrollmentCredentials";
    String KEY_USAGE = "KeyUsage";
    /**
     * Marked deprecated along with HMAC_TOKEN, USER_AGENT, GROUP_ID and SDK_SETTINGS; all five use
     * camelCase text. References compile with a deprecation warning.
     */
    @Deprecated
    String SERVER_URL = "serverUrl";
    String TOOLBAR_TEXT_COLOR = "ToolbarTextColor";
    String USE_CERTIFICATE = "UseCertificate";
    String GEOFENCING_SETTINGS_V2 = "GeofencingSettingsV2";
    @Deprecated
    String HMAC_TOKEN = "hmacToken";
    String BACKGROUND_SMALL = "BackgroundSmall";
    String ALLOWED_SITES_WITH_CERTIFICATE = "AllowedSitesWithCertificate";
    String ENABLE_GEOFENCING = "EnableGeofencing";
    /**
     * camelCase, unlike the PascalCase keys around it.
     */
    String SCHEDULING_TIME = "schedulingTime";
    String BACKGROUND_MEDIUM = "BackgroundMedium";
    String ENABLE_KERBEROS = "EnableKerberos";
    String NAME = "Name";
    @Deprecated
    String USER_AGENT = "userAgent";
    String BACKGROUND_LARGE = "BackgroundLarge";
    String KERBEROS_REALM = "KerberosRealm";
    String RADIUS = "Radius";
    @Deprecated
    String GROUP_ID = "groupId";
    String BACKGROUND_XLARGE = "BackgroundXLarge";
    String KDC_SERVER_IP = "KdcServerIp";
    String UNIQUE_ID = "UniqueId";
    @Deprecated
    String SDK_SETTINGS = "sdkSettings";
    String PRIMARY_TEXT_COLOR = "PrimaryTextColor";
    String KKDCP_SERVER = "Kkdcpserver";
    /**
     * CENTER_X, CENTER_Y, RADIUS, NAME and UNIQUE_ID sit near ENABLE_GEOFENCING and
     * GEOFENCE_AREA_COUNT in this list.
     */
    String CENTER_X = "CenterX";
    String PRIMARY_COLOR = "PrimaryColor";
    String DATA_LOSS_PREVENTION_V2 = "DataLossPreventionV2";
    String CENTER_Y = "CenterY";
    String SECONDARY_COLOR = "SecondaryColor";
    String ENABLE_DATA_LOSS_PREVENTION = "EnableDataLossPrevention";
    String GEOFENCE_AREA_COUNT = "GeofenceAreaCount";
    String SECONDARY_TEXT_COLOR = "SecondaryTextColor";
    String ENABLE_BLUETOOTH = "EnableBluetooth";
    String ANALYTICS_SETTINGS_V2 = "AnalyticsSettingsV2";
    String COMPANY_LOGO_PHONE = "CompanyLogoPhone";
    String ENABLE_CAMERA = "EnableCamera";
    String ENABLE_ANALYTICS = "EnableAnalytics";
    String COMPANY_LOGO_PHONE_HIGH_RES = "CompanyLogoPhoneHighRes";
    /**
     * Holds the same text as DLP_ENABLE_PRINTING, so either constant names the same key.
     */
    String ENABLE_PRINTING = "EnablePrinting";
    String ON_DEVICE_COMPLIANCE_POLICIES = "OnDeviceCompliancePolicies";
    String COMPANY_LOGO_TABLET = "CompanyLogoTablet";
    String ENABLE_COPY_PASTE = "EnableCopyPaste";
    String COMPROMISED_PROTECTION = "CompromisedProtection";
    String COMPANY_LOGO_TABLET_HIGH_RES = "CompanyLogoTabletHighRes";
    String COMPROMISED_POLICIES_V2 = "CompromisedPoliciesV2";
    String ENABLE_COPY_PASTE_IN_TO = "EnableCopyPasteInTo";
    String ENABLE_OFFLINE_ACCESS = "EnableOfflineAccess";
    String ENABLE_COMPROMISED_PROTECTION = "EnableCompromisedProtection";
    String ENABLE_LOCATION_SERVICES = "EnableLocationServices";
    String MAXIMUM_PERIOD_ALLOWED_OFFLINE = "MaximumPeriodAllowedOffline";
    String ACTION_ON_DEVICE_COMPROMISE = "ActionOnDeviceCompromise";
    String ENABLE_COMPOSING_EMAIL = "EnableComposingEmail";
    String ENABLE_OS_VERSION = "EnableOSVersion";
    /**
     * Same text as PASSCODE_POLICY_ID; a lookup by either constant reads the same entry.
     */
    String COMPROMISED_POLICY_ID = "policyId";
    String LIMIT_DOCUMENTS_TO_OPEN_ONLY_IN_APPROVED_APPS = "LimitDocumentstoOpenOnlyinApprovedApps";
    String ANDROID_OS_VERSION = "AndroidOSVersion";
    String CUSTOM_SETTINGS_V2 = "CustomSettingsV2";
    String ALLOWED_APPLICATIONS = "AllowedApplications";
    String ANDROID_OS_VERSION_OPERATOR = "AndroidOSVersionOperator";
    String CUSTOM_SETTINGS = "CustomSettings";
    String ENABLE_SCREENSHOT = "EnableScreenshot";
    String OS_VERSION_ACTION = "OSVersionAction";
    /**
     * Snake_case, like the revocation keys.
     */
    String PLAY_SERVICES_VERSION_CHECK_REQUIRED = "playservices_version_check_required";
    String OVERLAY_TEXT = "OverlayText";
    String ENABLE_SECURITY_PATCH_DATE = "EnableSecurityPatchDate";
    /**
     * Entirely lowercase, unlike the neighbouring keys.
     */
    String FW_POLICY = "fwpolicy";
    String ENABLE_WATERMARK = "EnableWatermark";
    String SECURITY_PATCH_DATE = "SecurityPatchDate";
    String INSTALLER_SOURCE_TYPE = "installerSourceType";
    /**
     * A second name for "EnablePrinting", identical to ENABLE_PRINTING.
     */
    String DLP_ENABLE_PRINTING = "EnablePrinting";
    String SECURITY_PATCH_DATE_ACTION = "SecurityPatchDateAction";
    String INSTALLER_SOURCE_LIST = "installerSourceList";
    String APP_TUNNELING_POLICIES_V2 = "AppTunnelingPoliciesV2";
    String APP_VERSION_VALUE = "AppVersionValue";
    String ALLOWED_LIST = "AllowedList";
    String ENABLE_APP_TUNNEL = "EnableAppTunnel";
    String APP_VERSION_OPERATOR = "AppVersionOperator";
    String BANNED_LIST = "BannedList";
    String APP_TUNNEL_MODE = "AppTunnelMode";
    String ENABLE_APP_VERSION = "EnableAppVersion";
    String LOGGING_SETTINGS_V2 = "LoggingSettingsV2";
    String APP_TUNNEL_DOMAINS = "AppTunnelDomains";
    String SDK_COMPLIANCE_DELIVERY_ENDPOINT = "SdkComplianceDeliveryEndpoint";
    String ENABLE_LOGGING = "EnableLogging";
    String ALLOW_NON_FQDN_DOMAINS = "AllowNonFQDNDomains";
    String SDK_COMPLIANCE_REPORTING_ENDPOINT = "SdkComplianceReportingEndpoint";
    String LOGGING_LEVEL = "LoggingLevel";
    String MAG_PROXY_SERVER = "MAGProxyServer";
    String REVOCATION_CONFIG = "RevocationConfig";
    String SEND_LOGS_OVER_WIFI = "SendLogsOverWifi";
    String MAG_HTTP_PORT = "MAGHttpPort";
    /**
     * The text is a PascalCase flag name, in the style of most keys in this list.
     */
    String IS_REVOCATION_CONFIG_MIGRATION_DONE = "IsRevocationConfigMigrationDone";
    String NETWORK_ACCESS_V2 = "NetworkAccessV2";
    String MAG_HTTPS_PORT = "MAGHttpsPort";
    String REVOCATION_CHECK = "RevocationCheck";
    String ENABLE_NETWORK_ACCESS = "EnableNetworkAccess";
    String MAG_USE_PUBLIC_SSL = "MAGUsePublicSSL";
    /**
     * First of the tls_ revocation keys, which use the same suffixes as the smime_ set above.
     */
    String TLS_OCSP_ENABLED = "tls_ocsp_enabled";
    String ALLOW_CELLULAR_CONNECTION = "AllowCellularConnection";
    String MAG_SSL_CERTIFICATE = "MAGSslCertificate";
    String TLS_REVOCATION_CHECK_TYPE = "tls_revocation_check_type";
    String ALLOW_WIFI_CONNECTION = "AllowWiFiConnection";
    String CREDENTIALS_SETTINGS_V2 = "CredentialsSettingsV2";
    String TLS_REVOCATION_CHECK_URL = "tls_revocation_check_url";
    String ALLOWED_SSIDS = "AllowedSSIDs";
    String CERTIFICATE_PASSWORD = "CertificatePassword";
    String TLS_REVOCATION_STATUS_TTL = "tls_revocation_status_ttl";
    String OFFLINE_ACCESS_POLICIES_V2 = "OfflineAccessPoliciesV2";
    String CERTIFICATE_DATA = "CertificateData";
    String TLS_REVOCATION_CHECK_USE_AIA = "tls_revocation_check_use_aia";
    String PASSCODE_POLICIES_V2 = "PasscodePoliciesV2";
    String PROXY_URL = "ProxyUrl";
    String TLS_REVOCATION_CHECK_ENFORCE_NONCE = "tls_revocation_check_enforce_nonce";
    String PASSCODE_MODE = "PasscodeMode";
    String ENABLE_STANDARD_PROXY = "EnableStandardProxy";
    String TLS_REVOCATION_CHECK_STRICTNESS_SETTING = "tls_revocation_check_strictness_setting";
    String AUTHENTICATION_TYPE = "AuthenticationType";
    String PROXY_PORT = "ProxyPort";
    /**
     * The list ends here; new keys need a text that no other constant already uses, unless sharing
     * one key string is the intent.
     */
    String TLS_REVOCATION_CHECK_PREFERRED_TRUST_STORE = "tls_revocation_check_preferred_trust_store";
}
