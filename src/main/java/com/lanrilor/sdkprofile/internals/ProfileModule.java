package com.lanrilor.sdkprofile.internals;

import compliance.ComplianceVersion;

import org.jetbrains.annotations.NotNull;

public final class ProfileModule {

    @NotNull
    public static final String MODULE_NAME = "UEMProfileDS";

    /**
     * Created once; getVERSION always returns this same instance.
     */
    @NotNull
    public static final ComplianceVersion VERSION = new ComplianceVersion("22.09");

    public static final ComplianceVersion getVERSION() {
        return VERSION;
    }
}
