/*
 * Maps integer proxy codes to constants: fromValue gives F5 for 1 and INVALID for every other
 * value.
 */
package com.lanrilor.sdk;

public enum ProxyType {

    F5(1),
    INVALID(-1);

    public int value;

    ProxyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ProxyType fromValue(int value) {

        switch (value) {
            case 1:
                return F5;
            default:
                return INVALID;
        }
    }
}
