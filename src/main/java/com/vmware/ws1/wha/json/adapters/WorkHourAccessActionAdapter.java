/*
 * Moshi converter between WorkHourAccessAction and its JSON string. Only the exact strings "allow"
 * and "block" give ALLOW and BLOCK; any other text gives UNKNOWN without an error.
 */
package com.vmware.ws1.wha.json.adapters;

import androidx.annotation.NonNull;

import com.vmware.ws1.wha.model.WorkHourAccessAction;

import kotlin.NoWhenBranchMatchedException;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

public final class WorkHourAccessActionAdapter {
    @FromJson
    @NonNull
    public final WorkHourAccessAction fromJson(@NonNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (Intrinsics.areEqual(value, "allow")) {
            return WorkHourAccessAction.ALLOW;
        }
        if (Intrinsics.areEqual(value, "block")) {
            return WorkHourAccessAction.BLOCK;
        }
        return WorkHourAccessAction.UNKNOWN;
    }

    @NonNull
    @ToJson
    public final String toJson(@NonNull WorkHourAccessAction type) {
        String str;
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type) {
            case ALLOW:
                str = "allow";
                break;
            case BLOCK:
                str = "block";
                break;
            // Reading unknown_action back matches neither check in fromJson, so it returns UNKNOWN
            // again.
            case UNKNOWN:
                str = "unknown_action";
                break;
            // Reached only for a WorkHourAccessAction constant not listed above.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }

}
