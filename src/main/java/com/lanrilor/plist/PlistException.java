package com.lanrilor.plist;

/**
 * Thrown when a plist key is absent or its value cannot be read as the requested type.
 */
public class PlistException extends Exception {

    public PlistException(String message) {
        super(message);
    }
}
