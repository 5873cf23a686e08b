/*
 * Gives each pin version a fixed integer code (V1 1, V2 2); allVersions returns a fresh array of
 * both.
 */
package com.lanrilor.storage.entity;

public enum PinVersion {
    V1(1),
    V2(2);

    public final int value;

    PinVersion(int value) {
        this.value = value;
    }

    public static final PinVersion[] allVersions() {
        return new PinVersion[]{V1, V2};
    }

    public final int getValue() {
        return this.value;
    }
}
