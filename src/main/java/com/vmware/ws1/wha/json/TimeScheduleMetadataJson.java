/*
 * Binds the date_format and time_format JSON keys to TimeScheduleMetadata's constructor. Both
 * strings are required and passed through unchanged, with no check that they are valid patterns.
 */
package com.vmware.ws1.wha.json;

import androidx.annotation.NonNull;

import com.vmware.ws1.wha.model.TimeScheduleMetadata;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class TimeScheduleMetadataJson extends TimeScheduleMetadata {
    public TimeScheduleMetadataJson(@Json(name = "date_format") @NonNull String dateFormat,
                                    @Json(name = "time_format") @NonNull String timeFormat) {
        super(dateFormat, timeFormat);
        Intrinsics.checkNotNullParameter(dateFormat, "dateFormat");
        Intrinsics.checkNotNullParameter(timeFormat, "timeFormat");
    }
}
