package com.vmware.appsupportkit

import android.webkit.MimeTypeMap
import java.io.File

/**
 * Tells the MIME type of a file from its extension. Log files (".log") are plain text.
 */
class MimeType {

    fun getMimeTypeFromPath(path: String): String? {
        val extension = File(path).extension.lowercase()
        if (extension == "log") return "text/plain"
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
