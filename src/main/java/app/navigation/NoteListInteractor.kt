/*
 * Turns note-list actions into dialogs, editor launches, repository calls, analytics events and
 * snack feedback. openNote resolves the stored note and branches on what the sync providers report
 * before it opens anything. setSelected either shows a confirmation AlertDialog whose positive
 * button leads to removeNotes, or calls removeNotes directly. removeNotes deletes each id through
 * fmController and then reports one analytics event, one flow event and one snack for the whole
 * batch. locateNotes suspends until the notebook selection dialog returns a decision, then records
 * events and hands the chosen ids and target notebook to notesRepository.
 */
package app.navigation

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.actions.NoteActions
import app.bitmap.EditorLauncher
import app.core.NotebookFlowsListener
import app.data.SolrodorDataManager
import app.di.AnalyticsSink
import app.di.NotebookAnalyticsContext
import app.dialog.EmptyNotesTrashDialog
import app.dialog.ResolveNoteConflictDialog
import app.feedback.ToastUtils
import app.notebook.folder.FolderController
import solrodor.notes.repo.NoteRepository
import app.snack.SnackNotifier
import app.sync2.ItemSyncDispatcher
import androidx.core.content.ContextCompat
import com.lanrilor.notebook.R
import com.lormevio.solrodor.NotebookFlows
import com.lormevio.solrodor.analytics.AnalyticsProperty
import com.lormevio.solrodor.model.INote
import com.lormevio.solrodor.model.LocatingType
import com.lormevio.solrodor.model.SnackNotification
import com.lormevio.solrodor.model.UserDecision
import com.lormevio.solrodor.model.result.NotebookSelectionResult
import com.lormevio.solrodor.model.result.NotesLocatingResult
import com.lormevio.solrodor.ui.dialog.notebookselection.NotebookSelectionDialogFragment
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity
import javax.inject.Inject

