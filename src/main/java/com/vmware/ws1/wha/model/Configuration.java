/*
 * Immutable settings block of a work-hour access profile: the enabled flag, the default action
 * set, the policy type and the date and time format metadata. Each object field is null-checked on
 * construction and exposed through a final getter. The @Json annotations name snake_case keys for
 * three of the fields, while metadata carries none.
 */
package com.vmware.ws1.wha.model;

import androidx.annotation.NonNull;

import com.vmware.ws1.wha.worker.WorkHourPolicyType;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public class Configuration {
    @NonNull
    @Json(name = "default_actions")
    private final WorkHourAccessActionSet defaultActions;
    @NonNull
    private final TimeScheduleMetadata metadata;
    @NonNull
    @Json(name = "time_schedule_source")
    private final WorkHourPolicyType policyType;
    /**
     * A primitive boolean, so it can never be null and needs no check.
     */
    @Json(name = "is_enabled")
    private final boolean isEnabled;

    public Configuration(boolean isEnabled, @NonNull WorkHourAccessActionSet defaultActions, @NonNull WorkHourPolicyType policyType, @NonNull TimeScheduleMetadata metadata) {
        Intrinsics.checkNotNullParameter(defaultActions, "defaultActions");
        Intrinsics.checkNotNullParameter(policyType, "policyType");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        this.isEnabled = isEnabled;
        this.defaultActions = defaultActions;
        this.policyType = policyType;
        this.metadata = metadata;
    }

    @NonNull
    public final WorkHourAccessActionSet getDefaultActions() {
        return this.defaultActions;
    }

    @NonNull
    public final TimeScheduleMetadata getMetadata() {
        return this.metadata;
    }

    @NonNull
    public final WorkHourPolicyType getPolicyType() {
        return this.policyType;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    @NonNull
    public String toString() {
        // Nested values print through their own toString, giving for example
        // Configuration(isEnabled=true, defaultActions=..., policyType=..., metadata=...).
        return "Configuration(isEnabled=" + this.isEnabled + ", defaultActions=" + this.defaultActions + ", policyType=" + this.policyType + ", metadata=" + this.metadata + ")";
    }
}
