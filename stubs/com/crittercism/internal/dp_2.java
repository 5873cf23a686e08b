// Stand-in for the error messages of the Crittercism agent 6.x (com.crittercism.internal; served
// by no public registry).
package com.crittercism.internal;

public enum dp_2 {
    NoTLSContext("No TLS context available"),
    TLSContextInit("TLS context could not be initialized");

    private final String message;

    dp_2(String message) {
        this.message = message;
    }

    /** The message logged for this error. */
    public String a() {
        return message;
    }
}
