/*
 * Thin wrappers that pass a LoggerLevel's number to Logger.log and register the global listener.
 */
package com.vmware.xsw.settings.logger

object LoggerFacade {
fun logAt(level: LoggerLevel, log: String) {
    Logger.log(level.value, log)
}

fun setGlobalLogger(logger: LogListener) {
    Logger.set(logger)
}
}
