/*
 * Comparison operators, each with a JSON wire name and a symbol string that getValue returns.
 */
package com.lanrilor.core.compliance.policymodel;

import androidx.annotation.NonNull;

import com.squareup.moshi.Json;

public enum Operators {
    @Json(name = "Is")
    IS("="),
    @Json(name = "IsNot")
    IS_NOT("!="),
    @Json(name = "LessThan")
    LESS_THAN("<"),
    @Json(name = "LessThanOrEqualTo")
    LESS_THAN_OR_EQUAL_TO("<="),
    @Json(name = "GreaterThan")
    GREATER_THAN(">"),
    @Json(name = "GreaterThanOrEqualTo")
    GREATER_THAN_OR_EQUAL_TO(">="),
    /**
     * Shares the symbol < with LESS_THAN, so a symbol alone does not identify one constant.
     */
    @Json(name = "IsBefore")
    IS_BEFORE("<"),
    UNKNOWN("");

    @NonNull
    private final String value;

    Operators(String value) {
        this.value = value;
    }

    @NonNull
    public final String getValue() {
        return this.value;
    }
}
