package com.lanrilor.storage.databases;

/**
 * Thrown when the secure preference database or its password cannot be created, stored or opened.
 * Unchecked, so that it can leave SharedPreferences.Editor.commit.
 */
public class PreferenceException extends RuntimeException {

    public PreferenceException(String message) {
        super(message);
    }

    public PreferenceException(String message, Throwable cause) {
        super(message, cause);
    }
}
