package com.lanrilor.crypto.openssl;

/**
 * This class holds information regarding the status of the loading of
 * the openssl system library itself
 */
public enum LibLoadState
{
    /**
     * Negative codes mark failures, zero and positive codes mark successes.
     */
    LIB_LOAD_EXCEPTION(-3),
    OPENSSL_FAILURE(-2),
    ARMV7_FAILURE(-1),
    ARMV7_SUCCESS(0),
    OPENSSL_SUCCESS(1);


    public final int code;

    LibLoadState(int code) {
        this.code = code;
    }
}
