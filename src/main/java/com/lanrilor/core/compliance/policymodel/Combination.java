package com.lanrilor.core.compliance.policymodel;

import json.Json;

public enum Combination {
    @Json(name = "Unknown")
    UNKNOWN,
    @Json(name = "All")
    ALL,
    @Json(name = "Any")
    ANY
}
