package com.lanrilor.sdk.context;

import androidx.annotation.NonNull;

/**
 * This is a specific type of the SDK context exception that will be thrown if an invoked
 * API is invalid in the current device state.
 */
public final class UnsupportedDeviceStateException extends SDKContextException {

    public enum State
    {
        DIRECT_BOOT
    }

    /**
     * The exception message is the state name, for example "DIRECT_BOOT". errorCode stays NONE.
     */
    public UnsupportedDeviceStateException(@NonNull final State deviceState)
    {
        super(deviceState.name());
    }
}
