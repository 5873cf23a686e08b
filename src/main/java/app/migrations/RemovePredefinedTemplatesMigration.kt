/*
 * Migration for version 15 that cleans up predefined template folders in four ordered steps.
 * First, it deletes up to four lowest-id notes, with their bodies and attachments, from the
 * default folder and from each of the five localized folders. Next, it moves all remaining notes
 * from the localized folders into the default folder. It then adds a note_template_id column that
 * defaults to 0. Finally, it deletes the localized folder rows. Each step logs under the class
 * tag.
 */
package app.migrations

import database.SqlDatabase
import logging.Logger2

internal class RemovePredefinedTemplatesMigration : Migration {

    companion object {
        private val TAG = RemovePredefinedTemplatesMigration::class.java.simpleName

        private const val DEFAULT_FOLDER_ID = -10000

        private val LOCALIZED_FOLDER_IDS: List<Int> = listOf(
            -10001, -10002, -10003, -10004, -10005
        )
        private val PREDEFINED_FOLDER_IDS: List<Int> = listOf(DEFAULT_FOLDER_ID) +
                LOCALIZED_FOLDER_IDS
        /**
         * Per-folder limit for removePredefinedTemplates. Ids are ordered ascending, so a folder
         * holding notes 3, 7, 9, 12 and 20 loses 3, 7, 9 and 12 and keeps 20.
         */
        private const val NOTE_LIMIT = 4
    }

    override val version = 15
    override fun migrate(db: SqlDatabase) {
        // This must run before the move. Otherwise notes from the localized folders would already
        // sit in the default folder and count against its single limit of four. The folders are
        // deleted last, once they are empty.
        removePredefinedTemplates(db)
        moveAllTemplatesToEnglishTemplateFolder(db)
        addTemplateIdColumn(db)
        removeLocalizedTemplateFolders(db)
    }

    private fun addTemplateIdColumn(db: SqlDatabase) {
        Logger2.tagged(TAG).log("addTemplateIdColumn()")
        db.execSQL("ALTER TABLE note ADD COLUMN note_template_id " +
                "INTEGER NOT NULL DEFAULT 0")
    }

    private fun moveAllTemplatesToEnglishTemplateFolder(db: SqlDatabase) {
        Logger2.tagged(TAG).log("moveAllTemplatesToEnglishTemplateFolder()")
        val destinationFolderId = DEFAULT_FOLDER_ID
        for (folderId in LOCALIZED_FOLDER_IDS) {
            db.execSQL("UPDATE note " +
                    "SET note_folder_id = $destinationFolderId " +
                    "WHERE note_folder_id = $folderId")
        }
    }

    private fun removeLocalizedTemplateFolders(db: SqlDatabase) {
        Logger2.tagged(TAG).log("removeLocalizedTemplateFolders()")
        for (id in LOCALIZED_FOLDER_IDS) {
            db.execSQL("DELETE FROM folder " +
                    "WHERE folder_folder_id = $id")
        }
    }

    private fun removePredefinedTemplates(db: SqlDatabase) {
        Logger2.tagged(TAG).log("removePredefinedTemplates()")
        PREDEFINED_FOLDER_IDS.forEach { folderId ->
            val noteIds = ArrayList<Int>()
            // The folder id and the limit are bound as arguments. The ids are collected and the
            // cursor is closed before any delete runs.
            db.rawQuery(
                "SELECT note_note_id FROM note " +
                        "WHERE note_folder_id = ? " +
                        "ORDER BY note_note_id " +
                        "LIMIT ?",
                listOf(folderId, NOTE_LIMIT)
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val noteIdIndex = cursor.getColumnIndex("note_note_id")
                    val noteId = cursor.getInt(noteIdIndex)
                    noteIds.add(noteId)
                }
            }

            Logger2.tagged(TAG).log(".. found the ${noteIds.joinToString()} notes " +
                    "in $folderId")

            noteIds.forEach { noteId ->
                db.execSQL("DELETE FROM note " +
                        "WHERE note_note_id = $noteId")
                db.execSQL("DELETE FROM notebody " +
                        "WHERE notebody_note_id = $noteId")
                db.execSQL("DELETE FROM attachment " +
                        "WHERE attachment_note_id = $noteId")
            }
        }
    }
}
