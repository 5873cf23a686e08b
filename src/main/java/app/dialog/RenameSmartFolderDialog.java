/*
 * Renames a smart folder. The title, the hint and the empty-name error text depend on whether the
 * folder class is StickyNote. The two-argument constructor stores the folder's local id.
 * onCreateDialog loads the folder to pre-fill its title, and a positive click writes the new name
 * back to that folder and saves it. The positive button (rewired in onStart) and the keyboard Done
 * action both call onPositiveClick, so an empty name keeps the dialog open with an error.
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
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBSmartFolder;
import com.lormevio.solrodor.model.UniId;

@Deprecated
public class RenameSmartFolderDialog extends EditTextDialog {

    /**
     * Bundle key under which the folder's local id is stored and later read.
     */
    public static final String FOLDER_CLASS_ARG = "ARG_FOLDER_CLASS";

    /**
     * Chooses between the StickyNote wording and the other wording for the error text.
     */
    public FolderClass folderClass;

    public RenameSmartFolderDialog(FolderClass folderClass) {
        // Title and hint are picked from the class here, so this text is fixed at construction.
        super(R.string.done,
              folderClass == FolderClass.StickyNote ? R.string.filemanager_rename_smartnotebook_title
                      : R.string.filemanager_rename_dorterel,
              -1,
              android.R.string.cancel,
              folderClass == FolderClass.StickyNote ? R.string.edit_notebook_hint : R.string.create_project_hint,
              null);
        
        this.folderClass = folderClass;
    }

    @Override
    public void onPositiveClick() {
        if (getInputText().isEmpty()) {
            showNameError(getString(folderClass == FolderClass.StickyNote ? R.string.smart_notebook_name_cant_be_empty
                    : R.string.smart_list_name_cant_be_empty));
            return;
        }

        Bundle args = getArguments();
        // The folder is looked up only when the arguments were set by the two-argument
        // constructor.
        NBSmartFolder folder = args != null ? dataManager.getSmartFolderById(args.getLong(FOLDER_CLASS_ARG)) : null;
        // The superclass's positive handling runs after the lookup and before the rename is saved.
        super.onPositiveClick();

        if(args != null) {
            // The lookup and the update both use the same local id from the arguments.
            folder.setName(getInputText());
            dataManager.updateSmartFolder(folder);
        }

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
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // The pre-filled text comes from the stored folder's title, with the cursor placed
            // after its last character.
            NBSmartFolder folder = dataManager.getSmartFolderById(args.getLong(FOLDER_CLASS_ARG));
            inputField.setText(folder.getTitle());
            inputField.setSelection(folder.getTitle().length());
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        AlertDialog dialog = (AlertDialog)getDialog();
        if (dialog != null) {
            // Replacing the button's listener stops the button from dismissing the dialog before
            // validation.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPositiveClick();
                }
            });
        }
    }

    public RenameSmartFolderDialog(UniId folderId, FolderClass folderClass) {
        this(folderClass);
        Bundle bundle = new Bundle();
        // Only the local part of the UniId is stored, and getSmartFolderById later receives it.
        bundle.putLong(FOLDER_CLASS_ARG, folderId.getLocalId());
        setArguments(bundle);
    }

    @Override
    public void attachEnterKeyListener(EditText field) {
        // Every editor action is consumed; only Done runs the positive path.
        field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Clicking the "Enter" key - positive action
                    onPositiveClick();
                }
                return true;
            }
        });
    }
}