class NoteListInteractor @Inject constructor(
    private val context: Context,
    private val activity: AppCompatActivity,
    private val dataManager: SolrodorDataManager,
    private val syncManager: ItemSyncDispatcher,
    private val fmController: FolderController,
    private val snackRepository: SnackNotifier,
    private val fragmentManager: FragmentManager,
    private val notesRepository: NoteRepository,
    private val superColliderAnalytics: AnalyticsSink,
    private val flowReporter: NotebookFlowsListener
) : NoteActions {

    override fun openNote(note: INote) {
        // The list item is resolved to its stored note by localId; if no stored note is found,
        // nothing happens.
        val nbnote = dataManager.getNoteById(note.localId)

        if (nbnote != null) {
            // The order of checks matters: a matching provider shows the conflict dialog before
            // any editing. The editor opens only when no provider matches and one allows the item.
            // Otherwise a toast tells apart a handled but unsynced note from any other state.
            if (syncManager.anyProviderMatchesSyncable(nbnote)) {
                ResolveNoteConflictDialog.newInstance(nbnote.id).show(fragmentManager, "dialog")
            } else if (syncManager.anyProviderAllowsItem(nbnote)) {
                EditorLauncher.startEditor(activity, nbnote.id, false, false, EditingEntity.RegularNote)
                // Editing is tracked only on the branch that actually launches the editor.
                superColliderAnalytics.track(NotebookAnalyticsContext(AnalyticsProperty.EDITED_NOTE))

            } else {
                if (syncManager.anyProviderHandlesItem(nbnote)) {
                    ToastUtils.showCustomToastRes(context, R.string.syncing_note_has_not_been_synced)
                } else {
                    ToastUtils.showCustomToastRes(context, R.string.syncing_note_try_later)
                }
            }
        }
    }

    override fun setSelected(noteIds: Set<Long>, confirm: Boolean) {
        if (confirm) {
            // The colour is resolved here and applied to the positive button after the dialog is
            // shown.
            val color = ContextCompat.getColor(context, R.color.notebookActionNegative)
            // Exactly one id picks the singular wording and onDeleteConfirmed. Any other size,
            // including an empty set, picks the plural wording.
            val alertDialog = if (noteIds.size == 1) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.delete_note_question)
                    .setMessage(R.string.trash_note_deletion_alert)
                    .setPositiveButton(R.string.delete_confirmation) { dialog, _ ->
                        onDeleteConfirmed(noteIds, dialog)
                    }
                    .setNegativeButton(android.R.string.no, null)
                    .create()
            } else {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.filemanager_delete_notes_title)
                    .setMessage(R.string.filemanager_delete_notes_message)
                    .setPositiveButton(R.string.delete_confirmation) { dialog, _ ->
                        onDeleteConfirmedMultiple(noteIds, dialog)
                    }
                    .setNegativeButton(android.R.string.no, null)
                    .create()
            }

            alertDialog.show()
            // getButton is read after show because the dialog's buttons exist only once it has
            // been shown.
            val btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            btn.setTextColor(color)
        } else {
            // Without confirmation the notes are removed immediately, with the same feedback as a
            // confirmed delete.
            removeNotes(noteIds)
        }
    }

    fun removeNotes(noteIds: Set<Long>) {
        // Ids are deleted one at a time. An empty set deletes nothing but still takes the plural
        // branch below and shows a DeletedNotes snack.
        noteIds.forEach {
            fmController.deleteNote(it)
        }

        val event: SnackNotification

        // Both branches report the same DELETE_NOTE flow; only the analytics property and the
        // snack type depend on the count.
        if (noteIds.size == 1) {
            superColliderAnalytics.track(NotebookAnalyticsContext(AnalyticsProperty.DELETED_NOTE))
            flowReporter.onFlows(NotebookFlows.DELETE_NOTE)
            event = SnackNotification.DeletedNote()
        } else {
            superColliderAnalytics.track(NotebookAnalyticsContext(AnalyticsProperty.DELETED_NOTES))
            flowReporter.onFlows(NotebookFlows.DELETE_NOTE)
            event = SnackNotification.DeletedNotes()
        }

        snackRepository.showSnackNotification(event)
    }

    override fun deleteNote(note: INote) {
        // favoriteEvent reads note.isFavorite, so it must run before the toggle. The toggle then
        // asks fmController to store the opposite of the current value asynchronously.
        superColliderAnalytics.track(favoriteEvent(note))
        fmController.toggleNoteFavoriteAsync(
            note.localId,
            !note.isFavorite,
            fragmentManager,
            context
        )
    }

    override suspend fun locateNotes(noteIds: Set<Long>): NotesLocatingResult {

        val fragment = NotebookSelectionDialogFragment.newInstance(noteIds)
        // receive on the returned result suspends this coroutine until the user closes the
        // selection dialog.
        val result = fragment.showWithResult(fragmentManager, "dialog")

        return when (val locatingResult = result.receive()) {
            is UserDecision.Positive -> {
                // Positive data is cast to NotebookSelectionResult, so any other payload throws
                // ClassCastException.
                val data = locatingResult.data as NotebookSelectionResult
                // Analytics counts the ids passed in, while the repository calls below use
                // data.noteIds returned by the dialog.
                superColliderAnalytics.track(buildLocatingEvent(noteIds, data.locatingType))
                flowReporter.onFlows(NotebookFlows.MOVE_NOTE)
                // The when over locatingType has no else branch, so each LocatingType must map to
                // a result; each result wraps the repository return value for data.notebookId.
                when (data.locatingType) {
                    LocatingType.Copy -> NotesLocatingResult.SuccessCopying(
                        notesRepository.moveNotes(
                            data.noteIds,
                            data.notebookId
                        )
                    )

                    LocatingType.Move -> NotesLocatingResult.SuccessMoving(
                        notesRepository.copyNotes(
                            data.noteIds,
                            data.notebookId
                        )
                    )
                }
            }

            is UserDecision.Negative -> NotesLocatingResult.Cancel()
        }
    }

    /**
     * Picks one of four properties: Move versus any other type, crossed with more than one id
     * versus not. For example, three ids with Copy gives COPIED_NOTES, and one id with Move gives
     * MOVED_NOTE; an empty set counts as singular.
     */
    fun buildLocatingEvent(
        noteIds: Set<Long>,
        locatingType: LocatingType
    ): NotebookAnalyticsContext {
        return if (locatingType == LocatingType.Move) {
            if (noteIds.size > 1) {
                NotebookAnalyticsContext(AnalyticsProperty.MOVED_NOTES)
            } else {
                NotebookAnalyticsContext(AnalyticsProperty.MOVED_NOTE)
            }

        } else {
            if (noteIds.size > 1) {
                NotebookAnalyticsContext(AnalyticsProperty.COPIED_NOTES)
            } else {
                NotebookAnalyticsContext(AnalyticsProperty.COPIED_NOTE)
            }
        }
    }

    /**
     * The event names the action about to happen, so a note that is already a favourite reports
     * UNFAVORITE_NOTE.
     */
    fun favoriteEvent(note: INote): NotebookAnalyticsContext = if (note.isFavorite) {
        NotebookAnalyticsContext(AnalyticsProperty.UNFAVORITE_NOTE)
    } else {
        NotebookAnalyticsContext(AnalyticsProperty.FAVORITE_NOTE)
    }

    override fun clearSelection() {
        // A new dialog instance is created on each call and shown under a fixed tag.
        val emptyTrashDialogFragment = EmptyNotesTrashDialog()
        emptyTrashDialogFragment.show(fragmentManager, "EmptyNotesTrashDialog")
    }

    /**
     * Both confirmation handlers remove the ids captured when the dialog was built.
     */
    private fun onDeleteConfirmed(noteIds: Set<Long>, dialog: DialogInterface) {
        removeNotes(noteIds)
    }

    private fun onDeleteConfirmedMultiple(noteIds: Set<Long>, dialog: DialogInterface) {
        removeNotes(noteIds)
    }

}
