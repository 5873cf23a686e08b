package com.fenrobex.ews.requests.impl;

/**
 * The day a weekly recurrence's week starts on. Constants carry the EWS names; codes are ordinals, so add constants only at the end.
 */
public enum FirstDayOfWeek {
    Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday;

    public static FirstDayOfWeek code(int c) {
        return FirstDayOfWeek.values()[c];
    }

    public int code() {
        return ordinal();
    }

    /**
     * The constant of the given EWS name, or null for an unknown name.
     */
    public static FirstDayOfWeek fromString(String value) {
        if (value == null) return null;
        for (FirstDayOfWeek constant : values()) {
            if (constant.name().equals(value.trim())) {
                return constant;
            }
        }
        return null;
    }
}
