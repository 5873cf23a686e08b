/*
 * Stores JalraVo records as rows of the task table, turns rows back into model objects, and emits
 * an event on a shared flow after each delete and save. Writes go through toContentValues, which
 * maps every field to a column and places the row in the JalraVo folder of the default notebook.
 * Reads go through fromCursor, which maps the cursor's current row back. Enum fields are stored as
 * ordinals in both directions, so the two mappings and the enum declaration order must stay in
 * step.
 */
package app.data

import android.content.ContentValues
import android.database.Cursor
import androidx.core.content.contentValuesOf
import app.bitmap.CursorUtils
import com.lormevio.solrodor.model.JalraVo
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.Importance
import com.lormevio.solrodor.model.NBEntity
import com.lormevio.solrodor.model.NBTask
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.model.TaskStatus
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.inline.EwsSpecificId
import com.lormevio.solrodor.model.inline.JalraVoId
import com.lormevio.solrodor.model.inline.ItemBody
import com.lormevio.solrodor.model.inline.Timestamp
import jalravo.JalraVoEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class JalraVoRepository @Inject constructor(
    private val dataManager: SolrodorDataManager,
    private val dbHelper: NotebookDao
) : jalravo.JalraVoRepository {

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the event, and an event emitted while nobody collects is not kept.
     */
    override val events: MutableSharedFlow<JalraVoEvent> = MutableSharedFlow()

    override suspend fun removeById(id: JalraVoId) {
        dbHelper.deleteTaskById(id.value)
        events.emit(JalraVoEvent.ById(id))
    }

    override suspend fun getById(id: JalraVoId): JalraVo? {
        // A null cursor throws at the !!, whereas getByEwsId returns null in the same case; use
        // closes the cursor after fromCursor maps it.
        return dbHelper.getTaskCursor(id.value)!!.use { it.fromCursor() }
    }

    override suspend fun getByEwsId(ewsId: String): JalraVo? {
        return dbHelper.queryByName(ewsId)?.use { it.fromCursor() }
    }


    /**
     * Returns every row the sync query gives for the default notebook's JalraVo folder, in natural
     * order with an empty search text, each mapped through fromCursor; it throws if there is no
     * default notebook.
     */
    override suspend fun getAll(): List<JalraVo> {
        val notebook = dbHelper.defaultNotebook!!
        val folder = dbHelper.getFolderByType(notebook.id, FolderClass.JalraVo)
        return dbHelper.queryItemsForSync(dataManager, UniId.fromServerId(folder.id), SortOrder.natural, "", true).use {
            buildList {
                while (it.moveToNext()) {
                    this.add(it.fromCursor())
                }
            }
        }
    }

    /**
     * An id of zero or less means the record is new, so it is inserted and the row id from insert
     * becomes its id; a positive id updates the matching row and keeps that id. For example,
     * saving a record with id 0 that insert stores as row 42 emits a ByEmail event with a copy
     * whose id is 42, while the passed object still holds id 0.
     */
    override suspend fun save(jalraVo: JalraVo) {
        val db = dbHelper.writableDatabase
        val newId = if (jalraVo.id.value <= 0L) {
            val contentValues = jalraVo.toContentValues()
            db.insert("task", null, contentValues)
        } else {
            val selectionArgs = arrayOf(jalraVo.id.value.toString())
            db.update("task", jalraVo.toContentValues(), "task_task_id=?", selectionArgs)
            jalraVo.id.value
        }
        events.emit(JalraVoEvent.ByEmail(jalraVo.copy(id = JalraVoId(newId))))
    }

    private fun JalraVo.toContentValues(): ContentValues {
        val notebook = dbHelper.defaultNotebook!!
        val folder = dbHelper.getFolderByType(notebook.id, FolderClass.JalraVo)
        // Undated records still get a non-null sort key, so task_due_date_sorted is always filled
        // even when task_due_date is null.
        val searchSortValue = dueDate?.let { NBEntity.formatDateSqlite(it) } ?: MAX_DATE_SQLITE
        return contentValuesOf(
                "task_plain_text" to body.plain,
                "task_body" to body.html,
                "task_importance" to importance.ordinal,
                "task_due_date" to dueDate?.let { NBEntity.formatDateSqlite(it) },
                "task_due_date_sorted" to searchSortValue,
                "task_start_date" to startDate?.let { NBEntity.formatDateSqlite(it) },
                "task_complete_date" to completeDate?.let { NBEntity.formatDateSqlite(it) },
                "task_is_reminder_set" to isReminderSet,
                "task_reminder_due_date" to reminderDueDate?.let { NBEntity.formatDateSqlite(it) },
                "task_name" to name,
                "task_created_date" to NBEntity.formatDate(timestamp.createdAt),
                "task_lastmod_date" to NBEntity.formatDate(timestamp.updatedAt),
                "task_external_id" to ewsSpecificId.id,
                "task_external_change_key" to ewsSpecificId.changeKey,
                "task_sync_status" to syncStatus.ordinal,
                "task_sync_status_before_lock" to syncStatusBeforeLock.ordinal,
                "task_is_own" to true,
                "task_in_trash" to false,
                "task_task_status" to taskStatus.ordinal,
                "task_folder_id" to folder.id,
                "task_just_created" to false,
                "task_reccurence" to NBTask.RecurrencyType.None.ordinal
        )
                .apply {
                    // Only stored records carry their id; for a new record the column is left out,
                    // so insert does not set it.
                    if (this@toContentValues.id.value > 0) {
                        put("task_task_id", this@toContentValues.id.value)
                    }
                }
    }

    /**
     * Maps the row the cursor currently points at, so the caller must position it first. Enum
     * columns are looked up by ordinal, so a stored number outside an enum's range throws, and a
     * null created or modified date throws at the !!.
     */
    private fun Cursor.fromCursor(): JalraVo {
        return JalraVo(
                id = getLong("task_task_id").let(::JalraVoId),
                name = getString("task_name"),
                body = ItemBody(getString("task_body"), getString("task_plain_text")),
                taskStatus = TaskStatus.values()[getInt("task_task_status")],
                importance = Importance.values()[getInt("task_importance")],
                dueDate = getDate("task_due_date"),
                startDate = getDate("task_start_date"),
                completeDate = getDate("task_complete_date"),
                isReminderSet = getBoolean("task_is_reminder_set"),
                reminderDueDate = getNullableDate("task_reminder_due_date"),
                timestamp = Timestamp(getDate("task_created_date")!!, getDate("task_lastmod_date")!!),
                ewsSpecificId = EwsSpecificId(
                        id = getString("task_external_id"),
                        changeKey = getString("task_external_change_key")
                ),
                syncStatus = getSyncStatus("task_sync_status"),
                syncStatusBeforeLock = getSyncStatus("task_sync_status_before_lock")
        )
    }

    /**
     * Cursor's own getters take a column index, so these helpers take a column name instead and
     * resolve it through CursorUtils.
     */
    private fun Cursor.getString(columnName: String): String = CursorUtils.getString(this, columnName)

    private fun Cursor.getInt(columnName: String) = CursorUtils.getInt(this, columnName)

    /**
     * Unlike getDate, which parses with formatDateSqlite, this parses with formatDateNullable;
     * fromCursor uses it only for the reminder date.
     */
    private fun Cursor.getNullableDate(columnName: String) = CursorUtils.getString(this, columnName).let { NBEntity.formatDateNullable(it) }

    private fun Cursor.getDate(columnName: String) = CursorUtils.getString(this, columnName).let { NBEntity.formatDateSqlite(it) }

    private fun Cursor.getBoolean(columnName: String) = CursorUtils.getBoolean(this, columnName)

    private fun Cursor.getLong(columnName: String) = CursorUtils.getLong(this, columnName)

    private fun Cursor.getSyncStatus(columnName: String) = SyncStatus.values()[CursorUtils.getInt(this, columnName)]

    companion object {
        // Sort value stored for items without a due date.
        const val MAX_DATE_SQLITE = "9999-12-31 23:59:59.997"
    }
}
