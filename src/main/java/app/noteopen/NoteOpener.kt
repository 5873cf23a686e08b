/*
 * Suspending contract for opening a single note by its id.
 */
package app.noteopen

import com.lormevio.solrodor.model.inline.NoteId

interface NoteOpener {
    suspend fun openNote(noteId: NoteId)
}
