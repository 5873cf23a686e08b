/*
 * Shows one project's tasks in two RecyclerViews, a toolbar of project actions, pull-to-refresh
 * and a sort-order dialog. onCreateView builds the binding, and onViewCreated relies on it to wire
 * the lists, listeners and view-model observers. Dragging in the secondary list reorders its
 * adapter live and then sends the new order to the view model. The sort dialog targets this
 * fragment, so its choice returns through onSortOrderSelected to the view model.
 */
package com.lormevio.solrodor.ui.screen.tasklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import injection.SortOrderCallback
import com.lormevio.solrodor.model.ITask
import com.lormevio.solrodor.model.MenuTarget
import com.lormevio.solrodor.model.SortOrder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.dialog.tasklistorder.TaskListOrderDialogFragment
import app.databinding2.FragmentTaskListBinding
import com.lormevio.solrodor.ui.extension.hideKeyboard
import app.ui.extension.kvalue
import app.ui.extension.observeEvents
import app.actions.ProjectMenuActions
import app.actions.TaskActions
import javax.inject.Inject
import navigation3.ProjectIdProvider
import app.listeners.PlaybackListener
import app.model.folder.SearchState
import ui.swipe.TaskSwipeAction
import tasklist.SwipeCallback
import tasklist.TaskAdapter

/**
 * Serves as ProjectIdProvider by exposing the injected projectId, and as the SortOrderCallback the
 * order dialog reports to.
 */
class TaskListFragment : InjectedFragment(), ProjectIdProvider, SortOrderCallback {

    @Inject lateinit var uncompletedTasksAdapter: TaskAdapter
    @Inject lateinit var completedTasksAdapter: TaskAdapter
    @Inject lateinit var taskListInteractor: TaskActions
    @Inject lateinit var projectListInteractor: ProjectMenuActions
    @Inject lateinit var viewModelFactory: ViewModelFactory<TaskListViewModel>
    @Inject lateinit var syncRepository: PlaybackListener
    /**
     * Every menu, share and dialog action in this fragment is keyed by this id.
     */
    @Inject override lateinit var projectId: UniId

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTaskListBinding
    /**
     * Created lazily on first access through the injected factory and scoped to this fragment, so
     * it outlives view recreation.
     */
    private val viewModel by viewModels<TaskListViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_list, container, false)
        // Binding to the view lifecycle stops LiveData-driven layout updates once the view is
        // destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.setViewModel(viewModel)
        return binding.root
    }

    /**
     * Each of the four ids passes projectId to the matching project action; the result is always
     * whatever super returns, whether or not an id matched.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.actionRenameUserProject -> projectListInteractor.renameUserProject(projectId)
            R.id.actionDeleteUserProject -> projectListInteractor.deleteUserProject(projectId)
            R.id.actionRenameDorteRel -> projectListInteractor.renameDorteRel(projectId)
            R.id.actionDeleteDorteRel -> projectListInteractor.deleteDorteRel(projectId)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is cleared at once, so it never reflects how long the sync started by
            // onResume takes.
            binding.swipeRefresh.isRefreshing = false
            syncRepository.onResume()
        }

        binding.secondaryTaskList.run {
            setHasFixedSize(true)

            val callback = SwipeCallback()
            // onMoved swaps rows while the drag is in progress; onCleared fires when it ends and
            // sends every localId in the new order, e.g. rows A,B,C with C dragged to the top give
            // [C,A,B].
            callback.onMoved = { from, to -> uncompletedTasksAdapter.moveItem(from, to) }
            callback.onCleared = { viewModel.setCustomOrder(uncompletedTasksAdapter.items.map{ it.localId }) }
            val itemTouchHelper = ItemTouchHelper(callback).apply {
                attachToRecyclerView(this@run)
            }
            // Lets a row in the adapter start a drag itself instead of waiting for a long press.
            uncompletedTasksAdapter.onDragStart = { itemTouchHelper.startDrag(it) }

            setNestedScrollingEnabled(false)
            adapter = uncompletedTasksAdapter
        }
        binding.taskList.run {
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)
            adapter = completedTasksAdapter
        }
        binding.selectionToolbar.apply {
            inflateMenu(R.menu.menu_tasklist)
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }
        binding.selectionToolbar.setNavigationOnClickListener { view.findNavController().popBackStack() }
        // Runs after inflateMenu so the menu_tasklist items already exist when the project actions
        // adjust them.
        projectListInteractor.showMenu(projectId, binding.selectionToolbar.menu, MenuTarget.Toolbar)

        viewModel.apply {
            // Each task delivered by taskUpdates is deleted by its localId.
            taskUpdates.observeEvents(viewLifecycleOwner) { task ->
                taskListInteractor.deleteTask(task.localId)
            }
            folderEvents.observeEvents(viewLifecycleOwner) {
                view.findNavController().popBackStack()
            }
            // The keyboard is hidden only for a committed query; activity can be null once the
            // fragment is detached.
            searchState.observe(viewLifecycleOwner) { query ->
                if (query is SearchState.Query && query.isCommited) {
                    activity?.hideKeyboard()
                }
            }
        }

        completedTasksAdapter.apply {
            onItemClick = { taskListInteractor.openTask(it) }
            // Both adapters send swipe actions to the same handler.
            onItemMenu = this@TaskListFragment::onSwipeAction
        }
        uncompletedTasksAdapter.apply {
            onItemClick = { taskListInteractor.openTask(it) }
            onItemMenu = this@TaskListFragment::onSwipeAction
        }

        binding.backButton.setOnClickListener {
            projectListInteractor.shareProject(projectId)
        }

        binding.closeButton.setOnClickListener {
            // The dialog opens preset to the current sort order. setTargetFragment lets it call
            // back here, and fragmentManager!! throws if the fragment is detached.
            val dialog = TaskListOrderDialogFragment.newInstance(viewModel.sortOrder.kvalue, projectId)
            dialog.apply {
                setTargetFragment(this@TaskListFragment, 0)
            }.show(this@TaskListFragment.fragmentManager!!, "dialog")
        }
    }

    /**
     * Both branches act on just the one swiped task, wrapped in a single-element set or list.
     */
    private fun onSwipeAction(anchor: View, action: TaskSwipeAction, task: ITask) {
        when(action) {
            is TaskSwipeAction.Move -> viewModel.moveSpecificTasks(setOf(task))
            is TaskSwipeAction.Delete -> taskListInteractor.deleteTasks(listOf(task.localId))
        }
    }

    /**
     * Reached from the order dialog through its target fragment.
     */
    override fun onSortOrderSelected(sortOrder: SortOrder) {
        viewModel.setSortOrder(sortOrder)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
