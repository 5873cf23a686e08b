package sdk.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * A type that provides access to SDK flags.
*
 * See the public {@code KEY_*} constants and {@link #getBooleanOrDefault(String, boolean)}.
 */
@SuppressWarnings("WeakerAccess, unused")
public class SdkFlags {
    public static final String KEY_ENCODED_FLAG = "HpdpwfquTuptYjVhJxxL";

    /**
     * Boolean. True if escrow is disabled.
     */
    public static final String KEY_IS_ESCROW_DISABLED = "isEscrowDisabled";

    /**
     * Boolean. True to allow COPE enrollment on the personal side;
     * Default is false.
     */
    public static final String KEY_ALLOW_COPE_PERSONAL_SIDE_ENROLLMENT =
        "allowCopePersonalSideEnrollment";

    /**
     * Boolean. True to enable inactive compliance.
     */
        public static final String KEY_ENABLE_INACTIVE_COMPLIANCE =
        "enableInactiveCompliance";
    /**
     * Boolean. True to allow secure channel version V3.
     */
    public static final String KEY_ALLOW_SECURE_CHANNEL_VERSION_V3 =
            "allowSecureChannelVersionV3";
    /**
     * Boolean. True if p2p ia cert share functionality is enabled.
     */
    public static final String KEY_ENABLE_P2P_IA_CERT_SHARE = "enableP2PIACertShare";
    public static final String KEY_ALLOW_DCD_FOR_COMPROMISED_DETECTION = "allowDcdForCompromisedDetection";
    public static final String KEY_OPERATIONAL_DATA = "operationalData";
    public static final String KEY_STORE_SSL_PINNING_FAILURE = "storeSSLPinningFailure";
    public static final String KEY_VIDM_CONDITIONAL_ACCESS = "vidmIxraRia";
    /**
     * Feature flag to check if featured module is enabled.
     */
    public static final String KEY_IS_FEATURED_MODULE_ENABLED = "isFeaturedModuleEnabled";
    /**
     * Feature flag to check if WorkHour Access is enabled.
     */
    public static final String KEY_WORK_HOUR_ACCESS_ENABLED = "workHourAccessEnabled";
    /**
     * Feature flag for the app EMM feature.
     */
    public static final String KEY_APP_EMM_FEATURE_ENABLED = "AppEMMFeatureEnabled";
    /**
     * Feature flag for the new crypto code.
     */
    public static final String KEY_NEW_CRYPTO_ENABLED = "NEW_CRYPTO_ENABLED";
    public static final String KEY_ENCODED_SETTING = "ySkLBP75pZmzvkaSJyUo";

    /**
     * Never holds null values, because putValue removes the key instead.
     */
    public Map<String, Object> values = new HashMap<>();

    /** Clears all settings. */
    public void clearSettings() {
        values.clear();
    }

    /** Returns the value of the setting. */
    @Nullable
    public Object getValue(String key) {
        return values.get(key);
    }

    /** 
     * Returns the map of all settings. 
     * The caller takes ownership of the new map and is free to modify it.
     */
    @NonNull
    public Map<String, Object> getAllSettings() {
        // A shallow copy: changes to the map don't reach this instance, but the value objects are
        // shared.
        return new HashMap<>(values);
    }

    /**
     * @see #getBooleanOrDefault(String, boolean)
     */
    public boolean getBoolean(String key) {
        // A missing key or a non-Boolean value gives false. For example, the String "true" reads
        // as false.
        return getBooleanOrDefault(key, false);
    }

    /**
     * Returns the Boolean value of the setting, or the given default.
     */
    @SuppressWarnings("SameParameterValue")
    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        // Only a Boolean instance overrides the default. Any other type is ignored.
        Object value = values.get(key);
        if (value instanceof Boolean) {
            defaultValue = (Boolean) value;
        }
        return defaultValue;
    }

    /** 
     * Sets the value of the setting. May set {@code null} to remove the setting. 
     * @return {@code this}
     */
    public SdkFlags putValue(String key, @Nullable Object value) {
        // Null removes the key, so getValue can't tell a removed setting from one never set.
        if (value != null) {
            values.put(key, value);
        } else {
            values.remove(key);
        }
        return this;
    }
}
