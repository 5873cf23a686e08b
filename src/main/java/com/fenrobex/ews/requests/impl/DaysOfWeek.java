package com.fenrobex.ews.requests.impl;

/**
 * EWS days of the week, and the day groups EWS recurrences allow. Constants carry the EWS names; codes are ordinals, so add constants only at the end.
 */
public enum DaysOfWeek {
    Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Day, Weekday, WeekendDay;

    public static DaysOfWeek code(int c) {
        return DaysOfWeek.values()[c];
    }

    public int code() {
        return ordinal();
    }

    /**
     * The constant of the given EWS name, or null for an unknown name.
     */
    public static DaysOfWeek fromString(String value) {
        if (value == null) return null;
        for (DaysOfWeek constant : values()) {
            if (constant.name().equals(value.trim())) {
                return constant;
            }
        }
        return null;
    }
}
