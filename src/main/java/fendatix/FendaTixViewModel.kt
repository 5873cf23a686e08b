/*
 * Supplies the folder lists for choosing where tasks go, and moves or copies tasks into a chosen
 * project. A single predefined "all tasks" filter folder and the user's projects (loaded once in
 * the background at construction) are each combined with the current search state and filtered by
 * title. Search is offered only once enough projects exist. Each move or copy updates the
 * repository, shows a snack, queues a Success result on the channel and then notifies the
 * listener. The channel is cancelled when the view model is cleared.
 */
package fendatix

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.core2.ScopedViewModel
import app.model.folder.SearchState
import app.snack.SnackNotifier
import app.ui.extension.combineLatest
import com.lormevio.solrodor.interactor.TaskMoveMode
import com.lormevio.solrodor.model.FilterFolder
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.SnackNotification
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.result.FendaTixResult
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.extension.createLiveData
import com.lormevio.solrodor.ui.extension.createMutableLiveData
import data.tasks.TaskRepository
import folder.FolderProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import solrodor.folders.FolderNameResolver

class FendaTixViewModel @Inject constructor(
    private val context: Context,
    private val projectsRepository: FolderProvider,
    private val getTitleForFolder: FolderNameResolver,
    private val tasksRepository: TaskRepository,
    private val snackRepository: SnackNotifier,
) : ScopedViewModel() {

    /**
     * Built once from string and drawable resources when the view model is created, so it never
     * changes afterwards.
     */
    val filterFolders = createLiveData(buildPredefinedFolders())

    val userProjects = createMutableLiveData<List<IFolder>>()

    /**
     * Emits nothing until the projects have loaded; 14 projects gives false and 15 gives true.
     */
    val searchEnabled: LiveData<Boolean> =
        userProjects.map { it.size >= MIN_PROJECTS_FOR_SEARCH }

    val projectsState = createMutableLiveData<SearchState>(SearchState.Idle())

    /**
     * Re-filtered through filterProjects whenever the folder list or the search state changes.
     */
    val predefinedFilteredFolders: LiveData<List<IFolder>> =
        combineLatest(filterFolders, projectsState).map(::filterProjects)

    val userFilteredFolders: LiveData<List<IFolder>> =
        combineLatest(userProjects, projectsState).map(::filterProjects)

    /**
     * With an unlimited buffer, sending never suspends, so results pile up until a consumer reads
     * them.
     */
    val movingResults: Channel<FendaTixResult> = Channel(Channel.UNLIMITED)

    init {
        launch {
            // postValue delivers the list to observers whatever thread this coroutine runs on.
            userProjects.postValue(projectsRepository.getFolders())
        }
    }

    fun moveIntoProject(
        taskIds: List<Long>,
        projectId: UniId,
        listener: TaskMovedListener,
    ) {
        // The title is resolved from the id so the snack can name the target project.
        val projectName = getTitleForFolder.getFolderTitle(projectId)
        tasksRepository.moveTasks(taskIds, projectId)
        snackRepository.showSnackNotification(SnackNotification.MoviedTask(projectName))
        // The channel buffers without limit, so send returns at once and runBlocking does not
        // hold this thread waiting for a receiver. The listener is called after the result has
        // been queued.
        runBlocking {
            movingResults.send(FendaTixResult.Success)
            listener.onTasksMoved(taskIds, TaskMoveMode.MOVE_ONLY)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling the channel drops any unread results, and any later send fails.
        movingResults.cancel()
    }

    fun copyIntoProject(taskIds: List<Long>, projectId: UniId, listener: TaskMovedListener) {
        val projectName = getTitleForFolder.getFolderTitle(projectId)
        tasksRepository.copyTasks(taskIds, projectId)
        snackRepository.showSnackNotification(SnackNotification.CopiedTask(projectName))
        // Same as a move: the listener runs after the result has been queued.
        runBlocking {
            movingResults.send(FendaTixResult.Success)
            listener.onTasksMoved(taskIds, TaskMoveMode.COPY_ONLY)
        }
    }

    /**
     * Idle and Cancelled return the list unchanged. A Query keeps folders whose title contains the
     * query text, ignoring case: "inb" keeps "Inbox", and an empty query keeps every folder.
     */
    private fun filterProjects(pair: Pair<List<IFolder>, SearchState>): List<IFolder> {
        val folders = pair.first
        return when (val state = pair.second) {
            is SearchState.Idle,
            is SearchState.Cancelled,
            -> folders

            is SearchState.Query -> folders.filter {
                it.title.contains(
                    state.queryText,
                    ignoreCase = true,
                )
            }
        }
    }

    private fun buildPredefinedFolders(): List<FilterFolder> {
        val id = UniId.from(FolderType.TASKS_ALL)
        val title = context.getString(R.string.filemanager_all_tasks)
        val icon = R.drawable.tasklist
        return listOf(FilterFolder(id, title, icon))
    }

    fun setProjectsState(state: SearchState) {
        // Setting the value directly means this must be called on the main thread.
        projectsState.value = state
    }

    companion object {
        private const val MIN_PROJECTS_FOR_SEARCH = 15
    }
}
