/*
 * Converts two sources into an ApplicationAccessStatus: a clock-in worker status and a scheduled
 * action set. Worker statuses give CLOCK_IN policy and are forced into a failed, restricted state
 * when their expiration is stale. Action sets give SCHEDULE policy with completed synchronization
 * and zero expiration.
 */
package com.vmware.ws1.wha.worker;

import org.jetbrains.annotations.NotNull;

import com.vmware.ws1.wha.model.WorkHourAccessAction;
import com.vmware.ws1.wha.model.WorkHourAccessActionSet;
import com.vmware.ws1.wha.util.TimeParser;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationAccessStatusMappersKt {

    @NotNull
    public static final ApplicationAccessStatus toApplicationAccessStatus(@NotNull WorkerStatus workerStatus) {
        Intrinsics.checkNotNullParameter(workerStatus, "<this>");
        // An expiration of zero or less skips the staleness check. Otherwise, a status 30 minutes
        // (1,800,000 ms) or more past its expiration counts as a failed sync and blocks whatever
        // the worker's state. For example, expiration 1,000,000 at current time 2,800,000 gives
        // 2,800,000 <= 2,800,000, so it blocks.
        if ((workerStatus.getExpiration() > 0) && (workerStatus.getExpiration() + 1800000) <= TimeParser.INSTANCE.getCurrentEpochTime()) {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.RESTRICTED, WorkHourPolicyType.CLOCK_IN, workerStatus.getExpiration(), null, DataSynchronization.FAILED, false);
        } else if (workerStatus.getValue() == WorkerStatus.Status.NOT_WORKING) {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.RESTRICTED, WorkHourPolicyType.CLOCK_IN, workerStatus.getExpiration(), null, workerStatus.getDataSynchronization(), false);
        } else {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.NOT_RESTRICTED, WorkHourPolicyType.CLOCK_IN, workerStatus.getExpiration(), null, workerStatus.getDataSynchronization(), false);
        }
    }

    @NotNull
    public static final ApplicationAccessStatus toApplicationAccessStatus(@NotNull WorkHourAccessActionSet workHourAccessActionSet) {
        Intrinsics.checkNotNullParameter(workHourAccessActionSet, "<this>");
        Object discriminator = workHourAccessActionSet.getAppAccess();
        // UNKNOWN is treated like ALLOW, so only BLOCK restricts; any other value throws.
        if (Intrinsics.areEqual(discriminator, WorkHourAccessAction.ALLOW) || Intrinsics.areEqual(discriminator, WorkHourAccessAction.UNKNOWN)) {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.NOT_RESTRICTED, WorkHourPolicyType.SCHEDULE, 0, null, DataSynchronization.COMPLETED, false);
        } else if (Intrinsics.areEqual(discriminator, WorkHourAccessAction.BLOCK)) {
            return new ApplicationAccessStatus(ApplicationAccessStatus.Status.RESTRICTED, WorkHourPolicyType.SCHEDULE, 0, null, DataSynchronization.COMPLETED, false);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
