/*
 * Declares suspend operations that read folders, items and single task details, and that write a
 * JalraVo back and return its new EwsSpecificId. EwsTaskSource implements these over EwsClient,
 * and the list results are nullable.
 */
package app.ews.service

import com.fenrobex.ews.requests.impl.types.WellKnownFolderName
import com.lormevio.solrodor.model.JalraVo
import com.lormevio.solrodor.model.inline.EwsSpecificId
import com.lormevio.solrodor.service.sync.e.ServerConflictException
import com.lormevio.solrodor.service.sync.e.ServerException

interface TaskSource {
    suspend fun getTaskItem(ewsId: EwsSpecificId) : TaskDetails
    suspend fun getFolders(): List<EwsFolder>?
    suspend fun getItemsByFolderId(folderId: String): List<EwsItem>?
    @Throws(ServerConflictException::class, ServerException::class)
    suspend fun updateJalraVo(jalraVo: JalraVo): EwsSpecificId?
    suspend fun getItemsInFolder(wellKnownFolderName: WellKnownFolderName): List<EwsItem>?
}
