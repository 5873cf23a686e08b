/*
 * Single main-thread command to open a task by id within a project.
 */
package app.actions

import androidx.annotation.MainThread
import com.lormevio.solrodor.model.UniId

interface ProjectTaskNavigator {
    @MainThread
    fun openTaskInProject(taskId: Long, projectId: UniId)
}
