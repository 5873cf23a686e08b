/*
 * Contract for a one-slot cache of a WorkingStatusResponse: read it, persist it or clear it.
 */
package com.vmware.ws1.wha.workingstatus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StatusCache {
    void clear();

    @Nullable
    WorkingStatusResponse get();

    void persist(@NonNull WorkingStatusResponse workingStatus);
}
