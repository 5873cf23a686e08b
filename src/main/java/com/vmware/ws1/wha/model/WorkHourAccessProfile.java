/*
 * Top-level profile that ties one required Configuration to optional lists of policies and time
 * windows. Both lists are stored as the caller's own objects under widened element types, and a
 * null list is kept as null.
 */
package com.vmware.ws1.wha.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class WorkHourAccessProfile {
    @NonNull
    private final Configuration configuration;
    @Nullable
    private final List<WorkAccessProfileConfigurationPolicy> policies;
    @Nullable
    private final List<TimeWindow> timeWindows;

    public WorkHourAccessProfile(@NonNull Configuration configuration, @Nullable List<? extends WorkAccessProfileConfigurationPolicy> policies, @Nullable List<? extends TimeWindow> timeWindows) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        this.configuration = configuration;
        this.policies = (List<WorkAccessProfileConfigurationPolicy>) policies;
        this.timeWindows = (List<TimeWindow>) timeWindows;
    }

    @NonNull
    public final Configuration getConfiguration() {
        return this.configuration;
    }

    /**
     * Returns null when no policies were given, which is distinct from an empty list, so callers
     * must check for null before iterating.
     */
    @Nullable
    public final List<WorkAccessProfileConfigurationPolicy> getPolicies() {
        return this.policies;
    }

    @Nullable
    public final List<TimeWindow> getTimeWindows() {
        return this.timeWindows;
    }
}
