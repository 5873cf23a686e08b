/*
 * Backs the task edit screen for both creating and editing a task, holding each field as
 * observable state that the UI reads and changes through the setters. On construction it loads the
 * fields on the IO dispatcher and then links the start and due dates. In Edit mode it also watches
 * repository events in a separate coroutine, so it can close the screen when the task is trashed.
 * Saving builds a Task from the current field values and either stores it or, when the project
 * changed, resolves its ids and notifies the tick listener, then navigates or closes on the main
 * dispatcher. Closing and project selection are sent as ConsumableEvent values so that each is
 * handled once.
 */
package app.taskedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import app.actions.AuthNavigator
import app.actions.TaskActions
import app.core2.ConsumableEvent
import app.core2.DispatcherProvider
import app.timer.TickListener
import app.ui.extension.kvalue
import com.lormevio.solrodor.model.Description
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.Importance
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.model.Task
import com.lormevio.solrodor.model.TaskState
import com.lormevio.solrodor.ui.extension.createLiveData
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import com.lormevio.solrodor.ui.screen.taskedit.TaskEditMode
import data.tasks.TaskEvent
import data.tasks.TaskRepository
import folder.FolderProvider
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * taskEditMode is fixed for the lifetime of the model, and every branch below switches on its
 * Creation or Edit case.
 */
