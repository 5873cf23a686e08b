/*
 * Serves sticky-note smart folders from SolrodorDataManager through the SmartFolderRepository
 * contract. The folder list is re-read from the data manager on each access, and single folders
 * are looked up by local id. Selection changes come from the manager's shared syncEvents flow.
 */
package app.data

import app.folders.FolderSelection
import app.folders.SmartFolderRepository
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.ISmartFolder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class NoteFolderProvider @Inject constructor(private val dataManager: SolrodorDataManager) : SmartFolderRepository {

    /**
     * Read once at construction, so every caller of observeSelection gets this same mutable flow
     * instance.
     */
    private val updates: MutableSharedFlow<FolderSelection> = dataManager.syncEvents
    override val folders: List<IFolder>
        get() = dataManager.getSmartFoldersForUi(FolderClass.StickyNote)

    override fun getSmartFolder(localId: Long): ISmartFolder? {
        return dataManager.getSmartFolderById(localId)
    }

    override fun observeSelection(): MutableSharedFlow<FolderSelection> {
        return updates
    }
}
