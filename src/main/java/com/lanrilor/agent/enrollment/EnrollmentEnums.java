/*
 * Defines the integer-coded values used by the enrollment flow: targets, modes, request steps,
 * user security and message types, staging modes, statuses and a few numeric constants. Each
 * nested enum stores its code in a public final field fixed by its constructor. Only
 * EnrollmentRequestType can turn a raw code back into a constant, through fromCode. The outer enum
 * has no constants of its own and serves only as a namespace for the nested types.
 */
package com.lanrilor.agent.enrollment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The lone semicolon below declares zero constants, so EnrollmentEnums itself can never have a
 * value; only its nested types are used.
 */
public enum EnrollmentEnums {
    ;

    /**
     * Exposes its code only through the public field; unlike most enums further down, it has no
     * getCode accessor.
     */
    public enum EnrollmentTarget {
        Unknown(0),
        LanriLor(1),
        Avenger(2),
        AndroidWork(3),
        AMAPI(4);

        /**
         * The code is set once per constant and never changes, so it is fixed for the life of the
         * program.
         */
        public final int code;

        EnrollmentTarget(int code) {
            this.code = code;
        }
    }

    public enum EnrollmentMode {
        Unknown(0),
        Web(1),
        Native(2);

        public final int code;

        EnrollmentMode(int code) {
            this.code = code;
        }
    }

    /**
     * The codes are not contiguous: 33 and 34 have no constant, so the list jumps from
     * GetAndroidWorkUserPassword(32) to ValidateUserName(35).
     */
    public enum EnrollmentRequestType {
        Unknown(0),
        ValidateGroupIdentifier(1),
        ValidateGroupIdentifierSelector(2),
        DoSamlAuthentication(3),
        ValidateLoginCredentials(4),
        ValidateOnBehalfOfUsername(5),
        ConfirmOnBehalfOfUsername(6),
        CreateNewEnrollmentUser(7),
        ValidateAuthenticationToken(8),
        ValidateDeviceDetails(9),
        ValidateEulaAcceptance(10),
        CheckIfDirectoryUserExists(11),
        CheckEnrollmentStatus(12),
        CreateMdmInstallUrl(13),
        CreateAgentInstallUrl(14),
        GetUnmanagedProfileList(15),
        GetUnmanagedProfilePayload(16),
        GetPostEnrollmentUrl(17),
        RedirectToMdmInstallUrl(18),
        RedirectToAgentInstallUrl(19),
        EnrollmentBlocked(20),
        DisplayWelcomeMessage(21),
        DisplayMdmInstallationMessage(22),
        ValidateStagingModeSelector(23),
        ValidateDeviceRestrictions(24),
        CreateDeviceAuthenticationToken(25),
        RegisterApplication(26),
        EnrollmentComplete(27),
        ValidateDeviceIdentifier(28),
        RetrieveSessionId(29),
        GetPostSamlEnrollmentStep(30),
        ValidatePhoneNumber(31),
        GetAndroidWorkUserPassword(32),
        /**
         * A constant added to this list also needs a matching case in fromCode; without one, its
         * code would map back to Unknown.
         */
        ValidateUserName(35),
        ValidateAmapiUserToken(36);

        public final int code;

        EnrollmentRequestType(int code) {
            this.code = code;
        }

