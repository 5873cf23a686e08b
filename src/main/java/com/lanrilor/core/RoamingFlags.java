/*
 * Roaming states with fixed int values from 0 to 5; voice states take even values and data states
 * odd ones.
 */
package com.lanrilor.core;

public enum RoamingFlags {

    VOICE_ROAMING_UNKNOWN(0),
    DATA_ROAMING_UNKNOWN(1),
    VOICE_ROAMING_OFF(2),
    DATA_ROAMING_OFF(3),
    VOICE_ROAMING_ON(4),
    DATA_ROAMING_ON(5);

    public final int value;

    RoamingFlags(int i) {
        this.value = i;
    }

}
