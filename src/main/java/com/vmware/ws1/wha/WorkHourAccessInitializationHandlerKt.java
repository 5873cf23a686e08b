/*
 * Holds only a private log tag string for the initialization handler.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;

/* compiled from: WorkHourAccessInitializationHandler.kt */
public final class WorkHourAccessInitializationHandlerKt {

    @NotNull
    private static final String TAG = "WorkHourAccessInitializationHandler";
}
