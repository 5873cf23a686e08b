/*
 * Backs a task list screen for the single folder given by projectId. A refresh trigger, the sort
 * order and the search state are combined into one flow, and each emission queries the task
 * repository and splits the result into active and completed lists posted as LiveData. Repository
 * and folder event flows are collected on IO coroutines in viewModelScope; matching events post a
 * new refresh trigger, reload the title or emit a folder event. The selection state drives the
 * count, flag and navigation outputs, and the move and delete actions read the current selection
 * and then clear it.
 */
package com.lormevio.solrodor.ui.screen.tasklist

import app.actions.SortOrderRepository
import app.actions.TaskActions
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import androidx.annotation.Keep
import com.lormevio.solrodor.interactor.TaskMoveMode
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.ITask
import com.lormevio.solrodor.model.SortCriteria
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.TaskState
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.isSmartFolder
import com.lormevio.solrodor.model.isUserFolder
import com.lormevio.solrodor.model.result.FendaTixResult
import app.model.resource.SelectionState
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import com.lormevio.solrodor.ui.extension.createResultLiveData
import app.core2.ConsumableEvent
import folder.FolderEvent
import folder.FolderProvider
import folder.FolderState
import folder.SmartFolderProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.ui.extension.asFlow
import app.ui.extension.currentValue
import logging.Logger2 as Logger
import navigation.NavigationChannels
import navigation.NavigationEvent
import app.model.folder.SearchState
import data.tasks.TaskEvent
import data.tasks.taskIdPredicate
import data.tasks.TaskRepository
import data.tasks.TasksQuery
import solrodor.folders.FolderNameResolver

/**
 * Every query, title lookup and event filter below is keyed on the injected projectId, so one
 * instance serves exactly one folder.
 */
