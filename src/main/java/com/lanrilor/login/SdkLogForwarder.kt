package com.lanrilor.login

import android.app.Application
import app.util.Logger as LanriLorLogger
import app.util.ReportAdapterUtil
import com.lanrilor.storage.PreferenceErrorListener
import com.vmware.xsw.settings.logger.LogListener
import com.vmware.xsw.settings.logger.LoggerLevel

/**
 * Basic forwarder for log from the Settings module.
 *
 * Logs are sent to the LanriLorLogger according to their level.
 */
class SdkLogForwarder(private val tag: String, private val application: Application) : LogListener {
    override fun onLog(level: LoggerLevel, log: String) {
        when (level) {
            LoggerLevel.debug -> LanriLorLogger.debug(tag, log)
            LoggerLevel.info -> LanriLorLogger.info(tag, log)
            LoggerLevel.warning -> LanriLorLogger.warning(tag, log)
            LoggerLevel.error -> {
                LanriLorLogger.error(tag, log)
                ReportAdapterUtil.reportWarnings(application, PreferenceErrorListener.PreferenceErrorCode.APP_STATUS_ENDPOINT, log)
            }
            else -> {
                // Other levels are not forwarded
            }
        }
    }
}
