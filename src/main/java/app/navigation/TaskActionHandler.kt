/*
 * Carries out task actions from the list screens by combining the data manager, folder controller,
 * sync dispatcher and navigation. Changes go through the folder controller. The handler then
 * reports them to analytics, the flows listener and the snack notifier, and where relevant starts
 * a sync or a reminder tick. Editing and creation both open the task edit screen with a bundle
 * built from a TaskEditMode.
 */
package app.navigation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.lanrilor.notebook.R
import com.lormevio.solrodor.NotebookFlows
import com.lormevio.solrodor.analytics.AnalyticsProperty
import com.lormevio.solrodor.interactor.TaskMoveMode
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.ITask
import com.lormevio.solrodor.model.SnackNotification
import com.lormevio.solrodor.model.TaskState
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.result.FendaTixResult
import com.lormevio.solrodor.ui.dialog.fendatix.FendaTixDialogFragment
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode
import app.actions.TaskActions
import app.core.NotebookFlowsListener
import app.data.SolrodorDataManager
import app.di.AnalyticsSink
import app.di.NotebookAnalyticsContext
import app.feedback.ToastUtils
import app.notebook.folder.FolderController
import app.snack.SnackNotifier
import app.sync2.ItemSyncDispatcher
import app.taskedit.TaskEditFragmentArgs
import app.timer.TickListener
import javax.inject.Inject
import kotlinx.coroutines.channels.ReceiveChannel

class TaskActionHandler @Inject constructor(
    private val context: Context,
    private val navController: Lazy<NavController>,
    private val dataManager: SolrodorDataManager,
    private val syncManager: ItemSyncDispatcher,
    private val fmController: FolderController,
    private val fragmentManager: FragmentManager,
    private val snackRepository: SnackNotifier,
    private val reminderNotificationRepository: TickListener,
    private val flowReporter: NotebookFlowsListener,
    private val superColliderAnalytics: AnalyticsSink
): TaskActions {

    override fun deleteTask(taskId: Long) {
        // An unknown id returns null and nothing happens. Otherwise branches are checked in order:
        // a provider allowing the task opens the editor, one that only handles it gives the
        // unsynced toast, and anything else gets a try-later toast.
        dataManager.getTaskById(taskId)?.let { task ->
            when {
                // Opens the task editor in edit mode
                syncManager.anyProviderAllowsItem(task) -> {
                    val mode = TaskEditMode.Edit(taskId)
                    val bundle = TaskEditFragmentArgs.Builder(mode).build().toBundle()

                    superColliderAnalytics.track(NotebookAnalyticsContext(AnalyticsProperty.EDITED_TASK))
                    flowReporter.onFlows(NotebookFlows.EDIT_TASK)

                    navController.value.navigate(R.id.navigationTaskEdit, bundle)
                }

                syncManager.anyProviderHandlesItem(task) -> {
                    ToastUtils.showCustomToastRes(context, R.string.task_has_not_been_synced)
                }

                else -> {
                    ToastUtils.showCustomToastRes(context, R.string.syncing_note_try_later)
                }
            }
        }
    }

    override fun openTask(task: ITask) {
        // Passes true when the task is not completed, so the task is toggled to the opposite
        // state. COMPLETE_TASK is reported only in that direction, while the reminder tick runs in
        // both.
        fmController.toggleTaskCompletedAsync(
            task.localId, task.state != TaskState.Completed, context)
        if (task.state != TaskState.Completed) {
            flowReporter.onFlows(NotebookFlows.COMPLETE_TASK)
        }
        reminderNotificationRepository.onTick(task.localId)
    }

    override fun deleteTasks(taskIds: List<Long>) {
        // Each task is deleted one by one, then the batch is reported once; an empty list still
        // reports a single deletion.
        taskIds.forEach { fmController.deleteTask(it, true) }
        reportTasksDeleted(taskIds)
    }

    /**
     * The returned channel carries the dialog's result, and the caller receives from it to learn
     * how the move ended.
     */
    override fun moveTasks(taskIds: List<Long>, mode: TaskMoveMode): ReceiveChannel<FendaTixResult> {
        return FendaTixDialogFragment
            .newInstance(taskIds, mode)
            .showForResult(fragmentManager, "dialog")
    }

    override fun createTask(projectId: UniId, title: String, lockTask: Boolean): Long {
        val taskId = fmController.createTask(context, projectId, title, lockTask)
        // The task and its folder are re-read right after creation to get the folder name for the
        // snack message.
        val task = dataManager.getTaskById(taskId)!!
        val folder = dataManager.findFolderById(task.projectId)!!
        // A parentFolderId of -1 labels the snack with the all-tasks string; any other value uses
        // the folder title.
        val folderName = when(folder.parentFolderId) {
            -1L -> context.getString(R.string.filemanager_all_tasks)
            else -> folder.title
        }
        snackRepository.showSnackNotification(SnackNotification.AddedToList(folderName))
        // Sync starts after the snack and covers the new task only; its local id is then returned
        // to the caller.
        syncManager.startSyncItem(task)
        return taskId
    }

    override fun renameTask(title: String, projectId: UniId) {
        // The title goes to the editor in Creation mode, in the folder resolved for the Task
        // class; nothing is saved here.
        val folderId = fmController.resolveFolderId(projectId, FolderClass.Task)
        val mode = TaskEditMode.Creation(folderId, title)
        val bundle = TaskEditFragmentArgs.Builder(mode).build().toBundle()
        navController.value.navigate(R.id.navigationTaskEdit, bundle)
    }

    /**
     * Two or more ids pick the plural event, while one id or an empty list picks the singular one.
     * For example, [5] gives DELETED_TASK and [5, 6] gives DELETED_TASKS.
     */
    fun deleteAnalyticsEvent(taskIds: List<Long>): NotebookAnalyticsContext =
        when {
            taskIds.size > 1 -> NotebookAnalyticsContext(AnalyticsProperty.DELETED_TASKS)
            else -> NotebookAnalyticsContext(AnalyticsProperty.DELETED_TASK)
        }

    /**
     * Uses the same size rule as deleteAnalyticsEvent, so one id or none shows the single-task
     * snack.
     */
    fun deleteSnackNotification(taskIds: List<Long>): SnackNotification =
        when {
            taskIds.size > 1 -> SnackNotification.DeletedTasks()
            else -> SnackNotification.DeletedTask()
        }

    /**
     * Sends the analytics event, then the DELETE_TASK flow, then the snack.
     */
    fun reportTasksDeleted(taskIds: List<Long>) {
        superColliderAnalytics.track(deleteAnalyticsEvent(taskIds))
        flowReporter.onFlows(NotebookFlows.DELETE_TASK)
        snackRepository.showSnackNotification(deleteSnackNotification(taskIds))
    }
}
