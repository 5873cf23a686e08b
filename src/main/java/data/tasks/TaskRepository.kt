/*
 * Contract for task storage: it exposes a shared event stream, looks up, queries, creates and
 * inserts tasks, moves or copies tasks by id into folders, and returns the root folder.
 */
package data.tasks

import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.ITask
import com.lormevio.solrodor.model.Task
import com.lormevio.solrodor.model.UniId
import kotlinx.coroutines.flow.SharedFlow

interface TaskRepository {
    fun observeEvents(): SharedFlow<TaskEvent>
    /**
     * Suspending, so callers must be in a coroutine.
     */
    suspend fun hasFlaggedTasks(): Boolean
    fun queryTasks(tasksQuery: TasksQuery): List<ITask>
    fun getTask(taskId: Long): ITask
    fun createTask(folderId: Long, title: String, isJustCreated: Boolean): Long
    fun insertTask(task: Task): Long
    fun addTasksToFolder(folderId: UniId, taskIds: List<Long>)
    fun moveTasks(taskIds: List<Long>, folderId: UniId)
    fun copyTasks(taskIds: List<Long>, folderId: UniId)
    fun getRootFolder(): IFolder
    /**
     * Returns two Long ids for the given task as a pair.
     */
    fun getLocalAndRemoteIds(task: Task): Pair<Long, Long>
}
