/*
 * Enum of action kinds, each given a JSON wire name and mapped one-to-one onto the same-named
 * ComplianceAction constant.
 */
package com.lanrilor.core.compliance.policymodel;

import androidx.annotation.NonNull;

import com.lanrilor.core.compliance.ComplianceAction;

import kotlin.NoWhenBranchMatchedException;

import com.squareup.moshi.Json;

public enum ActionType {
    @Json(name = "BlockSdkApplication")
    BLOCK,
    @Json(name = "WipeSdkApplication")
    WIPE,
    @Json(name = "WipeTargetedSdkApplication")
    WIPE_APP_DATA,
    UNKNOWN;

    @NonNull
    public final ComplianceAction getComplianceAction$AWComplianceLibrary_release() {
        // The throw after the switch is reached only by a constant that has no case, so every new
        // constant needs a case here.
        switch (this) {
            case BLOCK:
                return ComplianceAction.BLOCK;
            case WIPE:
                return ComplianceAction.WIPE;
            case WIPE_APP_DATA:
                return ComplianceAction.WIPE_APP_DATA;
            case UNKNOWN:
                return ComplianceAction.UNKNOWN;
        }
        throw new NoWhenBranchMatchedException();
    }
}
