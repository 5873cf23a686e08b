/*
 * Wraps a single required app access action, bound to the app_access key. The constructor rejects
 * null, and the value cannot change afterwards.
 */
package com.vmware.ws1.wha.model;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public class WorkHourAccessActionSet {
    @NonNull
    @Json(name = "app_access")
    private final WorkHourAccessAction appAccess;

    public WorkHourAccessActionSet(@NonNull WorkHourAccessAction appAccess) {
        Intrinsics.checkNotNullParameter(appAccess, "appAccess");
        this.appAccess = appAccess;
    }

    @NonNull
    public final WorkHourAccessAction getAppAccess() {
        return this.appAccess;
    }

}
