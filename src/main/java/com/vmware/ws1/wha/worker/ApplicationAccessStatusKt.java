/*
 * Holds one shared not-restricted status with unknown policy type, zero expiration and completed
 * synchronization, which the getter returns as a ready-made unrestricted default.
 */
package com.vmware.ws1.wha.worker;

import org.jetbrains.annotations.NotNull;

public final class ApplicationAccessStatusKt {
    @NotNull
    private static final ApplicationAccessStatus NOT_RESTRICTED_STATUS = new ApplicationAccessStatus(ApplicationAccessStatus.Status.NOT_RESTRICTED, WorkHourPolicyType.UNKNOWN, 0, null, DataSynchronization.COMPLETED, false);

    @NotNull
    public static final ApplicationAccessStatus getNOT_RESTRICTED_STATUS() {
        return NOT_RESTRICTED_STATUS;
    }
}
