/*
 * Note operations: open or delete a note, change or clear an id-based selection, and suspend to
 * locate notes by id.
 */
package app.actions

import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.result.NotesLocatingResult

interface NoteActions {

    fun openNote(note: INote)

    fun setSelected(ids: Set<Long>, isSelected: Boolean)

    fun deleteNote(note: INote)

    fun clearSelection()

    suspend fun locateNotes(noteIds: Set<Long>): NotesLocatingResult
}
