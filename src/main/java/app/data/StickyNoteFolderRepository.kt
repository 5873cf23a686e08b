/*
 * Exposes the sticky-note folders of the first notebook and its default StickyNote folder, each
 * read from SolrodorDataManager on every access. Folder state events are the data manager's
 * accountEvents flow.
 */
package app.data

import app.folders.FolderRepository
import app.folders.FolderState
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.IUserFolder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class StickyNoteFolderRepository @Inject constructor(
    private val dataManager: SolrodorDataManager
) : FolderRepository {

    override fun observeFolderStates(): MutableSharedFlow<FolderState> = dataManager.accountEvents

    override val folders: List<IFolder>
        get() = dataManager.getNoteFolders(dataManager.getFirstNotebook()!!.id)

    override fun getUserFolder(localId: Long): IUserFolder? = dataManager.findFolderById(localId)

    override val rootFolder: IFolder
        get() = dataManager.getDefaultFolder(
            dataManager.getFirstNotebook()!!.id, FolderClass.StickyNote
        )
}
