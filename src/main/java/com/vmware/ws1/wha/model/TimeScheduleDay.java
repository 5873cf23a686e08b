package com.vmware.ws1.wha.model;

/**
 * A day a time schedule applies on; UNKNOWN stands for a day name the server sent that is not
 * known.
 */
public enum TimeScheduleDay {
    UNKNOWN,
    SUN,
    MON,
    TUE,
    WED,
    THU,
    FRI,
    SAT
}
