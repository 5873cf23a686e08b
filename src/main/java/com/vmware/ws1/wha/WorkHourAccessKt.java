/*
 * Holds only a private log tag string.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;

/* compiled from: WorkHourAccess.kt */
public final class WorkHourAccessKt {

    @NotNull
    private static final String TAG = "WorkHourAccess";
}
