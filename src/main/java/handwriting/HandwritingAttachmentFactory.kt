/*
 * Creates handwriting attachments backed by SVG files. Both methods register a new attachment
 * record whose content id is a random uppercase UUID, then fill its file. A new drawing gets a
 * blank SVG, while a copy gets the bytes of an existing attachment's file. The SVG is then
 * rendered into a bitmap that becomes the HandwritingAttachment's drawable, so the file must be
 * fully written before loadSvgBitmap reads it.
 */
package handwriting

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.util.Size
import app.attachment3.AttachmentFileProvider
import app.bitmap.BitmapUtil2
import app.data.SolrodorDataManager
import com.fenrobex.ews.attachments.FileEwsAttachment
import com.cyneren.gd.file.FileSystemRepository
import com.sytevel.richtexteditor.AttachmentHandler
import com.sytevel.richtexteditor.attachment.HandwritingAttachment
import com.lormevio.solrodor.model.inline.NoteId
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

internal class HandwritingAttachmentFactory @Inject constructor(
    private val dataManager: SolrodorDataManager,
    private val attachmentFileProvider: AttachmentFileProvider,
    private val fileSystemRepo: FileSystemRepository
) {

    fun createHandwritingAttachment(
        context: Context,
        noteId: NoteId,
        attachmentHandler: AttachmentHandler
    ): HandwritingAttachment {
        // The UUID is used as the content id; the attachment id and description are left empty.
        val fileName = generateFileName()
        val attachment = dataManager.createAttachment(
            attachmentId = "",
            name = "handwritings.svg",
            contentId = fileName,
            noteId = noteId.value,
            description = "",
            type = FileEwsAttachment.Type.HANDWRITING_TYPE.mimeType
        )

        // The file path is derived from the record's note id and internal id, so the record has to
        // exist before anything is written.
        val file = attachmentFileProvider.getAttachmentFile(attachment.noteId, attachment.internalId)
        // The blank canvas follows night mode: a black fill in dark theme, white otherwise.
        val handwritingContent = if (context.isDarkTheme()) BLANK_BLACK_SVG else BLANK_WHITE_SVG
        // use closes the writer, which flushes the SVG to disk before the bitmap is loaded from
        // it.
        fileSystemRepo.getFileOutputStream(file).bufferedWriter(Charsets.UTF_8).use {
            it.write(handwritingContent)
        }

        val bitmap = BitmapUtil2.loadSvgBitmap(attachmentFileProvider, noteId.value, attachment.internalId, context)
        val handwritingAttachment = HandwritingAttachment(
            context,
            attachment.internalId,
            BitmapDrawable(bitmap),
            attachmentHandler
        )
        handwritingAttachment.name = attachment.name
        return handwritingAttachment
    }

    fun copyHandwritingAttachment(
        previousAttachment: HandwritingAttachment,
        noteId: NoteId,
        context: Context
    ): HandwritingAttachment {
        val fileName = generateFileName()
        val attachment = dataManager.createAttachment(
            attachmentId = "",
            name = "handwritings.svg",
            contentId = fileName,
            noteId = noteId.value,
            description = "",
            type = FileEwsAttachment.Type.HANDWRITING_TYPE.mimeType
        )

        // Both files are resolved under the new record's note id, using the previous attachment's
        // internal id for the source and the new one for the target.
        val oldFile = attachmentFileProvider.getAttachmentFile(attachment.noteId, previousAttachment.internalId)
        val newFile = attachmentFileProvider.getAttachmentFile(attachment.noteId, attachment.internalId)
        fileSystemRepo.getFileInputStream(oldFile).use { input ->
            fileSystemRepo.getFileOutputStream(newFile).use { output ->
                input.copyTo(output)
            }
        }

        val bitmap = BitmapUtil2.loadSvgBitmap(attachmentFileProvider, noteId.value, attachment.internalId, context)
        // The copy takes the context and attachment handler from the previous attachment and keeps
        // its width and height; the context parameter is only used to load the bitmap.
        val handwritingAttachment = HandwritingAttachment(
            previousAttachment.context,
            attachment.internalId,
            BitmapDrawable(bitmap),
            previousAttachment.attachmentHandler
        )
        handwritingAttachment.name = attachment.name
        handwritingAttachment.width = previousAttachment.width
        handwritingAttachment.height = previousAttachment.height
        return handwritingAttachment
    }

    fun generateFileName(): String {
        // A fixed locale keeps the uppercasing independent of the device locale.
        return UUID.randomUUID().toString().uppercase(Locale.ENGLISH)
    }

    private companion object {
        val THUMBNAIL_SIZE = Size(200, 200)
        const val BLANK_WHITE_SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewport-fill=\"#FFFFFF\" viewBox=\"0 0 100 100\"></svg>"
        const val BLANK_BLACK_SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewport-fill=\"#000000\" viewBox=\"0 0 100 100\"></svg>"

        private fun Context.isDarkTheme(): Boolean {
            // Masks uiMode down to its night bits and compares them with UI_MODE_NIGHT_YES, so an
            // undefined night mode counts as light.
            return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        }
    }

}
