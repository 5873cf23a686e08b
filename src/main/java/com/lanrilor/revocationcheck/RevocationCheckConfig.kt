/*
 * Carries a fixed set of revocation-check settings as Int codes plus a URL string, assembled only
 * through the nested builder. The builder starts every field at the companion DEFAULT_ constants,
 * so fields the caller never sets keep those codes, and its setters return the builder for
 * chaining. build hands the builder to the private constructor, which copies each value once.
 * Instances round-trip through JSON with one shared Gson: toJSON and toString write the fields,
 * and fromJson reads them back, falling back to defaultConfig when parsing throws. equals and
 * hashCode treat the URL without regard to case and the other fields exactly.
 */
package com.lanrilor.revocationcheck

import com.google.gson.GsonBuilder
import app.util.Logger as LanriLorLogger
import app.util.ObjectUtil

/**
 * Values are copied out of the builder at construction, so later setter calls on the same builder
 * do not change a config that is already built.
 */
class RevocationCheckConfig private constructor(builder: RevocationCheckConfig.RevocationCheckConfigBuilder) {

    /**
     * Meant to hold REVOCATION_CHECK_DISABLED (0) or REVOCATION_CHECK_ENABLED_OCSP (1); the
     * annotation is only a marker and the value is not range-checked here.
     */
    @EnabledSetting
    val revocationCheckUsingOCSPEnabled: Int = builder.getRevocationCheckUsingOCSPEnabled()
    val revocationCheckUrl: String = builder.getRevocationCheckUrl()
    @RevocationCheckUseAiaSetting
    val revocationCheckUseAia: Int = builder.getRevocationCheckUseAia()
    @RevocationCheckTypeSetting
    val revocationCheckType: Int = builder.getRevocationCheckType()
    @NonceEnforcementSetting
    val revocationCheckNonceEnforced: Int = builder.getRevocationCheckNonceEnforced()
    /**
     * A number of days with no annotation or range check, so zero or negative values are stored as
     * given; computeExpiry in the response class treats values of 0 or below as "use the 7-day
     * default".
     */
    val revocationStatusTtl: Int = builder.getRevocationStatusTtl()
    @TrustStorePreferenceSetting
    val trustStorePreference: Int = builder.getTrustStorePreference()
    @RevocationStrictnessSetting
    val revocationStrictness: Int = builder.getRevocationStrictness()
    @ResponseVerificationSetting
    val revocationCheckResponseVerificationSetting: Int = builder.getRevocationCheckResponseVerificationSetting()

    /**
     * Source-retention marker annotations that tag which group of companion constants an Int field
     * or setter parameter is meant to hold; they have no members and are dropped at compile time,
     * so they document the values rather than validate them.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EnabledSetting

    @Retention(AnnotationRetention.SOURCE)
    annotation class ResponseVerificationSetting

    @Retention(AnnotationRetention.SOURCE)
    annotation class NonceEnforcementSetting

    @Retention(AnnotationRetention.SOURCE)
    annotation class RevocationCheckUseAiaSetting

    @Retention(AnnotationRetention.SOURCE)
    annotation class RevocationCheckTypeSetting

    @Retention(AnnotationRetention.SOURCE)
    annotation class TrustStorePreferenceSetting

    @Retention(AnnotationRetention.SOURCE)
    annotation class RevocationStrictnessSetting

    /**
     * Mutable holder whose fields all start at the matching DEFAULT_ constant; the getters exist
     * so the outer class's private constructor can read the values.
     */
    class RevocationCheckConfigBuilder {

        private var revocationCheckUsingOCSPEnabled: Int = RevocationCheckConfig.DEFAULT_REVOCATION_CHECK_ENABLED_SETTING
        private var revocationStrictness: Int = RevocationCheckConfig.DEFAULT_REVOCATION_CHECK_STRICTNESS_SETTING
        private var revocationCheckUrl: String = RevocationCheckConfig.DEFAULT_REVOCATION_CHECK_URL_SETTING
        private var revocationCheckUseAia: Int = RevocationCheckConfig.DEFAULT_REVOCATION_CHECK_USE_AIA_SETTING
        private var revocationCheckType: Int = RevocationCheckConfig.DEFAULT_REVOCATION_CHECK_TYPE_SETTING
        private var revocationCheckNonceEnforced: Int = RevocationCheckConfig.DEFAULT_REVOCATION_CHECK_NONCE_SETTING
        private var revocationStatusTtl: Int = RevocationCheckConfig.DEFAULT_REVOCATION_STATUS_TTL_IN_DAYS
        private var trustStorePreference: Int = RevocationCheckConfig.DEFAULT_REVOCATION_CHECK_TRUST_STORE_SETTING
        private var revocationCheckResponseVerificationSetting: Int = RevocationCheckConfig.DEFAULT_REVOCATION_CHECK_RESPONSE_VERIFICATION_SETTING

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several independent configs.
         */
        fun build(): RevocationCheckConfig {
            return RevocationCheckConfig(this)
        }

