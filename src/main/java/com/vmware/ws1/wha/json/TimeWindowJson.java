/*
 * Moshi-facing TimeWindow whose schedules are read from the schedules key as TimeScheduleJson
 * objects. The same list is passed to TimeWindow and also kept here. As a result, getSchedulesJson
 * and getSchedules return one list object, typed as the subclass and the base class respectively.
 */
package com.vmware.ws1.wha.json;

import androidx.annotation.NonNull;

import com.vmware.ws1.wha.model.TimeWindow;
import com.vmware.ws1.wha.model.TimeZone;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class TimeWindowJson extends TimeWindow {
    @NonNull
    private final List<TimeScheduleJson> schedulesJson;

    public TimeWindowJson(@NonNull String identifier,
                          @NonNull String name,
                          @NonNull String description,
                          @NonNull TimeZone timezone,
                          @NonNull String category,
                          @Json(name = "schedules") @NonNull List<TimeScheduleJson> schedulesJson) {
        super(identifier, name, description, timezone, category, schedulesJson);
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(timezone, "timezone");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(schedulesJson, "schedulesJson");
        this.schedulesJson = schedulesJson;
    }

    @NonNull
    public final List<TimeScheduleJson> getSchedulesJson() {
        return this.schedulesJson;
    }
}
