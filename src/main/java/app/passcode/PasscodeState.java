/*
 * Bundles a passcode's history, metadata and policy with authentication flags, counters,
 * timestamps and the owning app's name and package, and converts the whole object to and from JSON
 * with Gson. toJson writes every field under its @SerializedName key; fromJson returns null for
 * empty or malformed input instead of throwing. The shorter constructor delegates to the full one
 * with 0 as the last credential entry time.
 */
package app.passcode;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import com.google.gson.annotations.SerializedName;

import com.google.gson.Gson;

/**
 * Model class to be serialized and persisted.
 * Convert this class to JSON to persist and from JSON to model class
 */
public class PasscodeState {

    @SerializedName("PasscodeHistory")
    public PasscodeHistory history;

    @SerializedName("PasscodeMetadata")
    public PasscodeMetadata metadata;

    @SerializedName("PasscodeSettingMetadata")
    public PasscodeSettingMetadata settingMetadata;

    @SerializedName("isUserAuthenticated")
    public boolean userAuthenticated;

    @SerializedName("isPasscodeSet")
    public boolean passcodeSet;

    @SerializedName("authType")
    public int authType;

    @SerializedName("appName")
    public String appName;

    @SerializedName("sourcePackage")
    public String sourcePackage;

    @SerializedName("createTimeStamp")
    public long createTime;


    public PasscodeState(final PasscodeHistory history,
                         final PasscodeMetadata metadata,
                         final PasscodeSettingMetadata settingMetadata,
                         final int authType,
                         final boolean userAuthenticated,
                         final long lastUserAuthTime,
                         final int currentOfflineAttempts,
                         final boolean passcodeSet,
                         final long createTimeStamp,
                         final String sourcePackage,
                         final String appName) {
        // Passes 0 for the last credential entry time, the same value the field initializer gives.
        this(history, metadata, settingMetadata, authType, userAuthenticated, lastUserAuthTime, currentOfflineAttempts,passcodeSet, createTimeStamp, sourcePackage, appName, 0);
    }


    public PasscodeState(final PasscodeHistory history,
                         final PasscodeMetadata metadata,
                         final PasscodeSettingMetadata settingMetadata,
                         final int authType,
                         final boolean userAuthenticated,
                         final long lastUserAuthTime,
                         final int currentOfflineAttempts,
                         final boolean passcodeSet,
                         final long createTimeStamp,
                         final String sourcePackage,
                         final String appName,
                         final long lastCredentialTimestamp) {

        this.history = history;
        this.metadata = metadata;
        this.settingMetadata = settingMetadata;
        this.authType = authType;
        this.userAuthenticated = userAuthenticated;
        this.lastUserAuthTime = lastUserAuthTime;
        this.offlineAttempts = currentOfflineAttempts;
        this.passcodeSet = passcodeSet;
        this.createTime = createTimeStamp;
        this.sourcePackage = sourcePackage;
        this.appName = appName;
        // The field initializer of 0 runs before this constructor body, so this assignment
        // replaces it.
        this.lastCredentialsEntryTime = lastCredentialTimestamp;
    }


    @SerializedName("lastUserAuthTime")
    public long lastUserAuthTime;

    @SerializedName("currentOfflineAttempts")
    public int offlineAttempts;

    /**
     * JSON without this key still leaves 0, since a long field starts at 0 even when Gson creates
     * the object without running a constructor.
     */
    @SerializedName("lastCredentialsEntryTime")
    public long lastCredentialsEntryTime = 0;

    public static PasscodeState fromJson(final String json) {
        // Null and empty strings return null before any Gson instance is made.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Gson gson = new Gson();
        try {
            // Only JsonSyntaxException is caught; for a JSON object missing some keys, absent
            // objects stay null and primitives stay 0 or false.
            return gson.fromJson(json, PasscodeState.class);
        } catch (JsonSyntaxException ex) {
            // invalid JSON yields null
        }
        return null;
    }

    public String toJson() {
        // A new Gson is made on each call; null fields such as a missing history are left out,
        // since Gson omits nulls by default.
        return new Gson().toJson(this);
    }
}
