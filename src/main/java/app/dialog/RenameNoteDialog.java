/*
 * Asks for a new note name, starting from the old one, and on confirm hands both names to the host
 * activity. The positive button (rewired in onStart) and the keyboard Done action both call
 * onPositiveClick. On empty text that method shows an error and keeps the dialog open. Arguments
 * exist only when the String constructor was used; without them the field starts blank.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lanrilor.notebook.R;

public class RenameNoteDialog extends EditTextDialog {

    /**
     * Bundle key of the old name, set only by the one-argument constructor.
     */
    public static final String OLD_NAME_ARG = "NOTE_OLD_NAME";

    public RenameNoteDialog() {
        super(R.string.done, R.string.rename_note, -1,
                android.R.string.cancel, R.string.rename_note, null);
    }

    /**
     * With empty text, this shows an error and returns. Otherwise the host activity, which must
     * implement PairCallback, receives the old name from the arguments and the new text, and the
     * dialog is dismissed after that.
     */
    @Override
    public void onPositiveClick() {
        if (getInputText().isEmpty()) {
            showNameError(getString(R.string.note_name_cant_be_empty));
            return;
        }
        ((PairCallback)getHostActivity()).onPair(getArguments().getString(OLD_NAME_ARG), getInputText());
        dismiss();
    }

    public void showNameError(String error) {
        inputField.setError(error);
        inputField.setPadding(inputField.getPaddingLeft(), inputField.getPaddingTop(),
                inputField.getPaddingRight(), 250);
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			String oldName = args.getString(OLD_NAME_ARG);
			inputField.setText(oldName);
			// Puts the cursor after the last character, e.g. index 5 for an old name of five
			// letters.
			inputField.setSelection(oldName.length());
		}

		return dialog;
	}

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();
        // getDialog can be null when the fragment shows no dialog, so the handler is replaced only
        // when one exists.
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::onConfirmClicked);
        }
    }

    public RenameNoteDialog(String oldName) {
        this();
        Bundle bundle = new Bundle();
        bundle.putString(OLD_NAME_ARG, oldName);
        setArguments(bundle);
    }

    @Override
    public void attachEnterKeyListener(EditText field) {
        // Returns true for every action, so the editor's default handling never runs.
        field.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                //Clicking the "Enter" key - positive action
                onPositiveClick();
            }
            return true;
        });
    }

    private void onConfirmClicked(View v) {
        onPositiveClick();
    }
}
