package app.logging

/**
 * Owns configuration parameters used to describe, locate and manage log rotation.
 */
class LogFileSettings(
    /** Get a path to location where logs are stored.  */
    val path: String = "",
    /** Get current log file name without extension.  */
    val fileName: String = "sdk_log",
    /**
     * Maximum log file size.
     */
    var maxSize: Int = 10 * 1024 * 1024,
    /**
     * Buffer file size.
     */
    bufferSize: Int = 1024 * 1024
) : FolderSettings(path) {
    /** The buffer file size given above; the folder's own bufferSize stays the write buffer. */
    var fileSize: Int = bufferSize
}
