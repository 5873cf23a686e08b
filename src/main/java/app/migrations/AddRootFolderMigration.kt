/*
 * Migration for version 14 that inserts one folder row for each notebook whose notebook_type is 1.
 * Every inserted row has parent id -1 and the name EWSRootFolder. Its created and last-modified
 * dates are the same timestamp. Both sync status columns are set to NON_SYNCED, the row is not
 * shared and the folder class is JalraVo.
 */
package app.migrations

import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.SharedStatus
import com.lormevio.solrodor.model.SyncStatus
import database.SqlDatabase
import java.util.Date

internal class AddRootFolderMigration : Migration {
    override val version = 14

    override fun migrate(db: SqlDatabase) =
        with(db) {
            query(
                table = "notebook",
                columns = arrayOf("notebook_notebook_id"),
                selection = "notebook_type = 1"
            ).use { c ->
                val date = DateStringConverter().formatDate(Date())
                val resultIndex = c.getColumnIndex("notebook_notebook_id")
                while (c.moveToNext()) {
                    val id = c.getLong(resultIndex)
                    val syncStatus = SyncStatus.NON_SYNCED
                    // Enum values are stored by ordinal, so reordering SyncStatus, SharedStatus or
                    // FolderClass would change what these stored rows mean. The notebook id and
                    // the date are written directly into the SQL text.
                    execSQL("""INSERT INTO folder(
                            |folder_parent_folder_id,
                            |folder_notebook_id,
                            |folder_name,
                            |folder_created_date,
                            |folder_lastmod_date,
                            |folder_just_created,
                            |folder_sync_status,
                            |folder_sync_status_before_lock,
                            |folder_is_user_call_update,
                            |folder_shared,
                            |folder_share_accepted,
                            |folder_class
                            |) VALUES(
                                |-1, 
                                |$id, 
                                |'EWSRootFolder', 
                                |'$date', 
                                |'$date', 
                                |false, 
                                |${syncStatus.ordinal},
                                |${syncStatus.ordinal}, 
                                |false, 
                                |${SharedStatus.NONE.ordinal}, 
                                |false, 
                                |${FolderClass.JalraVo.ordinal}
                                |)""".trimMargin())
                }
            }
        }
}
