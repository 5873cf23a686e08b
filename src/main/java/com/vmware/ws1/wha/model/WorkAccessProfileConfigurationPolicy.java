/*
 * Policy entry that pairs a category string and an integer priority with the action set bound to
 * scheduled_actions. Category and actions must be non-null; priority is stored as given.
 */
package com.vmware.ws1.wha.model;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public class WorkAccessProfileConfigurationPolicy {
    @NonNull
    private final String category;
    @NonNull
    @Json(name = "scheduled_actions")
    private final WorkHourAccessActionSet scheduledActions;
    /**
     * Any int is accepted, zero and negatives included; nothing here compares or orders policies
     * by this value.
     */
    private final int priority;

    public WorkAccessProfileConfigurationPolicy(@NonNull String category, @NonNull WorkHourAccessActionSet scheduledActions, int priority) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(scheduledActions, "scheduledActions");
        this.category = category;
        this.scheduledActions = scheduledActions;
        this.priority = priority;
    }

    @NonNull
    public final String getCategory() {
        return this.category;
    }

    public final int getPriority() {
        return this.priority;
    }

    @NonNull
    public final WorkHourAccessActionSet getScheduledActions() {
        return this.scheduledActions;
    }
}
