/*
 * Moshi-facing subclass of TimeSchedule that only supplies JSON key names for the six constructor
 * values and forwards them unchanged; it adds no state of its own.
 */
package com.vmware.ws1.wha.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vmware.ws1.wha.model.TimeSchedule;
import com.vmware.ws1.wha.model.TimeScheduleDay;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class TimeScheduleJson extends TimeSchedule {
    public TimeScheduleJson(@Json(name = "start_date") @NonNull String startDate,
                            @Json(name = "end_date") @NonNull String endDate,
                            @Json(name = "start_time") @Nullable String startTime,
                            @Json(name = "end_time") @Nullable String endTime,
                            @Json(name = "duration") @Nullable String duration,
                            @Json(name = "supported_days") @Nullable List<? extends TimeScheduleDay> supportedDays) {
        // Start and end dates must be non-null, and both this class and TimeSchedule check them.
        // The times, duration and day list may be null, so a schedule with only its two dates is
        // accepted.
        super(startDate, endDate, startTime, endTime, duration, supportedDays);
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
    }
}
