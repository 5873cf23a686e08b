/*
 * Settles task conflicts by last-modified time: for change-key and direction conflicts, the newer
 * copy wins by setting the sync direction. A conflict reported by the server instead marks the
 * item SYNC_TO_EXCHANGE_FAIL.
 */
package com.lormevio.solrodor.service.sync

import com.lormevio.solrodor.model.NBNotebookItem
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.service.sync.e.ServerConflictException
import com.lormevio.solrodor.service.sync.i.IServer
import com.lormevio.solrodor.service.sync.i.IServerItem
import timber.log.Timber

class TasksConflictResolver : IItemsConflictResolver {

	/**
	 * The server wins when it has a time and the local time is missing or not later, so ties go to
	 * the server. Example: both at 10:00 gives SYNCING_FROM_EXCHANGE, and local 10:05 against
	 * server 10:00 gives SYNCING_TO_EXCHANGE. A null server time always gives SYNCING_TO_EXCHANGE,
	 * even when the local time is null.
	 */
	private fun resolverConflictBasedOnLastModifiedTime(item: NBNotebookItem, serverItem: IServerItem) {
		// We should choose the item which has modification time as the latest
		if (serverItem.lastModifiedTime != null &&
			(item.lastModifiedDate == null || !item.lastModifiedDate.after(serverItem.lastModifiedTime))
		) {
			Timber.tag(TAG).d("Server item is newer, %s", item)
			item.setSyncStatus(SyncStatus.SYNCING_FROM_EXCHANGE)
		} else {
			Timber.tag(TAG).d("Local item is newer, %s", item)
			item.setSyncStatus(SyncStatus.SYNCING_TO_EXCHANGE)
		}
	}

	override fun resolveChangeKeysConflict(server: IServer, item: NBNotebookItem, serverItem: IServerItem) {
		resolverConflictBasedOnLastModifiedTime(item, serverItem)
	}

	override fun resolveDirectionConflict(server: IServer, item: NBNotebookItem, serverItem: IServerItem) {
		resolverConflictBasedOnLastModifiedTime(item, serverItem)
	}

	/**
	 * The exception's server change key is not used; only the status changes.
	 */
	override fun resolveServerConflictException(exception: ServerConflictException, server: IServer, item: NBNotebookItem) {
		item.setSyncStatus(SyncStatus.SYNC_TO_EXCHANGE_FAIL)
	}

	companion object {
		private val TAG = TasksConflictResolver::class.java.simpleName
	}

}
