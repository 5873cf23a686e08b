/*
 * Asks for confirmation, then empties the notes trash through the folder controller on a
 * background task and posts a snack once that call returns. In onStart the positive button gets
 * the negative-action color.
 */
package app.dialog;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.SnackNotification;

import javax.inject.Inject;

import androidx.appcompat.app.AlertDialog;
import app.asyncexec.AsyncExecutorTask;
import app.snack.SnackNotifier;
import androidx.core.content.ContextCompat;

/**
 * Dialog for emptying notes trash
 */
public class EmptyNotesTrashDialog extends ActionDialog {

    public static final String DIALOG_TAG = "EmptyNotesTrashDialog";

    @Inject public SnackNotifier snackRepository;

    public EmptyNotesTrashDialog() {
        super(R.string.filemanager_delete_note,R.string.filemanager_empty_trash_dialog_title,
                R.string.filemanager_empty_trash_dialog_message, android.R.string.cancel);
    }

    @Override
    public void onPositiveClick() {
        // The work runs off the UI thread, and the snack is requested from inside that task right
        // after emptyNoteTrash returns.
        new AsyncExecutorTask<Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                fmController.emptyNoteTrash("");
                snackRepository.showSnackNotification(new SnackNotification.EmptiedTrash());

                return null;
            }
        }.execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        int negativeColor = ContextCompat.getColor(requireContext(), R.color.notebookActionNegative);
        AlertDialog dialog = ((AlertDialog) getDialog());
        // getDialog can be null in onStart, so the button is recolored only when a dialog exists.
        if (dialog != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(negativeColor);
        }
    }
}
