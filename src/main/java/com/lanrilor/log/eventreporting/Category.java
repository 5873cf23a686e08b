package com.lanrilor.log.eventreporting;

/**
 * The area of the app a reported event belongs to.
 */
public enum Category {
    Authentication,
    ActiveSync,
    EULA
}
