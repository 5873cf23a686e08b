package com.vmware.ws1.wha.workingstatus;

import androidx.annotation.Nullable;

public final class ModelKt {
    // A response is valid while its expiration time has not passed yet
    public static final boolean isValid(@Nullable WorkingStatusResponse response) {
        // A null response is never valid, and an expiration equal to the current millisecond still
        // counts as valid.
        return response != null && response.getExpiration() >= System.currentTimeMillis();
    }
}
