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

    override val observeFolderStates: MutableSharedFlow<FolderState> = dataManager.folderEvents

    override val folders: List<IFolder>
        get() = dataManager.getStickyNoteFolders(dataManager.firstNotebook!!.id)

    override fun getUserFolder(localId: Long): IUserFolder? = dataManager.findFolderById(localId)

    override val rootFolder: IFolder
        get() = dataManager.getDefaultFolder(
            dataManager.firstNotebook!!.id, FolderClass.StickyNote
        )
}
