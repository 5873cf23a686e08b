/*
 * A callback that Logger.logWithLogger calls with a level and a message.
 */
package com.vmware.xsw.settings.logger

interface LogListener {
    fun onLog(level: LoggerLevel, log: String,)
}
