/*
 * Renames a stored template note identified by its id. The id is held both in a field and in the
 * arguments. onCreateDialog reloads it from the arguments, which matters when the fragment is
 * recreated through the no-argument constructor. A positive click rejects an empty name; otherwise
 * it loads the note, sets the new name, runs the superclass handling, saves the note and
 * dismisses. onStart rewires the positive button to this path, and the keyboard Done action also
 * leads there.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.NBNote;

@Deprecated
public class RenameTemplateNoteDialog extends EditTextDialog {

    public static final String TEMPLATE_NOTE_ID_ARG = "TEMPLATE_NOTE_ID";

    /**
     * Zero until set by the long constructor or restored from the arguments in onCreateDialog.
     */
    public long templateNoteId;

    public RenameTemplateNoteDialog() {
        super(R.string.filemanager_rename_note, R.string.rename_template, -1,
              android.R.string.cancel, R.string.template_name, null);
    }

    /**
     * Repeats the no-argument super call rather than chaining to this(), then records the id both
     * in the field and in the arguments.
     */
    public RenameTemplateNoteDialog(long templateNoteId) {
        super(R.string.filemanager_rename_note, R.string.rename_template, -1,
              android.R.string.cancel, R.string.template_name, null);
        
        this.templateNoteId = templateNoteId;
        Bundle bundle = new Bundle();
        bundle.putLong(TEMPLATE_NOTE_ID_ARG, templateNoteId);
        setArguments(bundle);
    }

    @Override
    public void onPositiveClick() {
        if (getInputText().isEmpty()) {
            showNameError(getString(R.string.template_name_empty_error));
            return;
        }

        // Reads the field, so after recreation this relies on onCreateDialog having restored the
        // id.
        NBNote note = dataManager.getNoteById(templateNoteId);
        note.setName(getInputText());
        // The new name is set before the superclass handling runs and is saved after it.
        super.onPositiveClick();
        dataManager.saveNote(note);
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
            // The name shown comes from the stored note. The arguments decide whether to
            // pre-fill and restore the id after the fragment is recreated.
            templateNoteId = args.getLong(TEMPLATE_NOTE_ID_ARG, templateNoteId);
            String name = dataManager.getNoteById(templateNoteId).getName();
            // The pre-filled text is the stored name, with the cursor at its end, e.g. index 6 for
            // a six-letter name.
            inputField.setText(name);
            inputField.setSelection(name.length());
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog)getDialog();
        if (dialog != null) {
            // Replacing the listener means validation runs before any dismissal.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPositiveClick();
                }
            });
        }
    }

    @Override
    public void attachEnterKeyListener(EditText field) {
        // Every editor action is consumed; only Done runs the positive path.
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //Clicking the "Enter" key - positive action
                    onPositiveClick();
                }
                return true;
            }
        });
    }
}
