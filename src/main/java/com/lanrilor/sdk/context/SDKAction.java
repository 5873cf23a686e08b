package com.lanrilor.sdk.context;

/**
 * Actions the SDK state manager publishes to its observers.
 */
public enum SDKAction {
    APP_START,
    AUTHENTICATION_SUCCESS,
    SDK_RESET,
    ERROR
}
