/*
 * One dated schedule. Start and end dates are required strings; start time, end time, duration and
 * the list of supported days are optional and may be null. Every value is stored as given and not
 * parsed, so its format is whatever the source text used, and each is read through a final getter.
 */
package com.vmware.ws1.wha.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public class TimeSchedule {
    @NonNull
    @Json(name = "start_date")
    private final String startDate;
    @NonNull
    @Json(name = "end_date")
    private final String endDate;
    @Nullable
    @Json(name = "start_time")
    private final String startTime;
    @Nullable
    @Json(name = "end_time")
    private final String endTime;
    @Nullable
    private final String duration;
    @Nullable
    @Json(name = "supported_days")
    private final List<TimeScheduleDay> supportedDays;

    public TimeSchedule(@NonNull String startDate, @NonNull String endDate, @Nullable String startTime, @Nullable String endTime, @Nullable String duration, @Nullable List<? extends TimeScheduleDay> supportedDays) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        this.startDate = startDate;
        this.endDate = endDate;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        // The cast widens the element type without copying, so the stored list is the caller's own
        // list object, and null stays null.
        this.supportedDays = (List<TimeScheduleDay>) supportedDays;
    }

    @Nullable
    public final String getDuration() {
        return this.duration;
    }

    @NonNull
    public final String getEndDate() {
        return this.endDate;
    }

    @Nullable
    public final String getEndTime() {
        return this.endTime;
    }

    @NonNull
    public final String getStartDate() {
        return this.startDate;
    }

    @Nullable
    public final String getStartTime() {
        return this.startTime;
    }

    @Nullable
    public final List<TimeScheduleDay> getSupportedDays() {
        return this.supportedDays;
    }
}
