package com.lanrilor.log.eventreporting;

/**
 * Whether a reported event only informs or records a user interaction.
 */
public enum EventType {
    Information,
    Interaction
}
