/*
 * Asynchronous source for whether partial blocking is allowed, the work-hour access profile, and
 * the worker's current status, optionally refreshed. Each method takes a coroutine Continuation
 * and returns either its result or a suspension marker.
 */
package com.vmware.ws1.wha.worker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.vmware.ws1.wha.model.WorkHourAccessProfile;

import kotlin.coroutines.Continuation;

public interface WorkHoursAccessProvider {

    Object isPartialBlockAllowed(@NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object fetchWorkHourAccessProfile(@NotNull Continuation<? super WorkHourAccessProfile> continuation);

    Object fetchWorkerCurrentStatus(boolean refresh, @NotNull Continuation<? super WorkerStatus> continuation);
}
