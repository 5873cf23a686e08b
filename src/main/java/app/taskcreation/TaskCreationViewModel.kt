/*
 * Backs the new-task screen for the project given by projectId. It exposes the title input,
 * whether that title is valid, the screen heading and a one-shot finish event. createTask and
 * createTaskWithoutDetails both hand the title to TaskActionHandler, report a flow and then fire
 * finishEvent to close the screen. addTaskAndClear instead keeps the screen open and empties the
 * field so another task can be entered.
 */
package app.taskcreation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.NotebookFlowsListener
import app.core2.ConsumableEvent
import app.di.AnalyticsSink
import app.di.NotebookAnalyticsContext
import app.navigation.TaskActionHandler
import app.ui.extension.currentValue
import com.lanrilor.notebook.R
import com.lormevio.solrodor.NotebookFlows
import com.lormevio.solrodor.analytics.AnalyticsProperty
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.isUserFolder
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import folder.FolderProvider
import javax.inject.Inject
import kotlinx.coroutines.launch

class TaskCreationViewModel @Inject constructor(
    private val context: Context,
    private val projectId: UniId,
    private val projectsRepository: FolderProvider,
    private val taskListInteractor: TaskActionHandler,
    private val superColliderAnalytics: AnalyticsSink,
    private val flowReporter: NotebookFlowsListener
): ViewModel() {
    val title = createMutableLiveData("")
    /**
     * The value is true only for a title that has a non-whitespace character, so "   " gives
     * false.
     */
    val isTitleValid: LiveData<Boolean> = title.map(isTitleNotBlank)

    /**
     * Each value is wrapped in a ConsumableEvent so that the screen acts on it only once.
     */
    val finishEvent = createResultLiveData<Unit>()

    val screenTitle = createMutableLiveData("")

    init {
        // The heading is computed once, when the ViewModel is created.
        viewModelScope.launch {
            updateScreenTitle()
        }
    }

    fun createTask() {
        val title = title.currentValue
        // This path passes the title to renameTask rather than createTask, and it sends no
        // analytics event.
        taskListInteractor.renameTask(title, projectId)
        flowReporter.onFlows(NotebookFlows.CREATE_TASK_WITH_DETAILS)
        finishEvent.value = ConsumableEvent(Unit)
    }

    fun addTaskAndClear() {
        val title = title.currentValue
        taskListInteractor.createTask(projectId, title, lockTask = false)
        clearInputFields()
    }

    fun createTaskWithoutDetails() {
        val title = title.currentValue
        taskListInteractor.createTask(projectId, title, lockTask = false)
        superColliderAnalytics.track(NotebookAnalyticsContext(AnalyticsProperty.CREATED_TASK))
        flowReporter.onFlows(NotebookFlows.CREATE_TASK_WITHOUT_DETAILS)
        finishEvent.value = ConsumableEvent(Unit)
    }

    fun updateScreenTitle() {
        screenTitle.value = when {
            projectId.isUserFolder() -> {
                // For a user folder, the folder is looked up by its localId. The !! throws if no
                // folder is found.
                val folder = projectsRepository.getUserFolder(projectId.localId)
                context.getString(R.string.new_task_in_project, folder!!.title)
            }
            else -> context.getString(R.string.new_task)
        }
    }

    private fun clearInputFields() {
        // postValue applies the change asynchronously, so the field empties only after the task
        // has already been created from its earlier value.
        title.postValue("")
    }

    /**
     * A singleton function object that is passed to map to derive isTitleValid.
     */
    object isTitleNotBlank : (String) -> Boolean {
        override fun invoke(s: String): Boolean = s.isNotBlank()
    }
}
