/*
 * Holds only a private log tag string.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;

/* compiled from: WorkerProviderImpl.kt */
public final class WorkerProviderImplKt {

    @NotNull
    private static final String TAG = "WorkerProviderImpl";
}