        /**
         * Maps a raw integer to its constant through an explicit switch rather than by ordinal,
         * because codes and ordinals differ from 35 on. For example, fromCode(35) returns
         * ValidateUserName, which is ordinal 33, while fromCode(33) finds no case and returns
         * Unknown.
         */
        public static EnrollmentRequestType fromCode(int code) {
            switch (code) {
                case 0:
                    return Unknown;
                case 1:
                    return ValidateGroupIdentifier;
                case 2:
                    return ValidateGroupIdentifierSelector;
                case 3:
                    return DoSamlAuthentication;
                case 4:
                    return ValidateLoginCredentials;
                case 5:
                    return ValidateOnBehalfOfUsername;
                case 6:
                    return ConfirmOnBehalfOfUsername;
                case 7:
                    return CreateNewEnrollmentUser;
                case 8:
                    return ValidateAuthenticationToken;
                case 9:
                    return ValidateDeviceDetails;
                case 10:
                    return ValidateEulaAcceptance;
                case 11:
                    return CheckIfDirectoryUserExists;
                case 12:
                    return CheckEnrollmentStatus;
                case 13:
                    return CreateMdmInstallUrl;
                case 14:
                    return CreateAgentInstallUrl;
                case 15:
                    return GetUnmanagedProfileList;
                case 16:
                    return GetUnmanagedProfilePayload;
                case 17:
                    return GetPostEnrollmentUrl;
                case 18:
                    return RedirectToMdmInstallUrl;
                case 19:
                    return RedirectToAgentInstallUrl;
                case 20:
                    return EnrollmentBlocked;
                case 21:
                    return DisplayWelcomeMessage;
                case 22:
                    return DisplayMdmInstallationMessage;
                case 23:
                    return ValidateStagingModeSelector;
                case 24:
                    return ValidateDeviceRestrictions;
                case 25:
                    return CreateDeviceAuthenticationToken;
                case 26:
                    return RegisterApplication;
                case 27:
                    return EnrollmentComplete;
                case 28:
                    return ValidateDeviceIdentifier;
                case 29:
                    return RetrieveSessionId;
                case 30:
                    return GetPostSamlEnrollmentStep;
                case 31:
                    return ValidatePhoneNumber;
                case 32:
                    return GetAndroidWorkUserPassword;
                case 35:
                    return ValidateUserName;
                case 36:
                    return ValidateAmapiUserToken;
                // Any code without a case falls through to here, including 33, 34, negatives and
                // values above 36. A caller therefore cannot tell an explicit 0 from an
                // unrecognised code, since both yield Unknown.
                default:
                    return Unknown;
            }
        }
    }

    public enum EnrollmentUserSecurityType {
        Uninitialized(0),
        Directory(1),
        Basic(2),
        AuthenticationProxy(3),
        TokenOnly(4),
        SAML(5);

        public final int code;

        EnrollmentUserSecurityType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Email, SMS and QrCode use 0 to 2, and None is set apart with -1, so a code of 0 means Email,
     * not the absence of a type.
     */
    public enum EnrollmentUserMessageType {
        Email(0),
        SMS(1),
        QrCode(2),

        None(-1);

        public final int code;

        EnrollmentUserMessageType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum EnrollmentGroupIdSource {
        User(0),
        AutoDiscovery(1);

        public final int code;

        EnrollmentGroupIdSource(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum EnrollmentProtocolType {
        MDM(0),
        BYOD(1);

        public final int code;

        EnrollmentProtocolType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The codes are 1, 2 and 4, so 3 and 0 match no constant; no reverse lookup exists for this
     * enum.
     */
    public enum EnrollmentStagingMode {
        SingleKnownUser(1),
        SingleUnknownUser(2),
        MultiUser(4);

        public final int code;

        EnrollmentStagingMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum DeviceUserMode {
        Single(0),
        Multi(1);

        public final int code;

        DeviceUserMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum EnrollmentType {
        NORMAL(0),
        COMP(1),
        KNOX_PLAY_FOR_WORK(2);

        public final int code;

        EnrollmentType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum AccountManagementType {
        NONE(0),
        GOOGLE_ACCOUNT(1),
        ANDROID_WORK_ACCOUNT(2);

        public final int code;

        AccountManagementType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    // Enrollment status constant
    public enum EnrollmentStatus {
        Unknown(0),
        Success(1),
        Fail(2);

        public final int code;

        EnrollmentStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    // General constants
    public interface EnrollmentConstants {
        /**
         * Plain int constants, implicitly public static final, so the compiler inlines their
         * values at each use site.
         */
        int ZERO = 0;
        int TWO = 2;
        int THREE = 3;
        int FOUR = 4;
        int FIVE = 5;
        int SIX = 6;
        int SEVEN = 7;

        /**
         * With SOURCE retention, the compiler discards this annotation, so it is absent from class
         * files and cannot be read by reflection at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface Marker {
        }

    }

}
