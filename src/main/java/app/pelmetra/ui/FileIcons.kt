/*
 * Maps a file name to a drawable resource id for its type icon, keyed on the text after the last
 * dot, lowercased.
 */
package app.pelmetra.ui

import androidx.annotation.DrawableRes
import com.lanrilor.pelmetra.core.R
import java.util.Locale

class FileIcons {
    companion object {
        /**
         * Gets the drawable that should be used based on the given filename.
         */
        @JvmStatic
        @DrawableRes
        fun getFileIconRes(fileName: String): Int {
            // Splitting always yields at least one element, so last() cannot throw: "Report.PDF"
            // gives "pdf", and a name with no dot such as "README" gives the whole name.
            // Lowercasing uses the device's default locale.
            val fileExtension = fileName.split(".").last().lowercase(Locale.getDefault())
            // Any extension not listed falls to the general icon, including the empty one left by
            // a trailing dot. rtf and txt map to that same icon.
            return when (fileExtension) {
                "doc", "docx" -> R.drawable.ic_content_word
                "xls", "xlsx" -> R.drawable.ic_content_excel
                "ppt", "pptx" -> R.drawable.ic_content_powerpoint
                "pdf" -> R.drawable.ic_content_pdf
                "jpg", "jpeg", "png", "bmp" -> R.drawable.ic_content_image
                "eml" -> R.drawable.ic_content_eml
                "msg" -> R.drawable.ic_content_msg
                "mp3" -> R.drawable.ic_content_sound
                "mov", "mp4" -> R.drawable.ic_content_videos
                "zip" -> R.drawable.ic_content_zip
                "xml" -> R.drawable.ic_content_xml
                "epub" -> R.drawable.ic_content_epub
                "csv" -> R.drawable.ic_content_csv
                "ics" -> R.drawable.ic_content_ics
                "html", "htm" -> R.drawable.ic_content_html
                "psd" -> R.drawable.ic_content_photoshop
                "rtf", "txt" -> R.drawable.ic_content_general
                else -> R.drawable.ic_content_general
            }
        }
    }
}
