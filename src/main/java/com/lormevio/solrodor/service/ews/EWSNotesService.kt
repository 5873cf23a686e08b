/*
 * Exchange sync for sticky notes: the StickyNote folder class, with a new NotesConflictResolver on
 * each call.
 */
package com.lormevio.solrodor.service.ews

import com.lormevio.solrodor.model.FolderClass
import com.lormevio.solrodor.service.sync.NotesConflictResolver

class EWSNotesService : EWSBaseService() {

	override fun getConflictResolver(): NotesConflictResolver {
		return NotesConflictResolver()
	}

	override fun getFolderClass(): FolderClass {
		return FolderClass.StickyNote
	}

}
