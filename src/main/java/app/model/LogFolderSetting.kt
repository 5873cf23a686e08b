/*
 * Byte limits for the log directory and for each log file.
 */
package app.model

import app.util.SizeUtils

data class LogFolderSetting(
    var dirSizeInBytes: Int = SizeUtils.toBytes(10),
    val logFileSizeInBytes: Int = SizeUtils.toBytes(1)
)
