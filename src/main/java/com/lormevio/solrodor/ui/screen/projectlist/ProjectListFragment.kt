/*
 * Shows one scrolling list of project folders built from three injected adapters (filter, user and
 * smart folders) joined in a single composite adapter, and sends every click and swipe to
 * ProjectMenuActions. The adapters are joined in onCreate, the binding is built in onCreateView,
 * and the click, swipe and refresh callbacks are attached in onViewCreated, which relies on that
 * binding already existing. Swipe actions open a popup menu or delete the folder, and
 * pull-to-refresh asks the PlaybackListener to resume.
 */
package com.lormevio.solrodor.ui.screen.projectlist

import app.actions.ProjectMenuActions
import app.model.resource.CompositeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.annotation.Keep
import com.lormevio.solrodor.model.ISmartFolder
import com.lormevio.solrodor.model.IUserFolder
import com.lormevio.solrodor.model.MenuTarget
import com.lormevio.solrodor.ui.R
import com.lormevio.solrodor.ui.extension.factory
import app.core2.InjectedFragment
import app.core2.ViewModelFactory
import app.databinding2.FragmentProjectListBinding
import ui.folders.FilterFolderAdapter
import ui.folders.SmartFolderAdapter
import ui.folders.UserFolderAdapter
import javax.inject.Inject
import app.listeners.PlaybackListener
import policy.PolicyRepository
import ui.popupmenu.popupMenu
import ui.swipe.FolderSwipeAction

class ProjectListFragment : InjectedFragment() {

    val viewModel: ProjectListViewModel by factory { viewModelFactory }
    /**
     * Owned by the fragment, not the view, so the same composite adapter is reattached to each new
     * RecyclerView after a view is re-created.
     */
    private val adapter = CompositeAdapter()
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Keep
    lateinit var binding: FragmentProjectListBinding

    @Inject
    lateinit var predefinedProjectsAdapter: FilterFolderAdapter

    @Inject
    lateinit var userProjectsAdapter: UserFolderAdapter

    @Inject
    lateinit var smartProjectsAdapter: SmartFolderAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ProjectListViewModel>

    @Inject
    lateinit var interactor: ProjectMenuActions

    @Inject
    lateinit var syncRepository: PlaybackListener

    @Inject
    lateinit var policyRepository: PolicyRepository

    /**
     * Hides the refresh spinner at once instead of waiting for the resumed work to finish.
     */
    private fun refreshProjects() {
        binding.swipeRefresh.isRefreshing = false
        syncRepository.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate, which runs once per fragment instance, so the adapters are not added a
        // second time when onCreateView runs again.
        adapter.addAdapter(predefinedProjectsAdapter)
        adapter.addAdapter(userProjectsAdapter)
        adapter.addAdapter(smartProjectsAdapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_list, container, false)
        binding.apply {
            // The view lifecycle owner makes bound LiveData stop updating once this view is
            // destroyed, even if the fragment lives on.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ProjectListFragment.viewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            swipeRefresh.setOnRefreshListener { refreshProjects() }
            recyclerView.adapter = adapter
        }
        // The callbacks are set again for each new view, because the injected adapters outlive any
        // single view.
        userProjectsAdapter.apply {
            onItemClick = { _, project ->
                interactor.openFolder(project)
            }
            onMenuAction = this@ProjectListFragment::onUserNotebookSwipeAction
        }
        predefinedProjectsAdapter.apply {
            onFolderClick = { _, folder ->
                interactor.openFolder(folder)
            }
        }
        smartProjectsAdapter.apply {
            onItemClick = interactor::openFolder
            onMenuAction = this@ProjectListFragment::onDorteRelSwipeAction
        }
    }

    /**
     * Swipe handler for smart folders: FirstAction opens a popup anchored to the swiped row, and
     * SecondAction deletes the folder by its uniId at once.
     */
    private fun onDorteRelSwipeAction(view: View, action: FolderSwipeAction, folder: ISmartFolder) {
        when(action) {
            is FolderSwipeAction.FirstAction -> view.popupMenu {
                // Menu selections are also passed to showMenu with this folder's uniId and the
                // Popup target.
                setMenuListenerBlock { interactor.showMenu(folder.uniId, it, MenuTarget.Popup) }
                addAction(R.id.actionRenameDorteRel) {
                    interactor.renameDorteRel(folder.uniId)
                }
            }
            is FolderSwipeAction.SecondAction -> {
                interactor.deleteDorteRel(folder.uniId)
            }
        }
    }

    private fun onUserNotebookSwipeAction(view: View, action: FolderSwipeAction, folder: IUserFolder) {
        when(action) {
            is FolderSwipeAction.FirstAction -> {
                view.showUserProjectMenu(folder)
            }
            is FolderSwipeAction.SecondAction -> {
                // User folders are archived through deleteUserProject, not deleteDorteRel as
                // smart folders are.
                interactor.deleteUserProject(folder.uniId)
            }
        }
    }

    /**
     * Declared as a View extension so the popup is anchored to the swiped row, just as for smart
     * folders.
     */
    private fun View.showUserProjectMenu(folder: IUserFolder) {
        popupMenu {
            setMenuListenerBlock { interactor.showMenu(folder.uniId, it, MenuTarget.Popup) }
            addAction(R.id.actionRenameUserProject) {
                interactor.renameUserProject(folder.uniId)
            }
            addAction(R.id.actionRenameDorteRel) {
                interactor.renameDorteRel(folder.uniId)
            }
            addAction(R.id.actionShare) {
            }
        }
    }
}
