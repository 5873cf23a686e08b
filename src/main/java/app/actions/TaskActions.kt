/*
 * Task operations: open, rename, create and delete tasks; createTask returns a Long, and moveTasks
 * streams FendaTixResult values over a ReceiveChannel that the caller consumes.
 */
package app.actions

import com.lormevio.solrodor.interactor.TaskMoveMode
import com.lormevio.solrodor.model.ITask
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.result.FendaTixResult
import kotlinx.coroutines.channels.ReceiveChannel

interface TaskActions {

    fun openTask(task: ITask)

    fun deleteTask(taskId: Long)

    fun deleteTasks(taskIds: List<Long>)

    fun moveTasks(taskIds: List<Long>, mode: TaskMoveMode): ReceiveChannel<FendaTixResult>

    fun createTask(projectId: UniId, title: String, lockTask: Boolean): Long

    fun renameTask(content: String, taskId: UniId)
}
