package com.fenrobex.ews.requests.impl;

/**
 * Which week of the month a relative recurrence falls on. Constants carry the EWS names; codes are ordinals, so add constants only at the end.
 */
public enum DayOfWeekIndex {
    First, Second, Third, Fourth, Last;

    public static DayOfWeekIndex code(int c) {
        return DayOfWeekIndex.values()[c];
    }

    public int code() {
        return ordinal();
    }

    /**
     * The constant of the given EWS name, or null for an unknown name.
     */
    public static DayOfWeekIndex fromString(String value) {
        if (value == null) return null;
        for (DayOfWeekIndex constant : values()) {
            if (constant.name().equals(value.trim())) {
                return constant;
            }
        }
        return null;
    }
}
