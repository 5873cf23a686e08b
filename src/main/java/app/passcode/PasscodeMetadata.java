/*
 * A Gson-mapped record of a passcode's mode, whether simple codes are allowed, its length, when it
 * was set and its count of complex characters; PasscodeState nests it under the PasscodeMetadata
 * key.
 */
package app.passcode;

import com.google.gson.annotations.SerializedName;

/**
 * Passcode related metadata and details
 */
public class PasscodeMetadata {
    @SerializedName("passcodeMode")
    public int passcodeMode;

    @SerializedName("allowSimple")
    public boolean allowSimple;

    @SerializedName("length")
    public int length;

    @SerializedName("setTime")
    public long setTime;

    @SerializedName("complexCharsNumber")
    public int complexCharsNumber;

    /**
     * Stores the values as given, with no range checks.
     */
    public PasscodeMetadata(int passcodeMode, boolean allowSimple, int length, long setTime, int complexCharsNumber) {
        this.passcodeMode = passcodeMode;
        this.allowSimple = allowSimple;
        this.length = length;
        this.setTime = setTime;
        this.complexCharsNumber = complexCharsNumber;
    }

    @Override
    public String toString() {
        // Prints every field, for logging.
        return "PasscodeMetadata{" +
                "passcodeMode=" + passcodeMode +
                ", allowSimple=" + allowSimple +
                ", length=" + length +
                ", setTime=" + setTime +
                ", complexCharsNumber=" + complexCharsNumber +
                '}';
    }
}
