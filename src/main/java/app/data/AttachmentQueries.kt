package app.data

import app.data.cursor.getStringByColumn
import database.SqlDatabase
import com.fenrobex.ews.attachments.FileEwsAttachment
import com.lormevio.solrodor.model.AttachmentPreviewHelper.AttachmentInfo

/**
 * Loads list of attachments for a note using SqlDatabase.
 *
 * @param db The SqlDatabase to use
 * @param noteId The ID of the note
 * @return list of attachments
 */
internal fun NotebookDatabase.loadAttachments(db: SqlDatabase, noteId: Long): List<AttachmentInfo> {
    // Only the name and type are read. BODY_TYPE entries are removed after the cursor closes, so
    // the result can be shorter than the row count.
    return db.query(
        "attachment",
        arrayOf("attachment_name", "attachment_type"),
        "attachment_note_id = ?",
        arrayOf(noteId.toString())
    ).use { cursor ->
        val list = ArrayList<AttachmentInfo>(10)
        while (cursor.moveToNext()) {
            val attachmentName = cursor.getStringByColumn("attachment_name")
            val filetypename = cursor.getStringByColumn("attachment_type")
            list.add(AttachmentInfo(attachmentName, FileEwsAttachment.Type.fromMimeType(filetypename)))
        }
        list
    }.filter { it.type != FileEwsAttachment.Type.BODY_TYPE }
}
