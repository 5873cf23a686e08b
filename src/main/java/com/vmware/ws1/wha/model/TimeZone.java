package com.vmware.ws1.wha.model;

/**
 * Time zone a time window is read in: UTC, the device's own zone, or one not known.
 */
public enum TimeZone {
    UTC,
    DEVICE,
    UNKNOWN
}
