/*
 * Moshi-facing policy that reads its action set from the scheduled_actions key. It keeps that
 * object typed as WorkHourAccessActionSetJson beside the base class's reference, so
 * getScheduledActionsJson and getScheduledActions return the same object.
 */
package com.vmware.ws1.wha.json;

import androidx.annotation.NonNull;

import com.vmware.ws1.wha.model.WorkAccessProfileConfigurationPolicy;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class WorkAccessProfileConfigurationPolicyJson extends WorkAccessProfileConfigurationPolicy {
    @NonNull
    private final WorkHourAccessActionSetJson scheduledActionsJson;

    public WorkAccessProfileConfigurationPolicyJson(@NonNull String category,
                                                    @Json(name = "scheduled_actions") @NonNull WorkHourAccessActionSetJson scheduledActionsJson,
                                                    int priority) {
        super(category, scheduledActionsJson, priority);
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(scheduledActionsJson, "scheduledActionsJson");
        this.scheduledActionsJson = scheduledActionsJson;
    }

    @NonNull
    public final WorkHourAccessActionSetJson getScheduledActionsJson() {
        return this.scheduledActionsJson;
    }

}
