package app.logging

/**
 * Holds folder configuration settings.
 */
open class FolderSettings(
        val folderPath: String,
        var isEnabled: Boolean = true,
        var bufferSize: Int = 32768
)
