package app.logging

/**
 * Owns configuration parameters used to describe, locate and manage log rotation.
 */
class LogRotationSettings(
    /** Get a path to location where logs are stored.  */
    val path: String,
    /**
     * Get the maximum file size for current log writer.
     */ // in bytes = 500K
    val maxSize: Int = 500 * 1024,
    /**
     * Get max age for rotated logs.
     */ // 3 days in ms
    val maxAge: Long = (3 * 24 * 60 * 60).toLong() * 1000L,
    /**
     * Get a maximum number of log files on logging volume.
     */ // Maximum number of oldest files
    val maxFiles: Int = 10,
) : FolderSettings(path)
