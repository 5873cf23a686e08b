/*
 * Asks whether to keep changes or restore a note, identified by the id stored in its arguments.
 * The negative button looks up the note through the inherited data manager and reports
 * onNoteSaved. The positive button reports onNoteDeleted for the same note. While attached, the
 * listener is the host activity, which must implement NoteListener; otherwise it is the no-op
 * listener. The dialog cannot be cancelled, so a button must be chosen.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.NBNote;

import app.data.SolrodorDataManager;
import app.note.NoteListener;

import javax.inject.Inject;

public class RestoreNoteDialog extends ItemDialog<NBNote> {

	@Inject
	public SolrodorDataManager solrodorDataManager;

	public NoteListener listener;

	public RestoreNoteDialog() {
		super(R.string.restore_unbind_attachments_keep_changes,
				R.string.restore_unbind_attachments_title,
				R.string.restore_unbind_attachments_message,
				R.string.restore_unbind_attachments_restore);

        // Starts as the no-op listener so clicks before attach have a target.
        listener = NO_OP_LISTENER;
		setCancelable(false);
	}

	@Override
	public void onNegativeClick() {
		super.onNegativeClick();
		// Requires arguments from the long constructor, since getArguments is read without a null
		// check.
		NBNote note = dataManager.getNoteById(getArguments().getLong(
				NOTE_ID_ARG));
		listener.onNoteSaved(note);
	}

	@Override
	public void onPositiveClick() {
		super.onPositiveClick();
		NBNote note = dataManager.getNoteById(getArguments().getLong(
				NOTE_ID_ARG));
		listener.onNoteDeleted(note);
	}

	@Override
	public void deleteItem(NBNote note) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		listener = (NoteListener) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = NO_OP_LISTENER;
	}

	@SuppressLint("ValidFragment")
	public RestoreNoteDialog(long noteId) {
		this();

		Bundle bundle = new Bundle();
		bundle.putLong(NOTE_ID_ARG, noteId);

		setArguments(bundle);
	}

	/**
	 * Shared no-op listener used before attach and after detach.
	 */
	public static final NoteListener NO_OP_LISTENER = new NoteListener() {

		@Override
		public void onNoteSaved(NBNote note) {			
		}

		@Override
		public void onNoteDeleted(NBNote note) {			
		}
    };
}
