/*
 * Implements TaskSource over EwsClient. Each method passes every response through checkResponse,
 * which throws ServerNetworkException on a null or unsuccessful response, and then unwraps result.
 * Both item listings page until the server reports the last item in range, then drop task-class
 * items. The folder listing drops the folder named "Deleted Items".
 */
package app.ews.service

import app.ews.EwsClient
import com.fenrobex.ews.requests.impl.support.EWSId
import com.fenrobex.ews.requests.impl.types.Item
import com.fenrobex.ews.requests.impl.types.WellKnownFolderName
import com.lormevio.solrodor.model.JalraVo
import com.lormevio.solrodor.model.inline.EwsSpecificId
import com.lormevio.solrodor.service.sync.e.ServerConflictException
import com.lormevio.solrodor.service.sync.e.ServerException
import javax.inject.Inject

class EwsTaskSource @Inject constructor(private val ewsClient: EwsClient) : TaskSource {

    override suspend fun getTaskItem(ewsId: EwsSpecificId): TaskDetails = ewsClient.getItem(EWSId(ewsId.id, ewsId.changeKey)).let {
        checkResponse(it)
        it.result!!
    }

    override suspend fun getFolders(): List<EwsFolder>? {
        val response = ewsClient.findFolders("msgfolderroot")
        checkResponse(response)

        val folders = response.result!!.commonFolderList

        return folders
            .filterNot { it.displayName == "Deleted Items" }
    }

    override suspend fun getItemsByFolderId(folderId: String): List<EwsItem>? {
        val items = mutableListOf<Item>()
        do {
            // The offset is the count already collected, so after a first page of 50 items the
            // next call asks from 50.
            val response = ewsClient.findFlaggedEmails(folderId, items.size)
            checkResponse(response)
            items.addAll(response.result!!.items)
        } while (!response.result!!.includesLastItemInRange())

        // The filter keeps every item whose itemClass is not exactly "IPM.Task", comparing with
        // case sensitivity.
        return items.filterNot { it.itemClass == "IPM.Task" }
    }

    @Throws(ServerConflictException::class, ServerException::class)
    override suspend fun updateJalraVo(jalraVo: JalraVo): EwsSpecificId? {
        val ewsResponse = ewsClient.updateJalraVo(jalraVo)
        checkResponse(ewsResponse)

        // A missing itemId raises ServerException before the response class is checked. Any
        // responseClass other than "Success" raises ServerConflictException carrying the returned
        // change key.
        val item = ewsResponse.result!!.itemId ?: throw ServerException("Invalid ews id")
        if ("Success" != ewsResponse.result!!.responseClass) {
            throw ServerConflictException(item.f2_changeKey)
        }

        return EwsSpecificId(item.f1_id, item.f2_changeKey)
    }

    override suspend fun getItemsInFolder(wellKnownFolderName: WellKnownFolderName): List<EwsItem>? {
        val items = mutableListOf<Item>()
        do {
            // Pages the same way as getItemsByFolderId, but queries a well-known folder.
            val response = ewsClient.findItemBySubject(wellKnownFolderName, items.size)
            checkResponse(response)
            items.addAll(response.result!!.items)
        } while (!response.result!!.includesLastItemInRange())

        return items.filterNot { it.itemClass == "IPM.Task" }
    }
}
