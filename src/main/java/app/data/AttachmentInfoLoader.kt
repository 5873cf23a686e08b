package app.data

import com.fenrobex.ews.attachments.FileEwsAttachment
import com.lormevio.solrodor.model.AttachmentPreviewHelper
import com.lormevio.solrodor.model.NBAttachment
import database.SqlDatabase

/**
 * The name and type of each attachment of a note, read from the attachment table in row order,
 * for the note's attachment preview text. Written for NotebookDatabase, its only user, with just
 * the member it calls; the class exists nowhere else in the tree.
 */
object AttachmentInfoLoader {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun loadAttachments(database: NotebookDatabase, db: SqlDatabase, noteId: Long): List<AttachmentPreviewHelper.AttachmentInfo> {
        val infos = mutableListOf<AttachmentPreviewHelper.AttachmentInfo>()
        db.query(
            NBAttachment.DB_TABLE_NAME,
            arrayOf(NBAttachment.DB_COLUMN_NAME, NBAttachment.DB_COLUMN_TYPE),
            "${NBAttachment.DB_COLUMN_NOTE_ID} = ?",
            arrayOf(noteId.toString())
        ).use { cursor ->
            while (cursor.moveToNext()) {
                infos.add(
                    AttachmentPreviewHelper.AttachmentInfo(
                        cursor.getString(0) ?: "",
                        FileEwsAttachment.Type.fromMimeType(cursor.getString(1))
                    )
                )
            }
        }
        return infos
    }
}
