/*
 * Serves task smart folders from SolrodorDataManager through the SmartFolderProvider contract.
 * getFolders queries the manager on every call, and lookups go by local id. Folder state changes
 * come from the manager's shared notebookEvents flow, handed out unchanged.
 */
package app.data

import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.ISmartFolder
import folder.FolderState
import folder.SmartFolderProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class TaskFolderProvider @Inject constructor(
    private val dataManager: SolrodorDataManager
) : SmartFolderProvider {

    /**
     * Read once at construction, so all callers share one flow and can emit into it.
     */
    private val updates: MutableSharedFlow<FolderState> = dataManager.notebookEvents

    override fun getFolders(): List<IFolder> = dataManager.getSmartFoldersForUi(FolderClass.Task)

    override fun getSmartFolder(localId: Long): ISmartFolder? {
        return dataManager.getSmartFolderById(localId)
    }

    override fun getSmartFolderFlow(): MutableSharedFlow<FolderState> {
        return updates
    }
}
