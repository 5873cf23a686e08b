/*
 * Holds two private constants: a log tag and a request path ending in '?', ready for a query
 * string.
 */
package com.vmware.ws1.wha.workingstatus;

import androidx.annotation.NonNull;

public final class GetWorkingStatusMessageKt {
    @NonNull
    private static final String PATH = "/ws1workflows/api/v1/users/current/working-status?";
    @NonNull
    private static final String TAG = "GetWorkingStatusMessage";
}
