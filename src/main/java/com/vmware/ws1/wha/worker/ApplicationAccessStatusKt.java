package com.vmware.ws1.wha.worker;

import a00.g_2;

/**
 * One shared unrestricted status with UNKNOWN policy type and zero expiration. Every call returns
 * the same instance.
 */
public final class ApplicationAccessStatusKt {
    @g_2
    private static final ApplicationAccessStatus NOT_RESTRICTED_STATUS = new ApplicationAccessStatus(ApplicationAccessStatus.Status.NOT_RESTRICTED, WorkHourPolicyType.UNKNOWN, 0, null, null, false, 60, null);

    @g_2
    public static final ApplicationAccessStatus getNOT_RESTRICTED_STATUS() {
        return NOT_RESTRICTED_STATUS;
    }
}
