/*
 * Checked exception for Android keystore failures, carrying a message and, optionally, the
 * underlying cause.
 */
package com.lanrilor.crypto;

public final class SDKAndroidKeystoreException extends Exception {
    public SDKAndroidKeystoreException(String message, Exception cause) {
        super(message, cause);
    }

    public SDKAndroidKeystoreException(String message) {
        super(message);
    }
}
