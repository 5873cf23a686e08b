package com.lanrilor.log.eventreporting;

/**
 * Severity of a reported event, with the syslog values: the lower the value, the more severe.
 */
public enum EventSeverity {
    Emergency(0),
    Alert(1),
    Critical(2),
    Error(3),
    Warning(4),
    Notice(5),
    Information(6),
    Debug(7);

    private final int value;

    EventSeverity(int value) {
        this.value = value;
    }

    /** The severity's value. */
    public int getValue() {
        return value;
    }
}
