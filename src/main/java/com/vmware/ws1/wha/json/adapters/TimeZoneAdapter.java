/*
 * Moshi converter between TimeZone and its JSON string. "utc" and "device" map to UTC and DEVICE;
 * any other string, including a different letter case such as "UTC", maps to UNKNOWN rather than
 * failing.
 */
package com.vmware.ws1.wha.json.adapters;

import androidx.annotation.NonNull;

import com.vmware.ws1.wha.model.TimeZone;

import kotlin.NoWhenBranchMatchedException;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

public final class TimeZoneAdapter {
    @FromJson
    @NonNull
    public final TimeZone fromJson(@NonNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (Intrinsics.areEqual(value, "utc")) {
            return TimeZone.UTC;
        }
        if (Intrinsics.areEqual(value, "device")) {
            return TimeZone.DEVICE;
        }
        return TimeZone.UNKNOWN;
    }

    @NonNull
    @ToJson
    public final String toJson(@NonNull TimeZone type) {
        String str;
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case UTC:
                str = "utc";
                break;
            case DEVICE:
                str = "device";
                break;
            // UNKNOWN is written as unknown_timezone, which fromJson does not match, so it reads
            // back as UNKNOWN and the round trip holds.
            case UNKNOWN:
                str = "unknown_timezone";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }

}
