package com.vmware.ws1.wha.model;

/**
 * Whether the app may be used: allowed, blocked, or an action the server sent that is not known.
 */
public enum WorkHourAccessAction {
    ALLOW,
    BLOCK,
    UNKNOWN
}
