/*
 * Holds one shared constant: 1800000 ms, which is 30 minutes.
 */
package com.vmware.ws1.wha.model;

public final class ConstantsKt {
    public static final int OUT_SYNC_GRACE_PERIOD_MS = 1800000;
}
