/*
 * Shows every notebook section in one RecyclerView by chaining four injected folder adapters into
 * a CompositeAdapter. onCreateView inflates the data-bound layout and attaches the view model.
 * onViewCreated then routes each adapter's click and swipe callbacks to the injected
 * FolderMenuActions before it installs the combined adapter. A first swipe action opens a popup
 * menu, and a second one deletes the folder by its uniId. Pull-to-refresh hides the spinner at
 * once and hands the work to the injected PlaybackListener.
 */
package com.lormevio.solrodor.ui.screen.notebooklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.actions.FolderMenuActions
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import app.databinding2.NotebookListFragmentBinding
import app.listeners.PlaybackListener
import app.model.resource.CompositeAdapter
import com.lormevio.solrodor.model.ISmartFolder
import com.lormevio.solrodor.model.IUserFolder
import com.lormevio.solrodor.model.MenuTarget
import com.lormevio.solrodor.ui.R
import ui.swipe.FolderSwipeAction
import javax.inject.Inject
import policy.PolicyRepository
import ui.folders.FilterFolderAdapter
import ui.folders.SmartFolderAdapter
import ui.folders.UserFolderAdapter
import ui.popupmenu.popupMenu

class NotebookListFragment: InjectedFragment() {

    @Inject lateinit var viewModelFactory: ViewModelFactory<NotebookListViewModel>
    @Inject lateinit var predefinedNotebooksAdapter: FilterFolderAdapter
    @Inject lateinit var userNotebooksAdapter: UserFolderAdapter
    @Inject lateinit var smartNotebooksAdapter: SmartFolderAdapter
    @Inject lateinit var trashNotebookAdapter: FilterFolderAdapter
    @Inject lateinit var syncRepository: PlaybackListener
    @Inject lateinit var policyRepository: PolicyRepository
    @Inject lateinit var interactor: FolderMenuActions

    internal lateinit var binding: NotebookListFragmentBinding

    /**
     * The factory is only read on first access, which happens in onCreateView after injection has
     * filled viewModelFactory.
     */
    private val viewModel: NotebookListViewModel
            by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notebook_list, container, false)
        // Binding to the view's lifecycle rather than the fragment's stops observed data from
        // updating a destroyed view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested)

        // The click lambdas ignore their first argument and pass only the folder on.
        predefinedNotebooksAdapter.onFolderClick = { _, f -> interactor.openFolder(f) }
        userNotebooksAdapter.onItemClick = { _, f -> interactor.openFolder(f) }
        userNotebooksAdapter.onMenuAction = this::onUserNotebookSwipeAction
        // Here the adapter's callback type already matches openFolder, so the method reference is
        // used directly.
        smartNotebooksAdapter.onItemClick = interactor::openFolder
        smartNotebooksAdapter.onMenuAction = this::onSmartNotebookSwipeAction
        trashNotebookAdapter.onFolderClick = { _, f -> interactor.openFolder(f) }

        // The order of the addAdapter calls sets the order of the sections on screen: predefined,
        // user, smart, then trash.
        binding.recyclerView.adapter = CompositeAdapter().apply {
            addAdapter(this@NotebookListFragment.predefinedNotebooksAdapter)
            addAdapter(this@NotebookListFragment.userNotebooksAdapter)
            addAdapter(this@NotebookListFragment.smartNotebooksAdapter)
            addAdapter(this@NotebookListFragment.trashNotebookAdapter)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onSmartNotebookSwipeAction(view: View, action: FolderSwipeAction, folder: ISmartFolder) {
        // Only FirstAction and SecondAction are handled, so any other FolderSwipeAction does
        // nothing here.
        when (action) {
            is FolderSwipeAction.FirstAction -> {
                view.popupMenu {
                    // Items picked in the popup go to interactor.showMenu with this folder's uniId
                    // and MenuTarget.Popup, while the rename entry gets its own handler.
                    setMenuListenerBlock { interactor.showMenu(folder.uniId, it, MenuTarget.Popup) }
                    addAction(R.id.actionRenameSmartNotebook) { interactor.renameSmartFolder(folder.uniId) }
                }
            }
            is FolderSwipeAction.SecondAction -> {
                interactor.deleteSmartFolder(folder.uniId)
            }
        }
    }

    private fun onUserNotebookSwipeAction(view: View, action: FolderSwipeAction, folder: IUserFolder) {
        when (action) {
            is FolderSwipeAction.FirstAction -> showUserNotebookMenu(view, folder)
            is FolderSwipeAction.SecondAction -> interactor.deleteFolder(folder.uniId)
        }
    }

    private fun showUserNotebookMenu(view: View, folder: IUserFolder) {
        view.popupMenu {
            setMenuListenerBlock { interactor.showMenu(folder.uniId, it, MenuTarget.Popup) }
            addAction(R.id.actionRenameUserNotebook) { interactor.renameFolder(folder.uniId) }
            addAction(R.id.actionShare) { }
        }
    }

    private fun onRefreshRequested() {
        // The spinner is cleared at once rather than when the refresh ends, so it never reflects
        // whether onResume has finished.
        binding.swipeRefreshLayout.isRefreshing = false
        syncRepository.onResume()
    }
}
