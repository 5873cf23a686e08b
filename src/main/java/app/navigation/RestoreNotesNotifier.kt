/*
 * When the selection changes, it puts each selected note back through FolderController and shows a
 * snack saying where the notes went. If every note found shares one notebook, the message names
 * that notebook. The root folder uses the all-notes string instead. Otherwise a generic restored
 * message is shown.
 */
package app.navigation

import android.content.Context
import app.actions.NoteSelectionListener
import app.folders.FolderRepository
import app.notebook.folder.FolderController
import app.snack.SnackNotifier
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.SnackNotification
import com.lormevio.solrodor.model.isRootFolder
import javax.inject.Inject
import solrodor.notes.repo.NoteRepository

class RestoreNotesNotifier @Inject constructor(
    private val context: Context,
    private val fmController: FolderController,
    private val snackRepository: SnackNotifier,
    private val notesRepository: NoteRepository,
    private val notebooksRepository: FolderRepository
) : NoteSelectionListener {
    override fun onSelectionChanged(noteIds: Set<Long>) {
        noteIds.forEach {
            fmController.putBackNote(it)
        }

        // Ids the repository cannot find are skipped, so this list may be shorter than noteIds.
        val relatedNotebooks = noteIds.mapNotNull { notesRepository.getNote(it) }

        // Example: notes in notebooks 3 and 3 give one distinct id and a named message; 3 and 5
        // give the generic one. If no note is found the count is 0, so first() is never reached.
        val snackBarMessage = if (relatedNotebooks.map { it.notebookId }.distinct().size == 1) {
            val notebookId = relatedNotebooks.first().notebookId
            // The notebook is asserted to exist; a null result throws here.
            val notebook = notebooksRepository.getUserFolder(notebookId)!!
            val notebookTitle = if (notebook.isRootFolder()) {
                context.getString(R.string.filemanager_all_notes)
            } else {
                notebook.title
            }

            SnackNotification.RestoredToNotebook(notebookTitle)
        } else {
            SnackNotification.RestoredNotes()
        }

        snackRepository.showSnackNotification(snackBarMessage)
    }
}
