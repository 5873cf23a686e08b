/*
 * Gives access to a root folder, a folder list, a user-folder lookup by local id, and a SharedFlow
 * of FolderState values.
 */
package app.folders

import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.IUserFolder
import kotlinx.coroutines.flow.SharedFlow

public interface FolderRepository {
    public val rootFolder: IFolder

    public val folders: List<IFolder>

    public fun getUserFolder(localId: Long): IUserFolder?

    public fun observeFolderStates(): SharedFlow<FolderState>
}