class TaskEditViewModel @Inject constructor(
    private val navigationInteractor: AuthNavigator,
    private val taskEditMode: TaskEditMode,
    private val projectsRepository: FolderProvider,
    private val taskListInteractor: TaskActions,
    private val tasksRepository: TaskRepository,
    private val reminderNotificationsRepository: TickListener,
    private val contextProvider: DispatcherProvider
) : ViewModel() {

    val taskEditModeData = createLiveData(taskEditMode)

    val title = createMutableLiveData<String>()

    val isFlagged = createMutableLiveData<Boolean>()

    val description = createMutableLiveData<Description>()

    val importance = createMutableLiveData<Importance>()

    // Task data properties

    val dueDate = createMutableLiveData<Date>()
    val reminderDueDate = createMutableLiveData<Date>()
    val startDate = createMutableLiveData<Date>()
    val project = createMutableLiveData<IFolder>()

    /**
     * Carries a one-shot request holding the current project; see selectProject.
     */
    val projectSelection = createResultLiveData<IFolder>()

    /**
     * False for empty or whitespace-only titles, so a title of "  " gives false; it emits only
     * once title has a value.
     */
    val hasTitle = title.map { it.isNotBlank() }

    /**
     * One-shot signal to leave the screen: posted on confirm or delete in Creation mode, after an
     * Edit save, or when the edited task lands in the trash.
     */
    val closeEvent = createResultLiveData<Unit>()

    /**
     * The two coroutines run independently, so the event subscription does not wait for the fields
     * to load, while configureFieldDependencies runs only after populateFields has posted its
     * values.
     */
    init {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            populateFields(taskEditMode)
            configureFieldDependencies()
        }
        viewModelScope.launch(contextProvider.ioDispatcher) {
            subscribeToTask(taskEditMode)
        }
    }

    /**
     * Runs on the IO dispatcher, which is why it uses postValue. Creation seeds defaults from the
     * mode (not flagged, NORMAL importance, dates left unset), while Edit copies every field from
     * the stored task.
     */
    private fun populateFields(mode: TaskEditMode) {
        when (mode) {
            is TaskEditMode.Creation -> {
                title.postValue(mode.taskTitle)
                isFlagged.postValue(false)
                description.postValue(mode.description)
                project.postValue(projectsRepository.getUserFolder(mode.projectId))
                importance.postValue(Importance.NORMAL)
            }
            is TaskEditMode.Edit ->  {
                val taskModel = tasksRepository.getTask(mode.taskId)
                title.postValue(taskModel.title)
                // The flag is not a stored field of its own; it is derived from the task's folder
                // class being JalraVo.
                isFlagged.postValue(taskModel.folderClass == FolderClass.JalraVo)
                description.postValue(
                    Description(taskModel.htmlDescription, taskModel.plainDescription)
                )
                importance.postValue(taskModel.importance)
                dueDate.postValue(taskModel.dueDate)
                startDate.postValue(taskModel.startDate)
                reminderDueDate.postValue(taskModel.reminderDueDate)
                project.postValue(projectsRepository.getUserFolder(taskModel.projectId))
            }
        }
    }

    /**
     * In Creation mode confirming only closes the screen and does not call saveTask; in Edit mode
     * it saves, and saveTask posts the close afterwards.
     */
    fun onConfirm() {
        when (taskEditMode) {
            is TaskEditMode.Creation -> {
                closeEvent.postValue(ConsumableEvent(Unit))
            }
            is TaskEditMode.Edit -> {
                saveTask()
            }
        }
    }

    // Closes the screen once the edited task ends up in the trash.
    private suspend fun subscribeToTask(mode: TaskEditMode) {
        // Only an existing task can be trashed, so Creation mode never subscribes.
        if (mode !is TaskEditMode.Edit) return

        // collect suspends for as long as the collecting coroutine is active, which is why this
        // runs in its own coroutine in init.
        tasksRepository.observeEvents().collect {
            when (it) {
                is TaskEvent.TaskSelected -> {
                    // Any TaskSelected event whose task is in the trash closes the screen; no id
                    // comparison with the edited task is made here.
                    if (it.task.isInTrash) {
                        closeEvent.postValue(ConsumableEvent(Unit))
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * A task still being created has nothing stored to delete, so deleting just closes the screen;
     * an edited task is passed to the task actions as a one-element list.
     */
    fun onDeleteTask() {
        when (taskEditMode) {
            is TaskEditMode.Creation -> closeEvent.postValue(ConsumableEvent(Unit))
            is TaskEditMode.Edit -> taskListInteractor.deleteTasks(listOf(taskEditMode.taskId))
        }
    }

    fun saveTask() {
        viewModelScope.launch(contextProvider.ioDispatcher) {
            // The stored task is reloaded here because its id, state and folder class are not held
            // in any field this screen edits.
            val task = when (taskEditMode) {
                is TaskEditMode.Creation -> null
                is TaskEditMode.Edit -> {
                    tasksRepository.getTask(taskEditMode.taskId)
                }
            }

            // Without a stored task, localId falls back to -1L, state to NotStarted and
            // folderClass to Task. isInTrash is reset to false, updatedAt is stamped with the
            // current time, and hasReminder is true only when a reminder date is set.
            val taskModel = Task(
                localId = task?.localId ?: -1L,
                projectId = project.kvalue.uniId.localId,
                title = title.kvalue,
                htmlDescription = description.kvalue.html,
                plainDescription = description.kvalue.plain,
                isInTrash = false,
                state = task?.state ?: TaskState.NotStarted,
                startDate = startDate.kvalue,
                dueDate = dueDate.kvalue,
                hasReminder = reminderDueDate.kvalue != null,
                reminderDueDate = reminderDueDate.kvalue,
                syncStatus = SyncStatus.SYNCING_TO_EXCHANGE,
                importance = importance.kvalue,
                updatedAt = Calendar.getInstance().time,
                folderClass = task?.folderClass ?: FolderClass.Task
            )

            // Applies when an edited task is moved to another project, for example a task stored
            // in project 3 and saved with project 7. No insert happens in this branch; instead the
            // tick listener is called with both the remote id and the local id returned for the
            // model.
            if (task != null && task.projectId != project.kvalue.uniId.localId) {
                val (remoteId, localId) = tasksRepository.getLocalAndRemoteIds(taskModel)
                reminderNotificationsRepository.onTick(remoteId)
                reminderNotificationsRepository.onTick(localId)
            } else {
                // New tasks and edits that stay in the same project go through insertTask, and the
                // id it returns is passed to the tick listener.
                val id = tasksRepository.insertTask(taskModel)
                reminderNotificationsRepository.onTick(id)
            }


            // Navigation runs on the main dispatcher. A newly created task opens its project using
            // the project's uni id, while an edit closes the screen.
            withContext(contextProvider.mainDispatcher) {
                when (taskEditMode) {
                    is TaskEditMode.Creation -> {
                        navigationInteractor.openProject(
                            projectsRepository.getUniId(project.kvalue.uniId.localId)
                        )
                    }
                    is TaskEditMode.Edit -> {
                        closeEvent.postValue(ConsumableEvent(Unit))
                    }
                }
            }
        }
    }

    // UI

    fun setDescription(description: Description) {
        this.description.postValue(description)
    }

    /**
     * The date setters accept null to clear a date; a cleared reminder makes saveTask store
     * hasReminder as false.
     */
    fun setDueDate(date: Date?) {
        dueDate.postValue(date)
    }

    fun setReminderDueDate(date: Date?) {
        reminderDueDate.postValue(date)
    }

    fun setImportance(importance: Importance) {
        this.importance.postValue(importance)
    }

    fun setProject(project: IFolder) {
        this.project.postValue(project)
    }

    fun setStartDate(date: Date?) {
        startDate.postValue(date)
    }

    /**
     * Hands the current project to the picker as a one-shot event.
     */
    fun selectProject() {
        projectSelection.postValue(ConsumableEvent(project.kvalue))
    }

    // Keeps the start date from falling after the due date.
    private suspend fun configureFieldDependencies() = withContext(contextProvider.mainDispatcher) {
        // Pulls the start date back when the due date moves before it. For example, with start on
        // day 10 and due set to day 5, start is posted as day 5. A null due date changes nothing.
        dueDate.observeForever {
            if (it != null) {
                if (startDate.value?.after(it) == true) {
                    startDate.postValue(it)
                }
            }
        }

        // Pushes the due date forward to match a later start. For example, with due on day 5 and
        // start set to day 10, due is posted as day 10.
        startDate.observeForever {
            if (it != null) {
                if (dueDate.value?.before(it) == true) {
                    dueDate.postValue(it)
                }

                // A start date with no due date also posts that start date as the due date, so
                // setting only a start date gives a due date on the same day.
                if (dueDate.value == null) {
                    dueDate.postValue(it)
                }
            }
        }
    }
}
