/*
 * Wraps a PasscodeSettingMetadata and exposes its fields through read-only getters. TYPE_PRIMARY
 * and TYPE_SECONDARY are the authentication-type codes that LoginSettingsHelper compares against
 * this metadata, where 0 means no authentication.
 */
package app.sdk.auth;

import app.passcode.PasscodeSettingMetadata;

public class PasscodePolicy {
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    /**
     * Both constructors replace this initial value, so it never survives construction.
     */
    public PasscodeSettingMetadata metadata = new PasscodeSettingMetadata();

    public PasscodePolicy(PasscodeSettingMetadata metadata) {
        // The given object is held rather than copied, so later changes to it show up in every
        // getter.
        this.metadata = metadata;
    }

    public PasscodePolicy(int authenticationType, int passcodeMode, int maxFailedAttempts, int minLength, int minComplexChars, boolean allowSimple, long maxAge, int passcodeHistoryLimit, long timeout) {
        // Arguments are passed straight through in this order; the timeout is expected already in
        // minutes, as the getter below returns it.
        this.metadata = new PasscodeSettingMetadata(authenticationType, passcodeMode, maxFailedAttempts, minLength, minComplexChars, allowSimple, maxAge, passcodeHistoryLimit, timeout);
    }

    public int getAuthenticationType() {
        return metadata.authenticationType;
    }

    public int getMaxFailedAttempts() {
        return metadata.maxFailedAttempts;
    }

    public long getMaxPasscodeAge() {
        return metadata.maxPasscodeAge;
    }

    public PasscodeSettingMetadata getMetadata() {
        return metadata;
    }

    public int getMinComplexChars() {
        return metadata.minComplexChars;
    }

    public int getMinPasscodeLength() {
        return metadata.minPasscodeLength;
    }

    public int getPasscodeHistoryLimit() {
        return metadata.passcodeHistoryLimit;
    }

    public int getPasscodeMode() {
        return metadata.passcodeMode;
    }

    public long getPasscodeTimeout() {
        return metadata.passcodeTimeoutInMinutes;
    }

    public boolean isAllowSimple() {
        return metadata.allowSimple;
    }

}
