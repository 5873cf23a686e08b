/*
 * Settles note conflicts by flagging them, never by choosing a winner. Every flagged case sets the
 * item to CONFLICT and stores a server change key on it through the server.
 */
package com.lormevio.solrodor.service.sync

import com.lormevio.solrodor.model.NBNotebookItem
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.service.sync.e.ServerConflictException
import com.lormevio.solrodor.service.sync.i.IServer
import com.lormevio.solrodor.service.sync.i.IServerItem

class NotesConflictResolver : IItemsConflictResolver {

	private fun setConflictStatus(item: NBNotebookItem, server: IServer, changeKey: String) {
		item.setSyncStatus(SyncStatus.CONFLICT)
		server.setServerChangeKey(item, changeKey)
	}

	/**
	 * Flags only when the contents differ; equal contents with different change keys leave the
	 * item untouched.
	 */
	override fun resolveChangeKeysConflict(server: IServer, item: NBNotebookItem, serverItem: IServerItem) {
		if (!server.equalsItems(item, serverItem)) {
			val changeKey: String = serverItem.changeKey
			setConflictStatus(item, server, changeKey)
		}
	}

	/**
	 * Flags without comparing contents.
	 */
	override fun resolveDirectionConflict(server: IServer, item: NBNotebookItem, serverItem: IServerItem) {
		val changeKey: String = serverItem.changeKey
		setConflictStatus(item, server, changeKey)
	}

	override fun resolveServerConflictException(exception: ServerConflictException, server: IServer, item: NBNotebookItem) {
		// The change key comes from the exception, since no server item is passed here.
		val changeKey = exception.serverChangeKey
		setConflictStatus(item, server, changeKey)
	}

	companion object {
		private val TAG = NotesConflictResolver::class.java.simpleName
	}

}
