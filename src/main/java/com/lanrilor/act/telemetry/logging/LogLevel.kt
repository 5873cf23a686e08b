package com.lanrilor.act.telemetry.logging

/**
 * Log levels, in increasing order of severity.
 */
enum class LogLevel {
    /**
     * Declaration order is the severity order; reordering changes every ordinal.
     */
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    ASSERT;
}