open class TaskListViewModel @Inject constructor(
    private val projectId: UniId,
    private val sortOrderInteractor: SortOrderRepository,
    private val navigationModel: NavigationChannels,
    private val tasksRepository: TaskRepository,
    private val projectsRepository: FolderProvider,
    private val smartProjectsRepository: SmartFolderProvider,
    private val getTitleForFolder: FolderNameResolver,
    private val taskListInteractor: TaskActions,
) : ViewModel() {

    /**
     * Its value carries nothing; each post only serves to make the combined flow in init run the
     * query again.
     */
    private val refreshTrigger = createMutableLiveData<Unit>(Unit)
    val searchState = createMutableLiveData<SearchState>(SearchState.Idle())
    /**
     * The starting order is read synchronously from sortOrderInteractor for this projectId at
     * construction.
     */
    val sortOrder =
        createMutableLiveData<SortOrder>(sortOrderInteractor.getSortOrder(projectId))

    val projectTitle = createMutableLiveData<String>("")

    val isSmartFolder = createMutableLiveData<Boolean>(projectId.isSmartFolder())

    val taskUpdates = createResultLiveData<ITask>()

    val visibleTasks = createMutableLiveData<List<ITask>>(emptyList())
    val completedTasks = createMutableLiveData<List<ITask>>(emptyList())

    val folderEvents = createResultLiveData<Unit>()

    /**
     * Posted true only when the last query returned no tasks at all, counting active and completed
     * together.
     */
    val canNavigate = createMutableLiveData(true)

    /**
     * Set true before and false after every query, so it marks each reload and not just the first
     * one.
     */
    val isFirstLoad = createMutableLiveData(true)

    val searchVisible = createMutableLiveData(false)

    val selectionMode =
        createMutableLiveData<SelectionState<ITask>>(SelectionState.Empty())

    /**
     * True only for a user folder sorted by SORT_CUSTOM; a smart folder with custom sort still
     * gives false.
     */
    val reorderable: LiveData<Boolean> = sortOrder.map(::isReordableSortOrder)

    val selectedCount: LiveData<Int> = selectionMode.map {
        when (it) {
            is SelectionState.Empty -> 0
            is SelectionState.Selected -> it.selected.size
        }
    }

    /**
     * True only when at least one task is selected and none of the selected tasks has folderClass
     * JalraVo; an empty selection gives false.
     */
    val allFlagged: LiveData<Boolean> = selectionMode.map {
        when (it) {
            is SelectionState.Empty -> false
            is SelectionState.Selected ->
                it.selected.isNotEmpty() &&
                        it.selected.none { task -> task.folderClass == FolderClass.JalraVo }
        }
    }

    init {
        loadProjectTitle()
        viewModelScope.launch(Dispatchers.IO) {
            // combine emits only after each of the three flows has produced a value, then again on
            // any change with the latest of all three.
            combine(
                refreshTrigger.asFlow(),
                sortOrder.asFlow(),
                searchState.asFlow()
            ) { updateEvent, sortOrder, searchState ->
                Triple(updateEvent, sortOrder, searchState)
            }
                .collect { triple ->
                    isFirstLoad.postValue(true)
                    // This runs on Dispatchers.IO, which is why every result below uses postValue
                    // instead of setting value.
                    val tasks = queryTasks(triple.first, triple.second, triple.third)

                    canNavigate.postValue(tasks.isEmpty())
                    // Both lists come from the same query result, so each task lands in exactly
                    // one of them.
                    completedTasks.postValue(filterCompletedTasks(tasks))
                    visibleTasks.postValue(filterActiveTasks(tasks))
                    isFirstLoad.postValue(false)
                }
        }
        broadcastEvents()
    }

    @Keep
    open fun broadcastEvents() {
        viewModelScope.launch(Dispatchers.IO) {
            observeDeletedTasks()
        }
        viewModelScope.launch(Dispatchers.IO) {
            observeTaskList()
        }
        viewModelScope.launch(Dispatchers.IO) {
            projectsRepository.getStateFlow().collect { event ->
                if (event is FolderEvent.FolderOpened && projectId.isUserFolder() && event.localId == projectId.localId) {
                    loadProjectTitle()
                }
                if (event is FolderEvent.FolderSelected && projectId.isUserFolder() && event.localId == projectId.localId) {
                    folderEvents.postValue(ConsumableEvent(Unit))
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            smartProjectsRepository.getSmartFolderFlow().collect { event ->


                if (event is FolderState.SmartFolderOpened && projectId.isSmartFolder() && event.localId == projectId.localId) {
                    // Unlike the user-folder case, opening a smart folder also re-runs the task
                    // query, not just the title lookup.
                    refreshTrigger.postValue(Unit)
                    loadProjectTitle()
                }
                if (event is FolderState.SmartFolderSelected && projectId.isSmartFolder() && event.localId == projectId.localId) {
                    folderEvents.postValue(ConsumableEvent(Unit))
                }
            }

        }
        // observeForever dispatches the current value at once, so the initial Empty state sends Up
        // immediately. trySend never suspends and its result is discarded, so an event the channel
        // cannot accept is dropped.
        selectionMode.observeForever {
            if (it is SelectionState.Empty) {
                navigationModel.events.trySend(NavigationEvent.Up).isSuccess
            } else if (it is SelectionState.Selected) {
                navigationModel.events.trySend(NavigationEvent.Back).isSuccess
            }
        }
    }

    fun deleteSelectedTasks() {
        // The cast requires a Selected state; with an Empty selection it throws
        // ClassCastException.
        val selected = selectionMode.currentValue as SelectionState.Selected<ITask>
        // The selection is cleared right away, without waiting for the delete to finish.
        taskListInteractor.deleteTasks(selected.selected.map { taskDto -> taskDto.localId })
        clearSelection()
    }

    private suspend fun filterCompletedTasks(tasks: List<ITask>): List<ITask> {
        return tasks.filter { task -> task.state == TaskState.Completed }
    }

    private suspend fun filterActiveTasks(tasks: List<ITask>): List<ITask> {
        return tasks.filter { task -> task.state != TaskState.Completed }
    }

    fun moveSelectedTasks() {
        val selected = selectionMode.currentValue as SelectionState.Selected<ITask>
        moveSpecificTasks(selected.selected)
    }

    fun moveSpecificTasks(tasks: Set<ITask>) {
        val taskIds = tasks.map { taskDto -> taskDto.localId }

        // Flagged emails in the selection restrict the move to copying
        val move = tasks.any { it.folderClass == FolderClass.JalraVo }

        // The result is awaited on IO below, and only FendaTixResult.Success clears the selection,
        // so any other outcome keeps the tasks selected.
        val moveResult = taskListInteractor.moveTasks(taskIds, if (move) TaskMoveMode.COPY_ONLY else TaskMoveMode.ANY)

        viewModelScope.launch(Dispatchers.IO) {
            moveResult.receive().let {
                if (it == FendaTixResult.Success) {
                    clearSelection()
                }
            }
        }
    }

    /**
     * Prunes the selection for any TaskIdEvent. For example, with {A, B, C} selected and an event
     * matching B, it posts Selected({A, C}). Removing every task leaves Selected with an empty set
     * rather than Empty.
     */
    private suspend fun observeDeletedTasks() {
        tasksRepository.observeEvents().collect { event ->
            val currentMode = selectionMode.currentValue
            if (event is TaskEvent.TaskIdEvent && currentMode is SelectionState.Selected) {
                // Posting happens only when at least one selected task matches, so unrelated
                // events cause no selection update.
                val containsOne = currentMode.selected.map(event.taskIdPredicate()).any { it }
                if (containsOne) {
                    val news = currentMode.selected.filterNot(event.taskIdPredicate()).toSet()
                    selectionMode.postValue(SelectionState.Selected(news))
                }
            }
        }
    }

    private suspend fun observeTaskList() {
        tasksRepository.observeEvents()
            .onStart { refreshTrigger.postValue(Unit) }
            .collect {
                refreshTrigger.postValue(Unit)
            }
    }

    private suspend fun queryTasks(
        updateEvent: Unit,
        sortOrder: SortOrder?,
        searchState: SearchState?
    ): List<ITask> {
        Logger.tag("!!!").debug("queryTasks")


        // Values from the LiveData flows may be null; if either one is, the list is empty and the
        // repository is not queried.
        if (searchState != null && sortOrder != null) {
            // Idle and Cancelled both mean no text filter, and only Query passes its text on.
            val queryText = when (searchState) {
                is SearchState.Idle -> {
                    null
                }

                is SearchState.Cancelled -> {
                    null
                }

                is SearchState.Query -> {
                    searchState.queryText
                }
            }
            val taskQuery = TasksQuery(
                projectId,
                sortOrder,
                queryText
            )

            Logger.tag("!!!").debug("queryTasks #4 " + taskQuery)
            val result = tasksRepository.queryTasks(taskQuery)
            Logger.tag("!!!").debug("queryTasks #5 " + result.size)
            return result

        } else {
            return emptyList()
        }
    }

    private fun isReordableSortOrder(
        sortOrder: SortOrder,
    ) = projectId.isUserFolder() && sortOrder.criteria == SortCriteria.SORT_CUSTOM

    private fun loadProjectTitle() = viewModelScope.launch(Dispatchers.IO) {
        // The title is resolved on IO and posted, so it can reach the UI after the first list
        // does.
        projectTitle.postValue(getTitleForFolder.getFolderTitle(projectId))
    }

    fun emitTask(task: ITask) {
        // This uses setValue, so the call must be made on the main thread; the same holds for
        // setSearchState and toggleSearchVisible.
        taskUpdates.value = ConsumableEvent(task)
    }

    fun setCustomOrder(taskIds: List<Long>) = viewModelScope.launch(Dispatchers.IO) {
        // The full ordered id list is handed to addTasksToFolder for this folder, and the launched
        // Job is returned to the caller.
        tasksRepository.addTasksToFolder(projectId, taskIds)
    }

    fun setSearchState(state: SearchState) {
        searchState.value = state
    }

    fun clearSelection() {
        selectionMode.postValue(SelectionState.Empty())
    }

    fun setSortOrder(sortOrder: SortOrder) {
        // The new order reaches both the combined query flow and reorderable.
        this.sortOrder.postValue(sortOrder)
    }

    fun toggleSearchVisible() {
        searchVisible.value = !searchVisible.currentValue
    }
}
