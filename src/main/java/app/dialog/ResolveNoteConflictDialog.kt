/*
 * Dialog that resolves a sync conflict for one note by keeping either the local or the remote
 * version. newInstance stores the note id, and each button reloads the note through the data
 * manager. Keeping local marks the note for sync, saves it and opens the editor at once. Keeping
 * remote marks it as syncing from the exchange, saves it, starts a sync for it, and collects
 * repository changes on this dialog's coroutine scope until that note reports SYNCED. Only then
 * does it open the editor and close. The scope's job is cancelled on destroy, which ends any
 * collection still running.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.bitmap.EditorLauncher
import injection.InjectingDialogFragment
import app.core2.FragmentArgumentDelegate
import app.data.SolrodorDataManager
import app.databinding.ResolveNoteConflictDialogBinding
import app.sync2.ItemSyncDispatcher
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.NBNote
import com.lormevio.solrodor.model.SyncStatus
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import solrodor.notes.repo.NoteChange
import solrodor.notes.repo.NoteRepository

class ResolveNoteConflictDialog : InjectingDialogFragment(), CoroutineScope {

    /**
     * Collection runs on the Default dispatcher under job, so cancelling job stops it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    private val job: CompletableJob = Job()

    @Inject
    internal lateinit var dataManager: SolrodorDataManager

    @Inject
    internal lateinit var syncManager: ItemSyncDispatcher

    @Inject
    lateinit var notesRepository: NoteRepository

    /**
     * Read and written through FragmentArgumentDelegate; newInstance sets it before the dialog is
     * shown.
     */
    private var noteId: Long by FragmentArgumentDelegate()

    lateinit var binding: ResolveNoteConflictDialogBinding

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }


    /**
     * If the note no longer exists, the dialog only closes and no editor opens.
     */
    private fun keepLocal() {
        val note = dataManager.getNoteById(noteId)
        note?.also {
            syncManager.markForSync(note)
            dataManager.saveNote(note)
            EditorLauncher.startEditor(
                requireContext(),
                note.id,
                false,
                false,
                EditingEntity.RegularNote
            )
        }
        dismiss()
    }

    /**
     * Both buttons are disabled and progress is shown. The dialog stays open until the collector
     * sees the note reach SYNCED. If the note no longer exists, the dialog just closes.
     */
    private fun keepRemote() {
        // Disabling both buttons stops a second click from starting another collector or sync for
        // the same note.
        binding.keepLocalButton.isEnabled = false
        binding.keepRemoteButton.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        val note = dataManager.getNoteById(noteId)
        note?.also { note ->
            syncManager.markSyncingFromExchange(note)
            dataManager.saveNote(note)
            // Collection ends when job is cancelled, which also happens after the first matching change.
            launch {
                notesRepository.changes.collect(RemoteSyncCollector(this@ResolveNoteConflictDialog, note))
            }
            syncManager.startSyncItem(note)
        }
        if (note == null) dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_resolve_note_conflict, container, false)
        return binding.root

    }

    /**
     * Watches the repository change stream for the dialog's note and finishes the remote choice
     * once that note is synced.
     */
    private class RemoteSyncCollector(
        val dialog: ResolveNoteConflictDialog,
        val note: NBNote
    ) : FlowCollector<NoteChange> {
        override suspend fun emit(value: NoteChange) {
            handleSyncState(value)
        }

        suspend fun handleSyncState(change: NoteChange) {
            // Changes of other kinds, or for other note ids, are ignored and collection goes on.
            if (change is NoteChange.Changed) {
                if (change.localId == dialog.noteId) {
                    // The note is read again from the repository, so the check uses its current
                    // status rather than the copy captured in keepRemote.
                    val newNoteState = dialog.notesRepository.getNote(dialog.noteId)
                    if (newNoteState!!.syncStatus == SyncStatus.SYNCED) {
                        EditorLauncher.startEditor(
                            dialog.requireContext(),
                            note.id,
                            false,
                            false,
                            EditingEntity.RegularNote
                        )
                        dialog.dismiss()
                        dialog.job.cancel()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.keepLocalButton.setOnClickListener {
            keepLocal()
        }
        binding.keepRemoteButton.setOnClickListener {
            keepRemote()
        }
    }

    companion object {
        /**
         * Creates the dialog for the given note id; the id must be set here because both buttons
         * load the note by it.
         */
        fun newInstance(noteId: Long): ResolveNoteConflictDialog {
            val dialog = ResolveNoteConflictDialog()
            dialog.noteId = noteId
            return dialog
        }
    }

}
