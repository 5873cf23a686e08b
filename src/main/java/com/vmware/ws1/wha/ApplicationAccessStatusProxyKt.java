/*
 * Holds only a private log tag string.
 */
package com.vmware.ws1.wha;

import org.jetbrains.annotations.NotNull;

/* compiled from: ApplicationAccessStatusProxy.kt */
public final class ApplicationAccessStatusProxyKt {

    @NotNull
    private static final String TAG = "ApplicationAccessStatusProxy";
}
