/*
 * Produces a folder's display title. resolveFolder first swaps a top-level server folder for the
 * built-in folder of its class. getFolderTitle then maps built-in types to localized strings.
 * Server and smart folders use the title stored in their repository, or an empty string when the
 * lookup finds nothing.
 */
package solrodor.folders

import android.content.Context
import app.folders.FolderRepository
import app.folders.SmartFolderRepository
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.ui.AppResources
import javax.inject.Inject

class FolderNameResolver @Inject constructor(
    private val context: Context,
    private val notebooksRepository: FolderRepository,
    private val smartNotebookRepository: SmartFolderRepository
) {

    fun getFolderTitle(folderId: UniId): String {
        val folder = resolveFolder(folderId)
        // There is no else branch, so this when must cover every FolderType value, and a new type
        // needs a branch here.
        return when (folder.folderType) {
            FolderType.NOTES_ALL -> AppResources.string.filemanager_all_notes.asStringResource()

            FolderType.NOTES_UNFILED -> AppResources.string.unfiled.asStringResource()

            FolderType.NOTES_FAVOURITES -> AppResources.string.filemanager_favorites.asStringResource()

            FolderType.NOTES_RECENT -> AppResources.string.filemanager_recent.asStringResource()

            FolderType.SERVER_FOLDER -> {
                // Looks up by the original argument's localId, not the resolved id, and gives an
                // empty title when no folder comes back.
                folderId.localId.let(notebooksRepository::getUserFolder)?.title.orEmpty()
            }

            FolderType.SMART_FOLDER -> {
                // Smart folders pass through resolveFolder unchanged, so their own localId is
                // used.
                folderId.localId.let(smartNotebookRepository::getSmartFolder)?.title.orEmpty()
            }

            FolderType.NOTES_TRASH -> AppResources.string.filemanager_trash.asStringResource()

            FolderType.TASKS_ALL -> AppResources.string.filemanager_all_tasks.asStringResource()

            FolderType.TASK_FLAGGED -> AppResources.string.filemanager_flagged_items.asStringResource()

            FolderType.TASK_UNFILED -> AppResources.string.unfiled.asStringResource()

            FolderType.TASK_RECENT -> AppResources.string.filemanager_recent.asStringResource()

            FolderType.TASK_TODAY -> AppResources.string.filemanager_today.asStringResource()

            FolderType.TASK_TOMORROW -> AppResources.string.filemanager_tomorrow.asStringResource()

            FolderType.TASK_UPCOMING_WEEK -> AppResources
                .string
                .filemanager_upcoming_week
                .asStringResource()

            FolderType.TASK_THIS_WEEK -> AppResources.string.filemanager_this_week
                .asStringResource()

            FolderType.TASK_COMPLETED -> AppResources.string.filemanager_completed.asStringResource()

            FolderType.TASK_TRASH -> AppResources.string.filemanager_trash.asStringResource()
        }
    }

    // A top-level server folder stands for the built-in "all" folder of its class.
    private fun resolveFolder(folderId: UniId): UniId {
        var folder = folderId

        if (folderId.folderType == FolderType.SERVER_FOLDER) {
            // Requires the id to name an existing user folder; a null result from the repository
            // throws here.
            val userFolder = notebooksRepository.getUserFolder(folderId.localId)!!
            // A parent id of -1 marks a top-level folder. For example, a top-level Task folder
            // becomes TASKS_ALL, so its title is the all-tasks string.
            folder = if (userFolder.parentFolderId == -1L) {
                when (userFolder.folderClass) {
                    FolderClass.StickyNote -> UniId.from(FolderType.NOTES_ALL)

                    FolderClass.Task -> UniId.from(FolderType.TASKS_ALL)

                    FolderClass.JalraVo -> UniId.from(FolderType.TASK_FLAGGED)
                }
            } else {
                // Nested folders keep their own stored id.
                userFolder.uniId
            }
        }
        return folder
    }

    /**
     * Treats the receiver as a string resource id and resolves it through the injected context.
     */
    private fun Int.asStringResource(): String {
        return context.getString(this)
    }
}
