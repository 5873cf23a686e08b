package com.fenrobex.ews.requests.impl;

/**
 * EWS month names. Constants carry the EWS names; codes are ordinals, so add constants only at the end.
 */
public enum Month {
    January, February, March, April, May, June, July, August, September, October, November, December;

    public static Month code(int c) {
        return Month.values()[c];
    }

    public int code() {
        return ordinal();
    }

    /**
     * The constant of the given EWS name, or null for an unknown name.
     */
    public static Month fromString(String value) {
        if (value == null) return null;
        for (Month constant : values()) {
            if (constant.name().equals(value.trim())) {
                return constant;
            }
        }
        return null;
    }
}
