package com.vmware.ws1.wha.worker;

import a00.g_2;

import com.vmware.ws1.wha.model.WorkHourAccessAction;
import com.vmware.ws1.wha.model.WorkHourAccessActionSet;
import com.vmware.ws1.wha.util.TimeParser;

import kotlin.NoWhenBranchMatchedException;

import reflect.e0_2;

public final class ApplicationAccessStatusMappersKt {

    @g_2
    public static final ApplicationAccessStatus toApplicationAccessStatus(@g_2 WorkerStatus workerStatus) {
        e0_2.p(workerStatus, "<this>");
        // Only a positive expiration is checked. For example, expiration 1,000 turns restricted
        // and FAILED once the current epoch time reaches 1,801,000.
        if ((workerStatus.getExpiration() > 0) && (workerStatus.getExpiration() + 1800000) <= TimeParser.INSTANCE.getCurrentEpochTime()) {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.RESTRICTED, WorkHourPolicyType.CLOCK_IN, workerStatus.getExpiration(), null, DataSynchronization.FAILED, false, 40, null);
        } else if (workerStatus.getValue() == WorkerStatus.Status.NOT_WORKING) {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.RESTRICTED, WorkHourPolicyType.CLOCK_IN, workerStatus.getExpiration(), null, workerStatus.getDataSynchronization(), false, 40, null);
        } else {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.NOT_RESTRICTED, WorkHourPolicyType.CLOCK_IN, workerStatus.getExpiration(), null, workerStatus.getDataSynchronization(), false, 40, null);
        }
    }

    @g_2
    public static final ApplicationAccessStatus toApplicationAccessStatus(@g_2 WorkHourAccessActionSet workHourAccessActionSet) {
        e0_2.p(workHourAccessActionSet, "<this>");
        Object discriminator = workHourAccessActionSet.getAppAccess();
        if (e0_2.g(discriminator, WorkHourAccessAction.ALLOW) || e0_2.g(discriminator, WorkHourAccessAction.UNKNOWN)) {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.NOT_RESTRICTED, WorkHourPolicyType.SCHEDULE, 0, null, null, false, 60, null);
        } else if (e0_2.g(discriminator, WorkHourAccessAction.BLOCK)) {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.RESTRICTED, WorkHourPolicyType.SCHEDULE, 0, null, null, false, 60, null);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
