/*
 * Schema migration for version 13 that adds a note column holding an attachments description and
 * fills it in for every existing note. It first reads all note ids. For each note it then reads
 * the names and MIME types of that note's attachments and leaves out the body-type entries. It
 * stores the preview text that AttachmentPreviewHelper builds from the remaining entries. The
 * context is used only by that helper.
 */
package app.migrations

import android.content.Context
import androidx.core.content.contentValuesOf
import com.fenrobex.ews.attachments.FileEwsAttachment
import com.lormevio.solrodor.model.AttachmentPreviewHelper
import com.lormevio.solrodor.model.AttachmentPreviewHelper.AttachmentInfo
import app.data.cursor.getIntByColumn
import app.data.cursor.getStringByColumn
import database.SqlDatabase

internal class AddAttachmentsDescriptionMigration(
    private val context: Context
) : Migration {
    override val version = 13

    override fun migrate(db: SqlDatabase) =
        with(db) {
            // The column is NOT NULL with an empty-string default, so every existing row holds a
            // valid value before the per-note updates below rewrite it.
            execSQL(
                "ALTER TABLE note " +
                        "ADD COLUMN note_attachments_description " +
                        "STRING NOT NULL DEFAULT ''"
            )

            // All ids are read into a list and the cursor is closed before any update runs, so the
            // note table is never changed while a cursor over it is still open.
            val noteIds = query(
                table = "note",
                columns = arrayOf("note_note_id")
            ).use { c ->
                val noteIds = ArrayList<Int>(10)
                while (c.moveToNext()) {
                    noteIds.add(c.getIntByColumn("note_note_id"))
                }
                noteIds
            }
            noteIds.forEach { id ->
                val attachments =
                    query(
                        table = "attachment",
                        columns = arrayOf(
                            "attachment_name",
                            "attachment_type"
                        ),
                        selection = "attachment_note_id = ?",
                        selectionArgs = arrayOf(id.toString())
                    ).use { c ->
                        val attachments = ArrayList<AttachmentInfo>(10)
                        while (c.moveToNext()) {
                            attachments.add(
                                AttachmentInfo(
                                    name = c.getStringByColumn(
                                        "attachment_name"
                                    ),
                                    type = FileEwsAttachment.Type.fromMimeType(
                                        c.getStringByColumn("attachment_type")
                                    )
                                )
                            )
                        }
                        attachments
                    }
                // Each note gets its own update, matched by id. A note with no attachment rows
                // still gets the text built from an empty list.
                update(
                    table = "note",
                    contentValues = contentValuesOf(
                        "note_attachments_description" to
                                AttachmentPreviewHelper.createAttachmentPreviewText(
                            context,
                            attachments.filter {
                                // Body-type entries are excluded, so they never contribute to the
                                // description.
                                it.type != FileEwsAttachment.Type.BODY_TYPE
                            }
                        )
                    ),
                    whereClause = "note_note_id = ?",
                    whereArgs = arrayOf(id.toString())
                )
            }
        }
}
