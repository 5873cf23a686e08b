package com.vmware.ws1.wha.worker;

import a00.g_2;
import a00.h_2;

import com.vmware.ws1.wha.model.WorkHourAccessProfile;

import ix.c_2;

/**
 * Source of the access profile, worker status and partial-block permission, each delivered through
 * the continuation parameter.
 */
public interface WorkHoursAccessProvider {

    @h_2
    Object isPartialBlockAllowed(@g_2 c_2<? super Boolean> continuation);

    @h_2
    Object fetchWorkHourAccessProfile(@g_2 c_2<? super WorkHourAccessProfile> continuation);

    @h_2
    Object fetchWorkerCurrentStatus(boolean refresh, @g_2 c_2<? super WorkerStatus> continuation);
}
