package com.lanrilor.sdk;

/** Result of an SSO session request to the broker app. */
public enum SsoSessionReturnCode {
    SUCCESS,
    FAIL,
    AUTH_IN_PROGRESS,
    BROKER_APP_NOT_AVAILABLE,
    BROKER_APP_NOT_ENROLLED,
    SSO_MODE_DISABLED
}
