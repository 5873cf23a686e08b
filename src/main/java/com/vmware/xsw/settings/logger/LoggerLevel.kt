/*
 * Log severities numbered 0 to 3; fromValue maps a number back to its level and returns null when
 * none matches.
 */
package com.vmware.xsw.settings.logger

enum class LoggerLevel(val value: Int) {
    info(0),
    debug(1),
    warning(2),
    error(3);

    companion object {
        private val VALUES = LoggerLevel.values()

        fun fromValue(value: Int): LoggerLevel? = VALUES.find { it.value == value }
    }
}
