package com.lanrilor.net.securechannel;

/**
 * Security levels.
 *
 * NONE means the content is neither signed nor encrypted.
 * SIGN_AND_ENCRYPT is the signed and encrypted state.
 */
public enum SecurityLevel {

    UNKNOWN(0),
    NONE(1),
    SIGN_AND_ENCRYPT(2);

    public int value;

    private SecurityLevel(int value) {
        this.value = value;
    }

    /**
     * Inverse of toValue. Any number other than 1 or 2 maps to UNKNOWN, so 0 round-trips to
     * UNKNOWN.
     */
    public static SecurityLevel fromValue(int value) {
        switch (value) {
            case 1:
                return NONE;
            case 2:
                return SIGN_AND_ENCRYPT;
            default:
                return UNKNOWN;
        }
    }

    /**
     * Gets the security level based on the string.
     *
     * @param value The value to convert to security level. (should be either 'none' or 'signEncrypt')
     * @return returns the security level based on the input value.
     */
    public static SecurityLevel fromString(String value) {
        // Compares against the constant names while ignoring case, so "none" and
        // "sign_and_encrypt" both match. value must not be null.
        if (value.equalsIgnoreCase(NONE.toString())) {
            return NONE;
        } else if (value.equalsIgnoreCase(SIGN_AND_ENCRYPT.toString())) {
            return SIGN_AND_ENCRYPT;
        } else if ("signEncrypt".equalsIgnoreCase(value)) {
            return SIGN_AND_ENCRYPT;
        }

        return UNKNOWN;
    }

    public static int toValue(SecurityLevel level) {
        if (level == NONE) {
            return 1;
        } else if (level == SIGN_AND_ENCRYPT) {
            return 2;
        } else {
            return 0;
        }
    }

}
