/*
 * Identifies the module by name and compliance version, building the version once in a static
 * block.
 */
package com.lanrilor.sdkprofile.internals;

import com.lanrilor.core.compliance.ComplianceException;

import compliance.ComplianceVersion;

import org.jetbrains.annotations.NotNull;

public final class ProfileModule {

    @NotNull
    public static final String MODULE_NAME = "UEMProfileDS";

    @NotNull
    public static final ComplianceVersion VERSION;

    static {
        // A ComplianceException here is rethrown as ExceptionInInitializerError, so the class
        // fails to load instead of leaving VERSION unset.
        try {
            VERSION = new ComplianceVersion("22.09");
        } catch (ComplianceException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static final ComplianceVersion getVERSION() {
        return VERSION;
    }
}
