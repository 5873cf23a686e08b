/*
 * Holds only a private constant log tag string.
 */
package com.vmware.ws1.wha.workingstatus;

import androidx.annotation.NonNull;

public final class WorkingStatusServiceKt {
    @NonNull
    private static final String TAG = "WorkingStatusService";
}
