package folder

import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.ISmartFolder
import kotlinx.coroutines.flow.SharedFlow

/***
 * Provide all the object related to the state of a smart folder.
 * Access to the folders and the current [ISmartFolder]
 */
interface SmartFolderProvider {
    /**
     * Emits FolderState, not the FolderEvent of FolderProvider.
     */
    fun getSmartFolderFlow(): SharedFlow<FolderState>
    fun getFolders(): List<IFolder>
    /**
     * Null when no smart folder has this localId.
     */
    fun getSmartFolder(localId: Long): ISmartFolder?
}
