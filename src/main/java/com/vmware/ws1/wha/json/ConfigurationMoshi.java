/*
 * Moshi-facing form of Configuration. The constructor takes the JSON keys named by its @Json
 * annotations and passes every value to the Configuration constructor. It also keeps its own
 * references to the action set and metadata, typed as their JSON subclasses. Callers that need
 * those concrete subtypes read them through the two extra getters instead of casting what the base
 * getters return.
 */
package com.vmware.ws1.wha.json;

import androidx.annotation.NonNull;

import com.vmware.ws1.wha.model.Configuration;
import com.vmware.ws1.wha.worker.WorkHourPolicyType;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class ConfigurationMoshi extends Configuration {
    @NonNull
    private final WorkHourAccessActionSetJson defaultActionsJson;
    @NonNull
    private final TimeScheduleMetadataJson metadataJson;

    public ConfigurationMoshi(@Json(name = "is_enabled") boolean isEnabled,
                              @Json(name = "default_actions") @NonNull WorkHourAccessActionSetJson defaultActionsJson,
                              @Json(name = "time_schedule_source") @NonNull WorkHourPolicyType policyType,
                              @Json(name = "metadata") @NonNull TimeScheduleMetadataJson metadataJson) {
        // Java requires this call first, so Configuration's own null checks on the same three
        // objects run before the checks below.
        super(isEnabled, defaultActionsJson, policyType, metadataJson);
        Intrinsics.checkNotNullParameter(defaultActionsJson, "defaultActionsJson");
        Intrinsics.checkNotNullParameter(policyType, "policyType");
        Intrinsics.checkNotNullParameter(metadataJson, "metadataJson");
        this.defaultActionsJson = defaultActionsJson;
        this.metadataJson = metadataJson;
    }

    @NonNull
    public final WorkHourAccessActionSetJson getDefaultActionsJson() {
        return this.defaultActionsJson;
    }

    @NonNull
    public final TimeScheduleMetadataJson getMetadataJson() {
        return this.metadataJson;
    }
}
