/*
 * Exposes the project-list screen state as LiveData, filled by four coroutines that start on the
 * IO dispatcher when the view model is built. Three of them keep the regular folders, smart
 * folders and this-week tasks in step with their repositories: each reloads once on start and
 * again on every flow emission, posting from the background thread. A fourth reads the sharing
 * policy once. The filter folders are derived from the this-week tasks and the flagged-task flag,
 * so they follow both.
 */
package com.lormevio.solrodor.ui.screen.projectlist

import android.content.Context
import app.core2.ScopedViewModel
import app.ui.extension.combine
import app.ui.extension.setLiveValue
import com.lormevio.solrodor.model.FilterFolder
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.IBooleanPolicy
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.ITask
import com.lormevio.solrodor.model.Policy
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.extension.liveData
import com.lormevio.solrodor.ui.extension.mutableLiveData
import data.tasks.TaskRepository
import data.tasks.TasksQuery
import folder.FolderProvider
import folder.SmartFolderProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import policy.PolicyRepository

class ProjectListViewModel @Inject constructor(
    private val context: Context,
    private val tasksRepository: TaskRepository,
    private val projectsRepository: FolderProvider,
    private val policyRepository: PolicyRepository,
    private val smartProjectsRepository: SmartFolderProvider)
    : ScopedViewModel() {

    /**
     * Stays false until loadPolicies posts the policy value.
     */
    val sharingEnabled = mutableLiveData(false)

    val projectList = liveData<List<IFolder>>()
    val dorteRelList = liveData<List<IFolder>>()
    val thisWeekTasks = liveData<List<ITask>>()
    /**
     * Holds the result of hasFlaggedTasks, not a this-week check. It starts false, so the flagged
     * filter is hidden until a check finds flagged tasks.
     */
    val hasTasksThisWeek = mutableLiveData(false)

    /**
     * Rebuilt through getPredefinedProjectList from the latest values of both sources.
     */
    val filterFolders = combine(thisWeekTasks, hasTasksThisWeek, this::getPredefinedProjectList)

    /**
     * The four loaders are independent coroutines, so their first values may arrive in any order.
     */
    init {
        launch(Dispatchers.IO) {
            loadPolicies()
        }

        launch(Dispatchers.IO) {
            observeTaskList()
        }

        launch(Dispatchers.IO) {
            observeProjectList()
        }

        launch(Dispatchers.IO) {
            queryDorteRelList()
        }
    }

    suspend fun loadPolicies() {
        // The cast requires the Sharing policy to be an IBooleanPolicy; any other type throws
        // ClassCastException inside this coroutine.
        sharingEnabled.setLiveValue((policyRepository.getPolicy(Policy.Sharing::class.java) as IBooleanPolicy).isEnabled)
    }

    suspend fun observeProjectList() {
        // onStart loads the list before the first emission, so the screen fills without waiting
        // for a change. Emissions only trigger a full refetch.
        projectsRepository.getStateFlow().onStart {
            val list = projectsRepository.getFolders()
            projectList.postValue(list)
        }.collect {
            val list = projectsRepository.getFolders()
            projectList.postValue(list)
        }
    }

    suspend fun observeTaskList() {
        tasksRepository.observeEvents().onStart {
            // Same query for start and every event, filtered to the this-week folder in natural
            // order.
            val thisWeekTasks = tasksRepository.queryTasks(TasksQuery(UniId.from(FolderType.TASK_THIS_WEEK), SortOrder.natural))
            this@ProjectListViewModel.thisWeekTasks.postValue(thisWeekTasks)

            // Check for any flagged items.. This is used to not display flagged project if there is nothing flagged
            val hadFlaggedTasks = hasTasksThisWeek.value
            val hasFlaggedTasks = tasksRepository.hasFlaggedTasks()
            // Posts only when the result differs from the current value: false then false posts
            // nothing, while false then true posts true.
            if (hadFlaggedTasks != hasFlaggedTasks) this@ProjectListViewModel.hasTasksThisWeek.postValue(hasFlaggedTasks)
        }.collect {
            val thisWeekTasks = tasksRepository.queryTasks(TasksQuery(UniId.from(FolderType.TASK_THIS_WEEK), SortOrder.natural))
            this@ProjectListViewModel.thisWeekTasks.postValue(thisWeekTasks)

            // Check for any flagged items.. This is used to not display flagged project if there is nothing flagged
            val hadFlaggedTasks = hasTasksThisWeek.value
            val hasFlaggedTasks = tasksRepository.hasFlaggedTasks()
            if (hadFlaggedTasks != hasFlaggedTasks) this@ProjectListViewModel.hasTasksThisWeek.postValue(hasFlaggedTasks)
        }
    }

    suspend fun queryDorteRelList() {
        // Same load-then-refresh pattern as observeProjectList, applied to the smart folders.
        smartProjectsRepository.getSmartFolderFlow().onStart {
            val list = smartProjectsRepository.getFolders()
            dorteRelList.postValue(list)
        }.collect{
            val list = smartProjectsRepository.getFolders()
            dorteRelList.postValue(list)
        }
    }

    /**
     * The all-tasks folder always comes first. The result is [all, this week, flagged] with tasks
     * present and flagged true, and just [all] when the list is empty and the flag is false.
     */
    private fun getPredefinedProjectList(thisWeekTasks: List<ITask>, hasFlaggedItems: Boolean) : List<FilterFolder> {
        val allTasksFolder = FilterFolder(UniId.from(FolderType.TASKS_ALL), context.getString(R.string.filemanager_all_tasks), R.drawable.tasklist)
        val flaggedFolder = FilterFolder(UniId.from(FolderType.TASK_FLAGGED), context.getString(R.string.filemanager_flagged_items), R.drawable.tasklist)
        val thisWeekFolder = FilterFolder(UniId.from(FolderType.TASK_THIS_WEEK), context.getString(R.string.filemanager_this_week), R.drawable.clock)
        val filterFolders = mutableListOf(allTasksFolder)

        if (thisWeekTasks.isNotEmpty()) filterFolders.add(thisWeekFolder)
        if (hasFlaggedItems) filterFolders.add(flaggedFolder)

        return filterFolders
    }
}
