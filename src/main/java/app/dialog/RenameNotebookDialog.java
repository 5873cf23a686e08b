/*
 * Lets the user correct a notebook's external email. The NBNotebook constructor stores the current
 * email and the notebook id in the arguments, and onCreateDialog pre-fills the field with that
 * email. A positive click passes the new text and the id to the folder controller's asynchronous
 * correction. No emptiness check is made on the input.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.NBNotebook;

public class RenameNotebookDialog extends EditTextDialog {

    public static final String OLD_EMAIL_ARG = "NOTEBOOK_OLD_EMAIL";
    public static final String NOTEBOOK_ID_ARG = "NOTEBOOK_ID";

    public RenameNotebookDialog() {
        super(android.R.string.ok, R.string.filemanager_correct_email_title,
              R.string.filemanager_correct_email_message, android.R.string.cancel,
              R.string.filemanager_correct_email_hint, null);
    }

    public RenameNotebookDialog(NBNotebook notebook) {
		this();

		Bundle bundle = new Bundle();
		bundle.putString(OLD_EMAIL_ARG, notebook.getExternalEmail());
		bundle.putLong(NOTEBOOK_ID_ARG, notebook.getId());

		setArguments(bundle);
	}

	@Override
	public void onPositiveClick() {
		// The superclass's positive handling runs before the new email is read and sent.
		super.onPositiveClick();
		final String newEmail = getInputText();
		Bundle args = getArguments();
		if (args != null) {
			// Bundle.getLong returns 0 if the id key is missing.
			final long id = args.getLong(NOTEBOOK_ID_ARG);
			fmController.correctNotebookEmailAsync(getContext(), id, newEmail);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			String oldEmail = args.getString(OLD_EMAIL_ARG);
			inputField.setText(oldEmail);
			inputField.setSelection(oldEmail.length());
		}

		return dialog;
	}
}
