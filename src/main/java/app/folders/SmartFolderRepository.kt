/*
 * Lists folders, looks up a smart folder by local id, and shares a flow of FolderSelection values.
 */
package app.folders

import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.ISmartFolder
import kotlinx.coroutines.flow.SharedFlow

public interface SmartFolderRepository {

    public val folders: List<IFolder>

    public fun getSmartFolder(localId: Long): ISmartFolder?

    public fun observeSelection(): SharedFlow<FolderSelection>

}
