/*
 * Three-valued enum whose constants map to the JSON strings Unknown, All and Any.
 */
package com.lanrilor.core.compliance.policymodel;

import com.squareup.moshi.Json;

public enum Combination {
    @Json(name = "Unknown")
    UNKNOWN,
    @Json(name = "All")
    ALL,
    @Json(name = "Any")
    ANY
}
