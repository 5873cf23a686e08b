/*
 * Compliance states read from JSON by their @Json names, each with a distinct int value and a
 * display text. The display text is what result rows show and what ComplianceStatusComparator
 * sorts by, so changing it changes the list order.
 */
package com.lanrilor.core.compliance;

import androidx.annotation.NonNull;

import androidx.annotation.Keep;

import com.squareup.moshi.Json;

@Keep
public enum ComplianceStatus {
        @Json(name = "Compliant")
        COMPLIANT     (1,"Compliant"),
        @Json(name = "NonCompliant")
        NON_COMPLIANT (2,"Non-Compliant"),
        @Json(name = "Unknown")
        UNKNOWN (4,"Unknown"),
        @Json(name = "CompliantWithExceptions")
        COMPLIANT_WITH_EXCEPTION (8,"Compliant With Exceptions");

    @NonNull
    private final String status;
    private final int value;


    ComplianceStatus (int value, String status) {
        this.value = value;
        this.status = status;
    }

    @NonNull
    public final String getStatus() {
        return this.status;
    }

    public final int getValue() {
        return this.value;
    }
    }
