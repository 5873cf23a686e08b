package folder

import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.IUserFolder
import com.lormevio.solrodor.model.UniId
import kotlinx.coroutines.flow.SharedFlow

/***
 * Provide all the object related to the state of a folder for both smart and user one.
 * Access to the folders, the current [UniId] and the current [IFolder]
 */
interface FolderProvider {

    fun getStateFlow(): SharedFlow<FolderEvent>
    fun getFolders(): List<IFolder>

    /**
     * Nullable: a projectId may have no user folder, so callers must handle null.
     */
    fun getUserFolder(projectId: Long): IUserFolder?

    fun getUniId(projectId: Long): UniId

    /**
     * Non-null, unlike getUserFolder.
     */
    fun getRootFolder(): IFolder
}
