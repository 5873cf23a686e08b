/*
 * Gives the task feature the task folders of the first notebook, its default Task folder and
 * folder lookups by id, each read live from SolrodorDataManager. Folder events come from the data
 * manager's attachmentEvents flow.
 */
package app.data

import folder.FolderEvent
import folder.FolderProvider
import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.IFolder
import com.lormevio.solrodor.model.IUserFolder
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.isRootFolder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class TaskFolderRepository @Inject constructor(
    private val dataManager: SolrodorDataManager
) : FolderProvider {

    override fun getStateFlow(): MutableSharedFlow<FolderEvent> = dataManager.attachmentEvents

    override fun getFolders(): List<IFolder> = dataManager.getTaskFolders(dataManager.getFirstNotebook()!!.id)

    override fun getUniId(projectId: Long): UniId {
        // An unknown id throws at the !!. The root folder maps to the TASKS_ALL id, and any other
        // folder maps to a server id built from projectId.
        return dataManager.findFolderById(projectId)!!.let {
            if (it.isRootFolder()) UniId.from(FolderType.TASKS_ALL) else UniId.fromServerId(projectId)
        }
    }

    override fun getUserFolder(projectId: Long): IUserFolder? {
        return dataManager.findFolderById(projectId)
    }

    override fun getRootFolder(): IFolder =
        dataManager.getDefaultFolder(
            dataManager.getFirstNotebook()!!.id, FolderClass.Task
        )
}
