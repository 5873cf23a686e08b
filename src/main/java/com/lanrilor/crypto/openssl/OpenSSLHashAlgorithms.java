/*
 * Enumerates OpenSSL hash algorithms, each with an int code, and maps each to a short display
 * name.
 */
package com.lanrilor.crypto.openssl;

/**
 * An Enumeration of the OpenSSL hashing algorithms
 */
public enum OpenSSLHashAlgorithms
{
    UNKNOWN_ALGORITHM(0),
    MD5(1),
    FIPS_SHA1_LEGACY(2),
    FIPS_SHA_256(3),
    FIPS_SHA_512(4);

    /**
     * This is a value separate from ordinal(), although the two agree for every constant here,
     * e.g. MD5 is 1.
     */
    public final int code;

    OpenSSLHashAlgorithms(int code)
    {
        this.code = code;
    }

    /**
     * A null value throws NullPointerException at the switch, and UNKNOWN_ALGORITHM keeps the
     * default "Unknown Algorithm".
     */
    public static String toName(OpenSSLHashAlgorithms value) {

        String algorithm = "Unknown Algorithm";
        switch (value) {
            case MD5:
                algorithm = "MD5";
                break;
            case FIPS_SHA1_LEGACY:
                algorithm = "SHA1";
                break;
            case FIPS_SHA_256:
                algorithm = "SHA256";
                break;
            case FIPS_SHA_512:
                algorithm = "SHA512";
                break;
        }
        return algorithm;
    }

}
