/*
 * Declares the note store, which lists and queries notes and publishes NoteChange events on a
 * shared flow. It also creates, moves and copies notes and handles template notes. The template
 * operations suspend, while the other writes are plain calls that return a Long id or a
 * MovingResult.
 */
package solrodor.notes.repo

import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.result.MovingResult
import kotlinx.coroutines.flow.SharedFlow

interface NoteRepository {
    val allNotes: List<INote>
    val changes: SharedFlow<NoteChange>
    fun getNote(noteId: Long): INote?
    suspend fun createNoteFromTemplate(templateNoteId: Long, notebookId: UniId): Long
    suspend fun deleteTemplateNote(templateNoteId: Long)
    fun createNote(
            folderId: Long,
            title: String,
            isJustCreated: Boolean,
            isFavorite: Boolean
    ): Long

    fun moveNotes(noteIds: Set<Long>, notebookId: UniId): MovingResult<Long>

    fun copyNotes(noteIds: Set<Long>, notebookId: UniId): MovingResult<Long>
    fun getNotes(query: NotesQuery): List<INote>
}
