/*
 * Pair of required format strings, one for dates and one for times, bound to date_format and
 * time_format. Both are null-checked and stored unchanged; nothing here parses or validates them
 * as patterns.
 */
package com.vmware.ws1.wha.model;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public class TimeScheduleMetadata {
    @NonNull
    @Json(name = "date_format")
    private final String dateFormat;
    @NonNull
    @Json(name = "time_format")
    private final String timeFormat;

    public TimeScheduleMetadata(@NonNull String dateFormat, @NonNull String timeFormat) {
        Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
        Intrinsics.checkNotNullParameter(timeFormat, "timeFormat");
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
    }

    @NonNull
    public final String getDateFormat() {
        return this.dateFormat;
    }

    @NonNull
    public final String getTimeFormat() {
        return this.timeFormat;
    }
}
