/*
 * Outcome of an IACredentialsManager update: one success, one partial success and five failure
 * causes.
 */
package com.lanrilor.gateway.clients.utils;

public enum UpdateCredentialsResult {

    SUCCESS,
    PARTIAL_SUCCESS_APP_LEVEL_SUCCESS_ANCHOR_APP_FAILED,
    FAILED_USERNAME_DIFFERENT,
    FAILED_INCORRECT_PASSWORD,
    FAILED_NETWORK_ERROR_DURING_VERIFICATION,
    FAILED_TIMEOUT_ELAPSED,
    FAILED_SDK_NOT_INITIALIZED;
}
