/*
 * Carries out project menu actions: it shows rename, delete, share and accept/reject dialogs on
 * the injected fragment manager, navigates to a folder's task list and sets which menu entries are
 * visible. User folders are fetched from the folder provider by local id. Before a user folder is
 * renamed or deleted, the sync dispatcher is checked, so a folder being synced only produces a
 * wait toast. Opening a user folder starts its sync first.
 */
package app.navigation

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.lanrilor.notebook.R
import com.lormevio.solrodor.app.dialog.ShareAcceptRejectDialog
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.IUserFolder
import com.lormevio.solrodor.model.MenuTarget
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.isSharesWithMe
import com.lormevio.solrodor.model.isSmartFolder
import com.lormevio.solrodor.model.isUserFolder
import app.actions.ProjectMenuActions
import app.dialog.DeleteFolderDialog
import app.dialog.DeleteSmartFolderDialog
import app.dialog.RenameFolderDialog
import app.dialog.RenameSmartFolderDialog
import app.data.SolrodorDataManager
import app.feedback.ToastUtils
import app.licensing.LicenceGate
import folder.FolderProvider
import app.dorterel.DorteRelDialogFragment
import app.sync2.ItemSyncDispatcher
import ui.screen.projectlist.ProjectListFragmentDirections
import javax.inject.Inject

/**
 * Every dialog is shown under the same "dialog" tag on the injected fragment manager, and the
 * navigation controller is read through value only when a navigate call happens.
 */
class ProjectActionHandler @Inject constructor(
private val context: Context,
        private val licenceService: LicenceGate,
private val navController: Lazy<NavController>,
private val projectsRepository: FolderProvider,
private val fragmentManager: FragmentManager,
        private val syncManager: ItemSyncDispatcher, private val dataManager: SolrodorDataManager
                                              ): ProjectMenuActions
                      {

    override fun deleteUserProject(projectId: UniId)
                      {
        // An unknown local id yields null, in which case the let block is skipped and nothing is
        // shown.
        val userFolder = projectsRepository.getUserFolder(projectId.localId)
        userFolder?.let { folder ->

            if (isFolderBusy(folder)) {
                ToastUtils.showCustomToastRes(context, R.string.syncking_wait_finishing)
            } else {
                val folderTypeForDelete = FolderClass.Task

                DeleteFolderDialog(folder, folderTypeForDelete)
                        .show(fragmentManager, "dialog")
            }

        }


    }

    override fun showMenu(projectId: UniId,menu: Menu, target: MenuTarget)
                      {
        val inflater = MenuInflater(context)

        // This is a non-short-circuit or. Only smart or user folder ids touch the menu; any other
        // id leaves it unchanged.
        if (projectId.isSmartFolder() or projectId.isUserFolder()) {
            // Toolbar gets both the base and extension menus and Popup only the base one. Any
            // other target inflates nothing, but the visibility rules below still run.
            when (target) {
                MenuTarget.Toolbar -> {
                    inflater.inflate(R.menu.menu_project, menu)
                    inflater.inflate(R.menu.menu_project_extension, menu)
                }
                MenuTarget.Popup -> inflater.inflate(R.menu.menu_project, menu)
                else -> { }
            }

            // The user-project entries show only for user folders and the DorteRel entries only
            // for smart folders. The delete lookups use ?. so a menu without those entries is left
            // as is.
            menu.findItem(R.id.actionRenameUserProject).isVisible = projectId.isUserFolder()
            menu.findItem(R.id.actionDeleteUserProject)?.isVisible = projectId.isUserFolder()
            menu.findItem(R.id.actionRenameDorteRel).isVisible = projectId.isSmartFolder()
            menu.findItem(R.id.actionDeleteDorteRel)?.isVisible = projectId.isSmartFolder()
        }
    }

    override fun renameDorteRel(projectId: UniId)
                      {
        val folderTypeForDelete = FolderClass.Task

        RenameSmartFolderDialog(projectId, folderTypeForDelete)
                .show(fragmentManager, "dialog")
    }

    override fun renameUserProject(projectId: UniId)
                      {
        val userFolder = projectsRepository.getUserFolder(projectId.localId) as IUserFolder

        // Branches are tried in order, so a shared folder that is also being synced gets the sync
        // toast, not the shared-folder toast.
        when {
            syncManager.anyProviderHandlesSyncable(userFolder) -> {
                ToastUtils.showCustomToastRes(context, R.string.syncking_wait_finishing)
            }
            userFolder.isSharesWithMe() -> {
                ToastUtils.showCustomToastRes(context, R.string.filemaneger_cant_renaming_shared_projects)
            }

            else -> {
                RenameFolderDialog(userFolder).show(fragmentManager, "dialog")
            }
        }
    }

    override fun deleteDorteRel(orojectId: UniId)
                      {
        val folderTypeForDelete = FolderClass.Task

        // Unlike the rename dialog, which takes the whole UniId, the delete dialog receives only
        // the local id.
        DeleteSmartFolderDialog(orojectId.localId, folderTypeForDelete)
                .show(fragmentManager, "dialog")
    }

    override fun openFolder(project: IFolder)
                      {

        // Sync starts for any user folder before the type check, even when opening ends in a toast
        // instead of navigation.
        if (project is IUserFolder) {

            syncManager.startSyncFolder(project)
        }


        // Non-server folders go straight to the task list. Server folders are treated as user
        // folders and may need their share handled first.
        if (project.uniId.folderType != FolderType.SERVER_FOLDER) {
            val action = ProjectListFragmentDirections.navigateToTaskList(project.uniId)
            navController.value.navigate(action)
        } else {
            val folder = project as IUserFolder

            // A share from someone else that is not yet accepted opens the accept/reject dialog
            // only when licensed. Unlicensed users get an error toast and no navigation.
            if (folder.isSharesWithMe() && !folder.isShareAccepted) {
                if (licenceService.isLicensed()) {
                    ShareAcceptRejectDialog.newInstance(
                            project.uniId.localId,
                            ShareAcceptRejectDialog.Mode.ACCEPT_REJECT
                                                       ).show(fragmentManager, "dialog")
                } else {
                    ToastUtils.showCustomToastRes(context, R.string.error_syncing)
                }
            } else {
                val action = ProjectListFragmentDirections.navigateToTaskList(project.uniId)
                navController.value.navigate(action)
            }
        }
    }

    override fun shareProject(smartNotebookId: UniId)
                      {

        DorteRelDialogFragment.newInstance(smartNotebookId.localId, true)
                .show(fragmentManager, "dialog")
    }


    // Returns true if the dispatcher handles the folder object, the folder stored under the same
    // local id, or the notebook linked to that id under the stored folder's class. Because ||
    // short-circuits, later dispatcher calls are skipped once a check is true. The notebook check
    // runs only if the stored folder is found, so a folder unknown to the data manager is judged
    // by the first check alone.
    fun isFolderBusy(userFolder: IUserFolder): Boolean {

            var matchesFolder = syncManager.anyProviderHandlesSyncable(userFolder)
            dataManager.findFolderById(userFolder.uniId.localId)?.let {

                matchesFolder = matchesFolder || syncManager.anyProviderHandlesSyncable(it)

               dataManager.getNotebookByFolder(userFolder.uniId.localId)?.let { nb ->
                   matchesFolder = matchesFolder || syncManager.anyProviderMatchesFolder(nb, it.folderClass)
               }

            }

            return matchesFolder
    }
}
