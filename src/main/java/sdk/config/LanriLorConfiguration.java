/*
 * Concrete configuration that stores the raw settings under "sdkSettings" in secure preferences.
 * After each parse it remaps the authentication type for older consoles, refreshes token metadata
 * and decodes the custom settings JSON. persist writes the raw string and then passcode and
 * biometric values derived from the parsed groups and custom settings. update runs applySettings
 * before persist, so those values are already loaded when persist runs.
 */
package sdk.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import app.auth.wrap.Token;
import app.sdk.auth.LoginSettingsHelper;
import app.koin.KoinSetup;
import app.util.Logger;
import com.lanrilor.gateway.ConsoleVersion;
import com.lanrilor.sdk.context.SDKContext;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.vmware.ws1.wha.WorkHourAccess;

import androidx.annotation.Keep;
import sdk.prefs.SdkContextHolder;
import prisabex.PrisaBexComponent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

public class LanriLorConfiguration extends BaseConfiguration implements ExtendedConfiguration, CustomConfiguration {
    public static final Gson GSON = new Gson();
    public final String tag = LanriLorConfiguration.class.getSimpleName();
    /**
     * With an Object value type, Gson decodes JSON numbers as Double, which is why numeric custom
     * settings must be read with a Double default.
     */
    public Type customSettingsType = new TypeToken<Map<String, ?>>() {
    }.getType();
    public Map<String, ?> customSettings;
    /**
     * May be null; getPreferences then falls back to the SDK context's secure preferences.
     */
    public SharedPreferences securePreferences;

    @Keep
    public LanriLorConfiguration(){
        super();
    }

    public LanriLorConfiguration(final Context context) {
        super(context);
    }

    @Keep
    public LanriLorConfiguration(final Context context, final SharedPreferences preferences){
        super(context);
        this.securePreferences = preferences;
    }

    /**
     * Loads the stored settings string; if nothing is stored, it is null, applySettings ignores it
     * and the configuration stays empty.
     */
    @Deprecated
    public static CustomConfiguration createDefault(Context context) {
        SharedPreferences preferences = SdkContextHolder.getContext().getSecurePreferences();
        String settingsString = preferences.getString("sdkSettings", null);
        LanriLorConfiguration configuration = new LanriLorConfiguration(context);
        configuration.applySettings(settingsString);
        return configuration;
    }

    public static CustomConfiguration create(Context context, SharedPreferences preferences) {
        String settingsString = preferences.getString("sdkSettings", null);
        LanriLorConfiguration configuration = new LanriLorConfiguration(context, preferences);
        configuration.applySettings(settingsString);
        return configuration;
    }

    /**
     * Resets customSettings first so values from earlier settings do not survive. Missing JSON
     * leaves it null, and malformed JSON is logged and also leaves it null.
     */
    public final void loadCustomSettings() {
        try {
            customSettings = null;
            Bundle bundle = getGroup("CustomSettingsV2");
            String customSettingsJson = (String) bundle.get("CustomSettings");
            if (!TextUtils.isEmpty(customSettingsJson)) {
                customSettings = GSON.fromJson(customSettingsJson, customSettingsType);
            }
        } catch (JsonSyntaxException e) {
            customSettings = null;
            Logger.error(tag, "Failed to parse SDK custom setting");
        }
    }


    /**
     * Maps the Passcode Mode integer value to the appropriate Authentication Type. Used for settings
     * from consoles up to {@link ConsoleVersion#SEVEN_DOT_TWO_HOTFIX2}.
     *
     * @param value a {@link String} authentication type that is kept when the passcode mode is not mapped
     * @param passcodePolicies the policy bundle obtained from {@link SdkConfiguration#getGroup(String)} with "PasscodePoliciesV2"
     * @return the mapped {@link String} authentication type
     */
    public final String mapPasscodeMode(final String value, final Bundle passcodePolicies) {
        String mappedValue = value;
        // Integer.parseInt throws NumberFormatException if PasscodeMode is missing or not numeric.
        int passcodeMode = Integer.parseInt(passcodePolicies.getString("PasscodeMode"));
        // For example, PasscodeMode 0 maps to "2", 1 or 2 map to "1", and any other mode keeps the
        // given value.
        switch (passcodeMode) {
            case 0:
                mappedValue = "2";
                break;
            case 1:
            case 2:
                mappedValue = "1";
                break;
            default:
                // Simply return the original value in an unknown case
                break;
        }
        return mappedValue;
    }