        fun getRevocationCheckUsingOCSPEnabled(): Int {
            return revocationCheckUsingOCSPEnabled
        }

        fun getRevocationCheckNonceEnforced(): Int {
            return revocationCheckNonceEnforced
        }

        fun getRevocationCheckUrl(): String {
            return revocationCheckUrl
        }

        fun getRevocationCheckResponseVerificationSetting(): Int {
            return revocationCheckResponseVerificationSetting
        }

        fun getRevocationCheckType(): Int {
            return revocationCheckType
        }

        fun getRevocationCheckUseAia(): Int {
            return revocationCheckUseAia
        }

        fun getRevocationStatusTtl(): Int {
            return revocationStatusTtl
        }

        fun getRevocationStrictness(): Int {
            return revocationStrictness
        }

        fun getTrustStorePreference(): Int {
            return trustStorePreference
        }

        /**
         * Like every setter here, stores the value unchanged without checking it against its
         * constant group and returns this for chaining.
         */
        fun setRevocationCheckUsingOCSPEnabled(@EnabledSetting value: Int): RevocationCheckConfigBuilder {
            revocationCheckUsingOCSPEnabled = value
            return this
        }

        fun setRevocationCheckNonceEnforced(@EnabledSetting value: Int): RevocationCheckConfigBuilder {
            revocationCheckNonceEnforced = value
            return this
        }

        /**
         * Any string is accepted, including the empty default; equals and hashCode later ignore
         * its letter case.
         */
        fun setRevocationCheckUrl(url: String): RevocationCheckConfigBuilder {
            revocationCheckUrl = url
            return this
        }

        fun setRevocationCheckType(@RevocationCheckTypeSetting value: Int): RevocationCheckConfigBuilder {
            revocationCheckType = value
            return this
        }

        fun setRevocationCheckUseAia(@RevocationCheckUseAiaSetting value: Int): RevocationCheckConfigBuilder {
            revocationCheckUseAia = value
            return this
        }

        fun setRevocationCheckResponseVerificationSetting(@ResponseVerificationSetting value: Int): RevocationCheckConfigBuilder {
            revocationCheckResponseVerificationSetting = value
            return this
        }

        fun setRevocationStatusTtl(value: Int): RevocationCheckConfigBuilder {
            revocationStatusTtl = value
            return this
        }

        fun setRevocationStrictness(@RevocationStrictnessSetting value: Int): RevocationCheckConfigBuilder {
            revocationStrictness = value
            return this
        }

        fun setTrustStorePreference(@TrustStorePreferenceSetting value: Int): RevocationCheckConfigBuilder {
            trustStorePreference = value
            return this
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other is RevocationCheckConfig) {
            // The URL is compared with ignoreCase, so configs whose URLs differ only in letter
            // case are equal; every Int field must match exactly. Anything that is not a
            // RevocationCheckConfig, null included, falls through to false.
            return other.revocationCheckUsingOCSPEnabled == this.revocationCheckUsingOCSPEnabled &&
                    other.revocationCheckType == this.revocationCheckType &&
                    other.revocationCheckUseAia == this.revocationCheckUseAia &&
                    other.revocationCheckNonceEnforced == this.revocationCheckNonceEnforced &&
                    other.revocationCheckUrl.equals(this.revocationCheckUrl, ignoreCase = true) &&
                    other.revocationStatusTtl == this.revocationStatusTtl &&
                    other.trustStorePreference == this.trustStorePreference &&
                    other.revocationStrictness == this.revocationStrictness &&
                    other.revocationCheckResponseVerificationSetting == this.revocationCheckResponseVerificationSetting
        }

        return false
    }

    override fun hashCode(): Int {
        // The URL is hashed as a list of characters, each upper-cased and then lower-cased, so
        // URLs that are equal under ignoreCase give the same list. For example, "OCSP" and "ocsp"
        // both become o, c, s, p, which keeps hashCode consistent with equals.
        return ObjectUtil.hashAll(revocationCheckUsingOCSPEnabled, revocationStrictness, revocationCheckUrl?.map { Character.toLowerCase(Character.toUpperCase(it)) }, revocationCheckUseAia, revocationCheckType, revocationCheckNonceEnforced, revocationStatusTtl, trustStorePreference, revocationCheckResponseVerificationSetting)
    }

    fun toJSON(): String {
        // HTML escaping is turned off on the shared Gson, so characters such as < > & = in the URL
        // are written literally rather than as unicode escapes.
        return gson.toJson(this)
    }

    override fun toString(): String {
        return toJSON()
    }

