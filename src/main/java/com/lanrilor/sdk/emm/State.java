/*
 * Three management states; getAll builds a new array on each call.
 */
package com.lanrilor.sdk.emm;

public enum State {
    ERROR,
    UNMANAGED,
    MANAGED;

    public static final State[] getAll(){
        return new State[]{ERROR, UNMANAGED, MANAGED};
    }
}
