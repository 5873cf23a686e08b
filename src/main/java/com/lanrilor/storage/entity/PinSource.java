/*
 * Gives each pin source a fixed integer code (DS 0, AUTODISCOVERY 1); allSources returns a fresh
 * array of both.
 */
package com.lanrilor.storage.entity;

public enum PinSource {
    DS(0),
    AUTODISCOVERY(1);

    public final int value;

    PinSource(int value) {
        this.value = value;
    }

    public static final PinSource[] allSources() {
        return new PinSource[]{DS, AUTODISCOVERY};
    }

    public final int getValue() {
        return this.value;
    }
}