    companion object {

        /**
         * Constants come in groups per setting, a DEFAULT_ value followed by the allowed codes,
         * and each default equals one code in its group. For example,
         * DEFAULT_REVOCATION_CHECK_USE_AIA_SETTING is 1, the same as
         * REVOCATION_CHECK_USE_AIA_ENABLED.
         */
        const val DEFAULT_REVOCATION_CHECK_ENABLED_SETTING = 0
        const val REVOCATION_CHECK_DISABLED = 0
        const val REVOCATION_CHECK_ENABLED_OCSP = 1
        const val DEFAULT_REVOCATION_CHECK_NONCE_SETTING = 0
        const val ENFORCE_NONCE_DISABLED = 0
        const val ENFORCE_NONCE_ENABLED = 1
        const val DEFAULT_REVOCATION_CHECK_TYPE_SETTING = 0
        const val REVOCATION_CHECK_TYPE_ENTIRE_CHAIN = 0
        const val REVOCATION_CHECK_TYPE_LEAF_CERT_ONLY = 1
        /**
         * Unlike its neighbours this is a day count, not a code.
         */
        const val DEFAULT_REVOCATION_STATUS_TTL_IN_DAYS = 7
        const val DEFAULT_REVOCATION_CHECK_URL_SETTING = ""
        const val DEFAULT_REVOCATION_CHECK_USE_AIA_SETTING = 1
        const val REVOCATION_CHECK_USE_AIA_DISABLED = 0
        const val REVOCATION_CHECK_USE_AIA_ENABLED = 1
        const val REVOCATION_CHECK_USE_AIA_REQUIRED = 2
        const val DEFAULT_REVOCATION_CHECK_STRICTNESS_SETTING = 0
        const val REVOCATION_STRICTNESS_IGNORE = 0
        const val REVOCATION_STRICTNESS_MODERATE = 1
        const val REVOCATION_STRICTNESS_STRICT = 2
        const val DEFAULT_REVOCATION_CHECK_TRUST_STORE_SETTING = 0
        const val DEVICE_TRUST_STORE_AND_SDK_PROFILE_TRUST_STORE = 0
        const val SDK_PROFILE_TRUST_STORE = 1
        const val DEFAULT_REVOCATION_CHECK_RESPONSE_VERIFICATION_SETTING = 0
        const val REVOCATION_CHECK_VERIFICATION_DISABLE_TRUST_OTHER_FLAG = 0
        const val REVOCATION_CHECK_VERIFICATION_ENABLE_TRUST_OTHER_FLAG = 1
        private const val TAG = "RevocationCheckConfig"

        /**
         * One Gson instance is shared by every config for both toJSON and fromJson.
         */
        private val gson = GsonBuilder().disableHtmlEscaping().create()

        /**
         * Returns null when the input is null, the parsed config on success, and defaultConfig()
         * when Gson throws for any reason.
         */
        fun fromJson(revocationCheckConfig: String?): RevocationCheckConfig? {
            var config: RevocationCheckConfig? = null
            if (revocationCheckConfig != null) {
                try {
                    // Gson fills the fields from the JSON itself and cannot call the
                    // builder-taking constructor, so builder defaults are not applied on this
                    // path.
                    config = gson.fromJson(revocationCheckConfig, RevocationCheckConfig::class.java)
                } catch (exception: Exception) {
                    // The raw input string is written to the log before the defaults are
                    // substituted.
                    LanriLorLogger.info(TAG, "Failed to parse revocation config: $revocationCheckConfig, returning default config")
                    config = defaultConfig()
                }

            }
            return config
        }

        fun defaultConfig(): RevocationCheckConfig {
            // Every field except the response-verification setting is set explicitly; that one
            // keeps the builder's initial value, which is the same DEFAULT_ constant.
            return RevocationCheckConfigBuilder()
                    .setRevocationCheckUsingOCSPEnabled(DEFAULT_REVOCATION_CHECK_ENABLED_SETTING)
                    .setRevocationCheckNonceEnforced(DEFAULT_REVOCATION_CHECK_NONCE_SETTING)
                    .setRevocationCheckUrl(DEFAULT_REVOCATION_CHECK_URL_SETTING)
                    .setRevocationCheckUseAia(DEFAULT_REVOCATION_CHECK_USE_AIA_SETTING)
                    .setRevocationCheckType(DEFAULT_REVOCATION_CHECK_TYPE_SETTING)
                    .setRevocationStatusTtl(DEFAULT_REVOCATION_STATUS_TTL_IN_DAYS)
                    .setTrustStorePreference(DEFAULT_REVOCATION_CHECK_TRUST_STORE_SETTING)
                    .setRevocationStrictness(DEFAULT_REVOCATION_CHECK_STRICTNESS_SETTING)
                    .build()
        }
    }
}
