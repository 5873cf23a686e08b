/*
 * Adapts SolrodorDataManager and FolderController to the task repository interface, turning Task
 * values into stored task entities and cursor rows back into Task values. Writes go through
 * insertTask, which saves the entity and hands it to the sync dispatcher. Moves and copies are
 * delegated to the folder controller. Task events come from the data manager's shared flow.
 */
package app.data

import app.bitmap.CursorUtils
import app.notebook.folder.FolderController
import app.sync2.ItemSyncDispatcher
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.ITask
import com.lormevio.solrodor.model.Importance
import com.lormevio.solrodor.model.NBEntity
import com.lormevio.solrodor.model.NBFolder
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.model.Task
import com.lormevio.solrodor.model.TaskState
import com.lormevio.solrodor.model.UniId
import data.tasks.TaskEvent
import data.tasks.TasksQuery
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class TaskRepository @Inject constructor(
    private val folderController: FolderController,
    private val syncManager: ItemSyncDispatcher,
    private val dataManager: SolrodorDataManager
) : data.tasks.TaskRepository {
    
    /**
     * This is the same flow instance as dataManager.taskEvents, so events emitted there reach
     * observers of this repository.
     */
    private val taskEvents = dataManager.taskEvents

    override fun observeEvents(): MutableSharedFlow<TaskEvent> {
        return taskEvents
    }

    override fun getRootFolder(): NBFolder {
        // Throws when no notebook exists, because of the !!; otherwise the root is that notebook's
        // default Task folder.
        return dataManager.getFirstNotebook()!!.let {
            dataManager.getDefaultFolder(it.id, FolderClass.Task)
        }
    }

    override fun insertTask(task: Task): Long {
        var dbTask = task.run {
            // A localId of -1 marks a new task: a row is created with the project and title, then
            // reloaded by its new id. Otherwise the existing row is loaded, and a missing row
            // throws.
            if (localId == -1L) {
                val id = dataManager.createTask(projectId, title, true)
                dataManager.getTaskById(id)!!
            } else dataManager.getTaskById(localId)!!
        }.apply {
            // Every editable field is then overwritten from task, so a freshly created row ends up
            // with the same values an existing one would.
            this.name = task.title
            body = task.htmlDescription
            folderId = task.projectId
            setPlainText(task.plainDescription)
            setImportance(task.importance)
            setStartDate(task.startDate)
            setDueDate(task.dueDate)
            setReminderDueDate(task.reminderDueDate)
            setReminder(task.hasReminder)
        }

        // The task is marked for sync before the save, and its sync is started after it.
        syncManager.markForSync(dbTask)
        dataManager.saveTask(dbTask)

        syncManager.startSyncItem(dbTask)
        return dbTask.localId
    }

    /**
     * Deletes the stored task and re-inserts a copy with localId -1 so that it gets a new row. For
     * a task with id 7 whose new row is 12, the result is 7 to 12.
     */
    override fun getLocalAndRemoteIds(task: Task): Pair<Long, Long> {
        val oldId = task.localId
        folderController.deleteTask(oldId, false)
        val newId = insertTask(task.copy(localId = -1L))
        return oldId to newId
    }

    override fun queryTasks(tasksQuery: TasksQuery): List<ITask> {
        val taskCursor = dataManager.getTasksCursor(tasksQuery.folderId, tasksQuery.sortOrder, tasksQuery.searchText)
        return mutableListOf<ITask>().apply {
            taskCursor.use { cursor ->
                while (cursor.moveToNext()) {
                    // The status, sync status, importance and folder class columns hold enum
                    // ordinals, so a stored value outside an enum's range throws here.
                    Task(
                        localId = CursorUtils.getLong(cursor, "task_task_id"),
                        projectId = CursorUtils.getLong(cursor, "task_folder_id"),
                        title = CursorUtils.getString(cursor, "task_name"),
                        htmlDescription = CursorUtils.getString(cursor, "task_body"),
                        plainDescription = CursorUtils.getString(cursor, "task_plain_text"),
                        isInTrash = CursorUtils.getBoolean(cursor, "task_in_trash"),
                        state = TaskState.values()[CursorUtils.getInt(cursor, "task_task_status")],
                        startDate = NBEntity.formatDateSqlite(CursorUtils.getString(cursor, "task_start_date")),
                        dueDate = NBEntity.formatDateSqlite(CursorUtils.getString(cursor, "task_due_date")),
                        hasReminder = CursorUtils.getBoolean(cursor, "task_is_reminder_set"),
                        reminderDueDate = NBEntity.formatDateSqlite(CursorUtils.getString(cursor, "task_reminder_due_date")),
                        syncStatus = SyncStatus.values()[CursorUtils.getInt(cursor, "task_sync_status")],
                        importance = Importance.values()[CursorUtils.getInt(cursor, "task_importance")],
                        updatedAt = CursorUtils.getDate(cursor, "task_lastmod_date"),
                        folderClass = FolderClass.values()[CursorUtils.getInt(cursor, "folder_class")]
                    ).let(::add)
                }
            }
        }
    }

    /**
     * Differs from copyTasks only in the last moveTasks flag: false here, true there.
     */
    override fun moveTasks(taskIds: List<Long>, projectId: UniId) {
        folderController.moveTasks(taskIds.toLongArray(), projectId, false)
    }

    override suspend fun hasFlaggedTasks(): Boolean {
        return dataManager.hasFlaggedTasks()
    }

    override fun createTask(folderId: Long, title: String, isJustCreated: Boolean): Long {
        return dataManager.createTask(folderId, title, isJustCreated)
    }

    override fun addTasksToFolder(projectId: UniId, taskIds: List<Long>) {
        folderController.moveItemsToFolder(projectId, taskIds.toLongArray())
    }

    /**
     * Throws when no task has this id, because of the !!.
     */
    override fun getTask(taskId: Long): ITask {
        return dataManager.getTaskById(taskId)!!
    }

    override fun copyTasks(taskIds: List<Long>, projectId: UniId) {
        folderController.moveTasks(taskIds.toLongArray(), projectId, true)
    }
}