    public final SharedPreferences getPreferences() {
        return securePreferences == null ? SdkContextHolder.getContext().getSecurePreferences() : securePreferences;
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void persist(final String settingsData){
        saveSettingsJson(settingsData);
        savePasscodePolicies();
    }

    @SuppressLint("ApplySharedPref")
    public final void saveSettingsJson(final String settingsData) {
        SharedPreferences preferences = getPreferences();
        // commit writes synchronously, so the string is on disk before this returns.
        preferences.edit().putString("sdkSettings", settingsData).commit();
    }

    /**
     * The same editor is applied midway and again at the end, so every value put on it, including
     * the two ints, reaches storage.
     */
    public final void savePasscodePolicies() {
        SharedPreferences.Editor editor = getPreferences().edit();
        // A JSON value of 3600 arrives as Double 3600.0 and is stored as long 3600; a missing
        // value or a non-Double value (after the cast fails) gives 0.
        double biometricExpiry = getCustomSetting("biometricExpiryTime", (double) 0);
        Logger.debug(tag, "biometricExpiryTime is " + biometricExpiry);
        editor.putLong("biometricExpiryTime", (long) biometricExpiry).apply();
        // A missing BiometricMode is stored as Integer.MIN_VALUE, the fallback from getInt.
        editor.putInt("biometric_mode", getInt("PasscodePoliciesV2", "BiometricMode"));
        Bundle passcodePolicies = getGroup("PasscodePoliciesV2");
        // When the passcode group is empty, useDevicePinForAuthentication and authentication_type
        // are left as they were.
        if (passcodePolicies == null || passcodePolicies.isEmpty()) {
            Logger.error(tag, "Settings bundle is empty, not saving!");
        } else {
            boolean isDevicePinBasedAuthenticationEnabled = getBoolean("PasscodePoliciesV2", "UseDevicePinForAuthentication");
            Logger.debug(tag, "Auth Payload isDevicePinBasedAuthenticationEnabled=" + isDevicePinBasedAuthenticationEnabled);
            editor.putBoolean("useDevicePinForAuthentication",
                    isDevicePinBasedAuthenticationEnabled).apply();
            editor.putInt("authentication_type", getInt("PasscodePoliciesV2", "AuthenticationType"));
        }
        editor.apply();
        // Runs after the editor is applied, so the refresh is triggered only once the new values
        // have been handed to preferences.
        KoinSetup.get(WorkHourAccess.class).refreshPolicy();
    }

    @SuppressLint("ApplySharedPref")
    public final void applyConsoleVersion() {
        SharedPreferences preferences = getPreferences();
        String consoleVersionString = preferences.getString("console_version", "");

        ConsoleVersion consoleVersion = ConsoleVersion.EIGHT_DOT_ZERO;
        if (!TextUtils.isEmpty(consoleVersionString)) {
            try {
                consoleVersion = ConsoleVersion.fromString(consoleVersionString);
            } catch (Exception e) {
                Logger.errorNoTagWithThrowable("Cannot create console version from: " + consoleVersionString +
                        ". Setting to " + ConsoleVersion.EIGHT_DOT_ZERO, e);
            }
        }

        String value = getValue("PasscodePoliciesV2", "AuthenticationType");
        if (!TextUtils.isEmpty(value)) {
            // For example, an older console with PasscodeMode 0 gets an AuthenticationType
            // override of "2". Because overrides outlive later parses until reset, later reads
            // return the mapped value.
            if (consoleVersion.isLesserThanOrEqualTo(ConsoleVersion.SEVEN_DOT_TWO_HOTFIX2)) {
                Bundle passcodePolicies = getGroup("PasscodePoliciesV2");
                value = mapPasscodeMode(value, passcodePolicies);
                putOverride("PasscodePoliciesV2", "AuthenticationType", value);
            }

            SharedPreferences.Editor editor = getPreferences().edit();
            // A non-numeric AuthenticationType throws NumberFormatException out of applySettings.
            editor.putInt("awsd_key_1", Integer.parseInt(value));
            // Any type other than 1 also clears PasscodeStatus in the same synchronous commit.
            if (Integer.parseInt(value) != 1) {
                editor.putBoolean("PasscodeStatus", false);
            }
            editor.commit();
        }
    }

    /**
     * Updates the token auth metadata from the PrisaBexComponent when the token is older than
     * the last settings fetch.
     */
    public final void refreshTokenMetadata() {
        SharedPreferences preferences = getPreferences();
        // With no recorded fetch time, the default of 0 makes any token with an auth type and a
        // positive timestamp count as current.
        long lastSettingsFetchTime = preferences.getLong("sdk_settings_fetch_time", 0);
        Token token;
        // Only runs when the context is a PrisaBexComponent and the SDK is not idle.
        if (context instanceof PrisaBexComponent && SdkContextHolder.getContext().getState() != SDKContext.State.IDLE) {

            token = ((PrisaBexComponent) context).getPolicy().getToken();
            // Check if token metadata needs updating
            if (token != null && token.getAuthType() != null && token.timestamp > lastSettingsFetchTime) {
                // no action needed
                Logger.debug(tag, "updateTokenSDKConfig: Updating token AuthMetadata is unnecessary");
            } else {
                LoginSettingsHelper settingsHelper = LoginSettingsHelper.getInstance(token, this, context);
                settingsHelper.applyConfiguration(this);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCustomSetting(final String key, final T defaultValue) {
        if (customSettings != null && customSettings.containsKey(key)) {
            try {
                return (T) defaultValue.getClass().cast(customSettings.get(key));
            } catch (ClassCastException e) {
                Logger.error(tag, "default value type does not match the custom settings type");
            }
        }
        return defaultValue;
    }

    @Override
    public ArrayList<Geofence> getGeofenceAreas() {
        ArrayList<Geofence> geofenceAreas = new ArrayList<>();
        String geofenceCountString = getValue("GeofencingSettingsV2", "GeofenceAreaCount");
        try {
            int geofenceCount = Integer.parseInt(geofenceCountString);
            for (int i = 1; i <= geofenceCount; i++) {
                Geofence tempGeofence = new Geofence();
                tempGeofence.setName(getAreaValue("Name", i));
                tempGeofence.setRadius(Integer.parseInt(getAreaValue("Radius", i)));
                tempGeofence.setUniqueId(getAreaValue("UniqueId", i));
                tempGeofence.setLocationX(Float.parseFloat(getAreaValue("CenterX", i)));
                tempGeofence.setLocationY(Float.parseFloat(getAreaValue("CenterY", i)));
                geofenceAreas.add(tempGeofence);
            }
        } catch (NumberFormatException e) {
            Logger.errorNoTagWithThrowable("NumberFormatException: geofencing not implemented in console", e);
        }

        return geofenceAreas;
    }

    private String getAreaValue(final String baseKeyName, final int index) {
        Object value = getGroup("GeofencingSettingsV2").get(baseKeyName + index);
        // Missing keys become "", which fails the numeric parses and ends the loop above.
        return value == null ? "" : value.toString();
    }

    @Override
    public void applySettings(final String settingsData) {
        super.applySettings(settingsData);
        applyConsoleVersion();
        refreshTokenMetadata();
        loadCustomSettings();
    }

    /**
     * Helper method to get returned values concatenated with a comma as the separator from settings keys that share a common base
     * eg: GeofenceAreaCount=2, Name1=B52, Name2=B53
     *     returning "B52,B53"
     *
     * @param settingsGroup Settings Group containing the key you are looking for.
     * @param baseKeyName Key that starts with the concatenated set of values you're looking for. Eg "Name" above.
     * @return values concatenated with a comma as the separator
     */
    @Override
    public String getJoinedValues(String settingsGroup, String baseKeyName) {
        Bundle settings = getGroup(settingsGroup);
        StringBuilder builder = new StringBuilder();
        // Every key starting with the base name is included, in the bundle's key-set order, which
        // need not follow the numeric suffixes.
        for (String key : settings.keySet()) {
            if (key.startsWith(baseKeyName)) {
                builder.append(settings.get(key));
                builder.append(",");
            }
        }
        // Drops the trailing comma; with no match, the result is "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }
}
