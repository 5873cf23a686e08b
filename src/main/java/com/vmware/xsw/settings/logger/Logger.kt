/*
 * Bridges logging to native code: log passes level numbers and messages to the native log_
 * function, and logWithLogger hands them to the registered listener. set replaces the listener and
 * calls native logger_set_ only when no listener was set before.
 */
package com.vmware.xsw.settings.logger

import androidx.annotation.Keep

@Keep
object Logger {
    var logger: LogListener? = null

    @JvmStatic
    fun set(logger: LogListener) {
        val isInitialized = this.logger == null
        this.logger = logger
        if (isInitialized) {
            logger_set_()
        }
    }

    @JvmStatic
    private external fun logger_set_()

    @JvmStatic
    fun log(value: Int, log: String, ) {
        log_(value, log, )
    }

    @JvmStatic
    private external fun log_(value: Int, log: String, )

    @JvmStatic
    fun logWithLogger(value: Int, log: String, ) {
        // The level number must be one that LoggerLevel defines, or the non-null assertion throws.
        logger?.onLog(LoggerLevel.fromValue(value)!!, log, )
    }
}
