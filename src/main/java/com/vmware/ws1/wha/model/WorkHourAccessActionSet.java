package com.vmware.ws1.wha.model;

import annotations.NonNull;

import reflect.Intrinsics;

/**
 * Holds the single app-access action. UNKNOWN is one of its possible values.
 */
public class WorkHourAccessActionSet {
    @NonNull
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
