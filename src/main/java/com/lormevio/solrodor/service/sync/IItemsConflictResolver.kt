/*
 * Contract for settling an item's sync state when the local and server copies disagree: on
 * differing change keys, on conflicting sync directions, or after the server rejects a write with
 * a ServerConflictException.
 */
package com.lormevio.solrodor.service.sync

import com.lormevio.solrodor.model.NBNotebookItem
import com.lormevio.solrodor.service.sync.e.ServerConflictException
import com.lormevio.solrodor.service.sync.i.IServer
import com.lormevio.solrodor.service.sync.i.IServerItem

interface IItemsConflictResolver {

	fun resolveChangeKeysConflict(server: IServer, item: NBNotebookItem, serverItem: IServerItem)

	fun resolveDirectionConflict(server: IServer, item: NBNotebookItem, serverItem: IServerItem)

	fun resolveServerConflictException(exception: ServerConflictException, server: IServer, item: NBNotebookItem)

}
