/*
 * Moshi converter between TimeScheduleDay values and their three-letter lowercase day strings.
 * fromJson accepts only the exact strings listed and turns anything else into UNKNOWN instead of
 * failing. toJson writes UNKNOWN as unknown_day, which fromJson reads back as UNKNOWN, so each
 * listed value survives a write followed by a read.
 */
package com.vmware.ws1.wha.json.adapters;

import androidx.annotation.NonNull;

import com.vmware.ws1.wha.model.TimeScheduleDay;

import kotlin.NoWhenBranchMatchedException;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

public final class TimeScheduleDayAdapter {
    @FromJson
    @NonNull
    public final TimeScheduleDay fromJson(@NonNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Matching is exact and case-sensitive: "mon" gives MON, while "Mon" or "monday" fall
        // through to the default branch and end as UNKNOWN.
        switch (value) {
            case "fri":
                return TimeScheduleDay.FRI;
            case "mon":
                return TimeScheduleDay.MON;
            case "sat":
                return TimeScheduleDay.SAT;
            case "sun":
                return TimeScheduleDay.SUN;
            case "thu":
                return TimeScheduleDay.THU;
            case "tue":
                return TimeScheduleDay.TUE;
            case "wed":
                return TimeScheduleDay.WED;
            default:
                break;
        }
        return TimeScheduleDay.UNKNOWN;
    }

    @NonNull
    @ToJson
    public final String toJson(@NonNull TimeScheduleDay type) {
        String str;
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case UNKNOWN:
                str = "unknown_day";
                break;
            case SUN:
                str = "sun";
                break;
            case MON:
                str = "mon";
                break;
            case TUE:
                str = "tue";
                break;
            case WED:
                str = "wed";
                break;
            case THU:
                str = "thu";
                break;
            case FRI:
                str = "fri";
                break;
            case SAT:
                str = "sat";
                break;
            // Reached only for a TimeScheduleDay constant not listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }
}
