/*
 * Collects a template name. The field is pre-filled only when the String constructor supplied an
 * old name; otherwise it starts blank. Both the positive button (rewired in onStart) and the
 * keyboard Done action call onPositiveClick, which shows an error and keeps the dialog open while
 * the text is empty. Only the new text reaches the callback; the old name serves just to pre-fill.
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

/**
 * Asks for a template name and passes it to the host activity, which must implement TextCallback.
 */
public class RenameTemplateDialog extends EditTextDialog {

    /**
     * Bundle key of the name to pre-fill; it holds the same string as RenameNoteDialog's key.
     */
    public static final String OLD_NAME_ARG = "NOTE_OLD_NAME";

    public RenameTemplateDialog() {
        super(R.string.done, R.string.template_name, -1,
                android.R.string.cancel, R.string.empty, null);
    }

    /**
     * Empty text shows an error and returns without dismissing. Otherwise the host's onText gets
     * the text and the dialog closes.
     */
    @Override
    public void onPositiveClick() {
        if (getInputText().isEmpty()) {
            showNameError(getString(R.string.template_name_empty_error));
            return;
        }
        ((TextCallback)getHostActivity()).onText(getInputText());
        dismiss();
    }

    /**
     * Shows the error and sets the bottom padding to 250 pixels, keeping the other three sides.
     */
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
            // Places the cursor after the last character, e.g. index 8 for an eight-letter name.
            inputField.setSelection(oldName.length());
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog) getDialog();
        // The handler is replaced only when a dialog exists, since getDialog can return null.
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::onConfirmClicked);
        }
    }

    public RenameTemplateDialog(String oldName) {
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
