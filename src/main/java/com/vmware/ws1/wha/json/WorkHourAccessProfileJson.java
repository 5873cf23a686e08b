/*
 * Root of the parsed work-hour access document: it binds the configuration, policies and
 * timeWindows keys and passes the three values to WorkHourAccessProfile. It keeps each value again
 * under its JSON subtype, so getConfigurationJson, getPoliciesJson and getTimeWindowsJson return
 * the same objects as the base getters, typed as the JSON classes.
 */
package com.vmware.ws1.wha.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vmware.ws1.wha.model.WorkHourAccessProfile;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class WorkHourAccessProfileJson extends WorkHourAccessProfile {
    @NonNull
    private final ConfigurationMoshi configurationJson;
    @Nullable
    private final List<WorkAccessProfileConfigurationPolicyJson> policiesJson;
    @Nullable
    private final List<TimeWindowJson> timeWindowsJson;

    public WorkHourAccessProfileJson(@Json(name = "configuration") @NonNull ConfigurationMoshi configurationJson,
                                     @Json(name = "policies") @Nullable List<WorkAccessProfileConfigurationPolicyJson> policiesJson,
                                     @Json(name = "timeWindows") @Nullable List<TimeWindowJson> timeWindowsJson) {
        super(configurationJson, policiesJson, timeWindowsJson);
        Intrinsics.checkNotNullParameter(configurationJson, "configurationJson");
        this.configurationJson = configurationJson;
        this.policiesJson = policiesJson;
        this.timeWindowsJson = timeWindowsJson;
    }

    @NonNull
    public final ConfigurationMoshi getConfigurationJson() {
        return this.configurationJson;
    }

    @Nullable
    public final List<WorkAccessProfileConfigurationPolicyJson> getPoliciesJson() {
        return this.policiesJson;
    }

    @Nullable
    public final List<TimeWindowJson> getTimeWindowsJson() {
        return this.timeWindowsJson;
    }
}
