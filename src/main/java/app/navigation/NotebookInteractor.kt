/*
 * Handles notebook-list folder actions: opening, renaming, deleting, sharing and building context
 * menus. openFolder starts a sync for user folders and then either stops unaccepted shared server
 * folders at a licence check and accept dialog, or navigates to the notes screen. Renaming and
 * deleting user folders first ask syncManager whether a sync is running and show a toast instead
 * of the dialog while one is. hasPendingSync gives deleteFolder a wider check that also covers the
 * stored folder and its notebook. Smart-folder actions go straight to their dialogs. navController
 * is a Lazy and is resolved only when navigation first happens.
 */
package app.navigation

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import app.actions.FolderMenuActions
import app.data.SolrodorDataManager
import app.dialog.DeleteFolderDialog
import app.dialog.DeleteSmartFolderDialog
import app.dialog.RenameFolderDialog
import app.dialog.RenameSmartFolderDialog
import app.dialog.SmartNotebookDialogFragment
import app.feedback.ToastUtils
import app.folders.FolderRepository
import app.licensing.LicenceGate
import app.notebooklist.NotebookListFragmentDirections
import app.sync2.ItemSyncDispatcher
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
import javax.inject.Inject

class NotebookInteractor @Inject constructor(
    private val context: Context,
    private val licenceService: LicenceGate,
    private val navController: Lazy<NavController>,
    private val notebooksRepository: FolderRepository,
    private val fragmentManager: FragmentManager,
    private val syncManager: ItemSyncDispatcher,
    private val dataManager: SolrodorDataManager
) : FolderMenuActions {

    override fun openFolder(notebook: IFolder) {
        if (notebook is IUserFolder) {
            // Sync starts for any user folder before the share checks, so it runs even when a
            // dialog or toast follows instead of navigation.
            syncManager.startSyncFolder(notebook)
        }
        if (notebook.uniId.folderType == FolderType.SERVER_FOLDER) {
            // A SERVER_FOLDER item is expected to be an IUserFolder; any other type throws
            // ClassCastException here.
            val folder = notebook as IUserFolder
            // For a share that has not been accepted, licensed users get the accept/reject dialog
            // and others get a toast. Neither case navigates.
            if (folder.isSharesWithMe() && !folder.isShareAccepted) {
                if (licenceService.isLicensed()) {
                    ShareAcceptRejectDialog.newInstance(
                        notebook.uniId.localId,
                        ShareAcceptRejectDialog.Mode.ACCEPT_REJECT
                    ).show(fragmentManager, "dialog")
                } else {
                    ToastUtils.showCustomToastRes(context, R.string.error_syncing)
                }
            } else {
                val action =
                    NotebookListFragmentDirections.actionNavigateToNotes(notebook.uniId)
                navController.value.navigate(action)
            }
        } else {
            val action = NotebookListFragmentDirections.actionNavigateToNotes(notebook.uniId)
            navController.value.navigate(action)
        }
    }

    override fun renameSmartFolder(notebookId: UniId) {
        RenameSmartFolderDialog(notebookId, FolderClass.StickyNote).show(fragmentManager, "dialog")
    }

    override fun deleteFolder(notebookId: UniId) {
        // An unknown id returns silently without a dialog or toast.
        val userFolder = notebooksRepository.getUserFolder(notebookId.localId)
        userFolder ?: return

        // Deletion waits while any sync touches the folder, its stored folder or its notebook.
        if (hasPendingSync(userFolder)) {
            ToastUtils.showCustomToastRes(context, R.string.syncking_wait_finishing)
            return
        }

        DeleteFolderDialog(userFolder, FolderClass.StickyNote).show(fragmentManager, "dialog")
    }

    override fun showMenu(notebookId: UniId, menu: Menu, target: MenuTarget) {
        val inflater = MenuInflater(context)
        // Only smart or user folder ids get menu items. The non-short-circuit `or` evaluates both
        // checks, and other ids leave the menu untouched.
        if (notebookId.isSmartFolder() or notebookId.isUserFolder()) {
            // Popup inflates the base menu and Toolbar adds the extension items. Any other target
            // inflates nothing, but the item lookups below still run.
            when (target) {
                MenuTarget.Popup -> inflater.inflate(R.menu.menu_notebook, menu)
                MenuTarget.Toolbar -> {
                    inflater.inflate(R.menu.menu_notebook, menu)
                    inflater.inflate(R.menu.menu_notebook_extension, menu)
                }

                else -> {
                }
            }
            // The rename items are dereferenced directly while the delete items use a safe call,
            // so only the delete items may be absent from the inflated menu.
            menu.findItem(R.id.actionRenameUserNotebook).isVisible = notebookId.isUserFolder()
            menu.findItem(R.id.actionDeleteUserNotebook)?.apply {
                isVisible = notebookId.isUserFolder() }

            // For a user folder, the user rename and delete items are shown and the smart ones
            // hidden; a smart folder gets the reverse.
            menu.findItem(R.id.actionRenameSmartNotebook).isVisible = notebookId.isSmartFolder()
            menu.findItem(R.id.actionDeleteSmartNotebook)?.apply {
                isVisible = notebookId.isSmartFolder() }
        }
    }

    override fun deleteSmartFolder(notebookId: UniId) {
        DeleteSmartFolderDialog(notebookId.localId, FolderClass.StickyNote).show(
            fragmentManager,
            "dialog"
        )
    }

    override fun renameFolder(notebookId: UniId) {
        if (notebookId.isUserFolder()) {
            // The repository result is cast directly, so a missing folder throws here rather than
            // returning quietly as in deleteFolder.
            val folder = notebooksRepository.getUserFolder(notebookId.localId) as IUserFolder
            // Only the folder itself is checked here, which is narrower than the hasPendingSync
            // check used before deletion.
            if (syncManager.anyProviderHandlesSyncable(folder)) {
                ToastUtils.showCustomToastRes(context, R.string.syncking_wait_finishing)
                return
            }

            // Folders shared with the user cannot be renamed. The message is chosen by
            // folderClass: StickyNote gets the folders text and any other class gets the projects
            // text.
            if (folder.isSharesWithMe()) {
                ToastUtils.showCustomToastRes(
                    context,
                    if (folder.folderClass == FolderClass.StickyNote) {
                        R.string.filemaneger_cant_renaming_shared_folders
                    } else {
                        R.string.filemaneger_cant_renaming_shared_projects
                    }
                )
                return
            }

            RenameFolderDialog(
                folder
            ).show(fragmentManager, "dialog")
        }
    }

    override fun shareFolder(notebookId: UniId) {
        SmartNotebookDialogFragment.newInstance(notebookId.localId, true)
            .show(fragmentManager, "dialog")
    }

    // True while the user folder, its stored folder or its notebook is still being synced
    fun hasPendingSync(userFolder: IUserFolder): Boolean {
        // Each `||` skips the provider call once result is true. For example, if the folder is
        // idle but its stored folder is syncing, anyProviderMatchesFolder is never called, though
        // getNotebookByFolder still runs.
        var result = syncManager.anyProviderHandlesSyncable(userFolder)

        val notebook = dataManager.findFolderById(userFolder.uniId.localId)
        if (notebook != null) {
            result = result || syncManager.anyProviderHandlesSyncable(notebook)
            val nbnotebook = dataManager.getNotebookByFolder(userFolder.uniId.localId)
            if (nbnotebook != null) {
                // The notebook is matched using the stored folder's folderClass, not the user
                // folder's.
                result = result || syncManager.anyProviderMatchesFolder(
                    nbnotebook,
                    notebook.folderClass
                )
            }
        }
        return result
    }

}
