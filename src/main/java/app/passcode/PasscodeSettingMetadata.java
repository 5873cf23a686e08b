/*
 * Passcode policy values, stored in JSON under m-prefixed keys and nested in PasscodeState. Two
 * instances are equal only when all nine fields match, and hashCode passes the same nine fields to
 * ObjectUtil.hashAll, so equal objects hash alike. The no-argument constructor leaves every field
 * at zero or false, giving Gson or callers an empty policy to fill in.
 */
package app.passcode;

import app.util.ObjectUtil;

import com.google.gson.annotations.SerializedName;

/**
 * Passcode policy settings
 */
public class PasscodeSettingMetadata {

    @SerializedName("mAuthenticationType")
    public int authenticationType;
    @SerializedName("mPasscodeMode")
    public int passcodeMode;
    @SerializedName("mMaxFailedAttempts")
    public int maxFailedAttempts;
    @SerializedName("mMinPasscodeLength")
    public int minPasscodeLength;
    @SerializedName("mMinComplexChars")
    public int minComplexChars;
    @SerializedName("mAllowSimple")
    public boolean allowSimple;
    @SerializedName("mMaxPasscodeAge")
    public long maxPasscodeAge;
    @SerializedName("mPasscodeHistoryLimit")
    public int passcodeHistoryLimit;
    @SerializedName("mPasscodeTimeoutInMinutes")
    public long passcodeTimeoutInMinutes;


    public PasscodeSettingMetadata(int authenticationType, int passcodeMode, int maxFailedAttempts, int minPasscodeLength, int minComplexChars, boolean allowSimple, long maxPasscodeAge, int passcodeHistoryLimit, long passcodeTimeoutInMinutes) {
        this.authenticationType = authenticationType;
        this.passcodeMode = passcodeMode;
        this.maxFailedAttempts = maxFailedAttempts;
        this.minPasscodeLength = minPasscodeLength;
        this.minComplexChars = minComplexChars;
        this.allowSimple = allowSimple;
        this.maxPasscodeAge = maxPasscodeAge;
        this.passcodeHistoryLimit = passcodeHistoryLimit;
        this.passcodeTimeoutInMinutes = passcodeTimeoutInMinutes;
    }

    /**
     * Leaves every field at its default: 0 for the numbers and false for allowSimple.
     */
    public PasscodeSettingMetadata() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PasscodeSettingMetadata that = (PasscodeSettingMetadata) o;

        // Every field is a primitive compared with ==, so no null checks are needed.
        if (authenticationType != that.authenticationType) return false;
        if (passcodeMode != that.passcodeMode) return false;
        if (maxFailedAttempts != that.maxFailedAttempts) return false;
        if (minPasscodeLength != that.minPasscodeLength) return false;
        if (minComplexChars != that.minComplexChars) return false;
        if (allowSimple != that.allowSimple) return false;
        if (maxPasscodeAge != that.maxPasscodeAge) return false;
        if (passcodeHistoryLimit != that.passcodeHistoryLimit) return false;
        return passcodeTimeoutInMinutes == that.passcodeTimeoutInMinutes;
    }

    @Override
    public int hashCode() {

        // The fields hashed here must stay within those compared in equals; hashing a field that
        // equals ignores would let equal objects hash differently.
        return ObjectUtil.hashAll(authenticationType, passcodeMode, maxFailedAttempts, minPasscodeLength,
                minComplexChars, allowSimple, maxPasscodeAge, passcodeHistoryLimit, passcodeTimeoutInMinutes);
    }

    @Override
    public String toString() {
        // Uses the m-prefixed names, matching the JSON keys rather than the Java field names.
        return "PasscodeSettingMetadata{" +
                "mAuthenticationType=" + authenticationType +
                ", mPasscodeMode=" + passcodeMode +
                ", mMaxFailedAttempts=" + maxFailedAttempts +
                ", mMinPasscodeLength=" + minPasscodeLength +
                ", mMinComplexChars=" + minComplexChars +
                ", mAllowSimple=" + allowSimple +
                ", mMaxPasscodeAge=" + maxPasscodeAge +
                ", mPasscodeHistoryLimit=" + passcodeHistoryLimit +
                ", mPasscodeTimeoutInMinutes=" + passcodeTimeoutInMinutes +
                '}';
    }
}
