/*
 * Serves note data to the notes feature by delegating to SolrodorDataManager, FolderController and
 * ItemSyncDispatcher, and by mapping database cursors into Note objects. Change events come from
 * the data manager's own flow rather than one created here. Reads build lists row by row from a
 * cursor and then close it. createNoteFromTemplate copies a template note, fills its placeholders,
 * stamps the current time, marks the copy for sync and saves it.
 */
package app.data

import android.content.Context
import app.bitmap.CursorUtils
import app.notebook.folder.FolderController
import app.sync2.ItemSyncDispatcher
import app.template.TemplateReplacer
import com.sytevel.richtexteditor.converter.parser.HtmlParser
import com.lormevio.solrodor.model.FolderType
import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.Note
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.model.UniId
import com.lormevio.solrodor.model.result.MovingResult
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import solrodor.notes.repo.NoteChange
import solrodor.notes.repo.NotesQuery
import text.placeholder.PlaceholderReplacer

class NoteRepository @Inject constructor(
    private val context: Context,
    private val dataManager: SolrodorDataManager,
    private val fmController: FolderController,
    private val syncManager: ItemSyncDispatcher
) : solrodor.notes.repo.NoteRepository {

    /**
     * This is the same flow instance as the data manager's noteEvents, so collectors here see the
     * events the data manager emits.
     */
    override val changes: MutableSharedFlow<NoteChange> = dataManager.noteEvents

    override suspend fun deleteTemplateNote(templateNoteId: Long) {
        dataManager.deleteNoteById(templateNoteId)
    }

    /**
     * moveNotes and copyNotes call the same controller method, passing true for a move and false
     * for a copy, and wrap the returned value in a MovingResult.
     */
    override fun moveNotes(noteIds: Set<Long>, notebookId: UniId): MovingResult<Long> {
        return fmController.moveNotes(noteIds.toLongArray(), notebookId, true).let { MovingResult(it) }
    }

    override fun copyNotes(noteIds: Set<Long>, notebookId: UniId): MovingResult<Long> {
        return fmController.moveNotes(noteIds.toLongArray(), notebookId, false).let { MovingResult(it) }
    }

    /**
     * Maps each row of the folder, sort and search query to a Note with its title and body text as
     * stored, with the list presized to the row count. The cursor is closed once the list is
     * built. Unlike allNotes, no placeholder replacement is applied.
     */
    override fun getNotes(query: NotesQuery): List<INote> {
        val cursor = dataManager.getNotesCursor(query.folderId, query.sortOrder, query.searchText)
        return buildList(cursor.count) {
            while (cursor.moveToNext()) {
                add(
                    Note(
                        localId = CursorUtils.getLong(cursor, "note_note_id"),
                        title = CursorUtils.getString(cursor, "note_name"),
                        description = CursorUtils.getString(cursor, "notebody_plain_text"),
                        isFavorite = CursorUtils.getBoolean(cursor, "note_is_favorite"),
                        isInTrash = CursorUtils.getBoolean(cursor, "note_in_trash"),
                        syncStatus = SyncStatus.values()[CursorUtils.getInt(cursor, "note_sync_status")],
                        attachmentsDescription = CursorUtils.getString(cursor, "note_attachments_description"),
                        notebookId = CursorUtils.getLong(cursor, "note_folder_id"),
                        createdAt = CursorUtils.getDate(cursor, "note_created_date"),
                        updatedAt = CursorUtils.getDate(cursor, "note_lastmod_date"),
                    )
                )
            }
        }.apply { cursor.close() }
    }

    /**
     * Because this is a getter, each read runs a fresh query over all notes and creates a new
     * TemplateReplacer. Title and description pass through the replacer, and the other fields are
     * copied as stored.
     */
    override val allNotes: List<INote> get() {
        val placeholderReplacer = TemplateReplacer(context)
        val cursor = dataManager.getAllNotesCursor()

        return cursor.use {
            buildList {
                while (cursor.moveToNext()) {
                    add(
                        Note(
                            localId = CursorUtils.getLong(cursor, "note_note_id"),
                            title = placeholderReplacer.applyReplacements(CursorUtils.getString(cursor, "note_name")),
                            description = placeholderReplacer.applyReplacements(CursorUtils.getString(cursor, "notebody_plain_text")),
                            isFavorite = CursorUtils.getBoolean(cursor, "note_is_favorite"),
                            isInTrash = CursorUtils.getBoolean(cursor, "note_in_trash"),
                            syncStatus = SyncStatus.values()[CursorUtils.getInt(cursor, "note_sync_status")],
                            attachmentsDescription = CursorUtils.getString(cursor, "note_attachments_description"),
                            notebookId = CursorUtils.getLong(cursor, "note_folder_id"),
                            createdAt = CursorUtils.getDate(cursor, "note_created_date"),
                            updatedAt = CursorUtils.getDate(cursor, "note_lastmod_date"),
                        )
                    )
                }
            }
        }
    }

    /**
     * Both lookups throw at the !! if the template or its copy cannot be loaded. The copy is read
     * again by the id copyNote returns, so the edits below apply to the stored copy.
     */
    override suspend fun createNoteFromTemplate(templateNoteId: Long, notebookId: UniId): Long {
        val templateNote = dataManager.getNoteById(templateNoteId)!!
        val newNote = fmController.copyNote(templateNote, notebookId, templateNote.name)
        val note = dataManager.getNoteById(newNote)!!
        val replacedData = PlaceholderReplacer().replace(note.body.data)
        note.body.data = replacedData
        // The note is a favourite only when the target is the favourites folder type; any other
        // target clears a flag the template may have carried.
        note.setFavorite(notebookId.folderType === FolderType.NOTES_FAVOURITES)
        // Plain text is rebuilt from the replaced HTML so that it reflects the filled
        // placeholders; a null body gives an empty string.
        note.body.plainText = if (replacedData == null) "" else HtmlParser().parsePlainText(replacedData)
        // Both dates get the same instant; the time zone passed to Calendar does not change the
        // resulting Date value.
        val now = Calendar.getInstance(TimeZone.getDefault()).time
        note.createdDate = now
        note.lastModifiedDate = now
        // markForSync runs before saveNote, so anything it sets on the note is written by the same
        // save.
        syncManager.markForSync(note)
        dataManager.saveNote(note)
        return note.id
    }

    override fun createNote(folderId: Long, title: String, isJustCreated: Boolean, isFavorite: Boolean): Long {
        return dataManager.createNote(folderId, title, isJustCreated, isFavorite)
    }

    override fun getNote(noteId: Long): INote? {
        return dataManager.getNoteById(noteId)
    }
}
