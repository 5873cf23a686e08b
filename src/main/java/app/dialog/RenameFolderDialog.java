/*
 * Renames a user folder in a text dialog prefilled with its current title. The positive button and
 * the Done key both run onPositiveClick. That method keeps the dialog open with an error on the
 * field while the name is empty or already used by a folder of the same class in the first
 * notebook. Otherwise it hides the keyboard, asks the folder controller to rename asynchronously
 * and dismisses the dialog. Title and hint texts depend on whether the class is StickyNote.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.IUserFolder;
import com.lormevio.solrodor.model.NBEntity;

@Deprecated
public class RenameFolderDialog extends EditTextDialog {
    public static final String FOLDER_CLASS_KEY = "ARG_FOLDER_CLASS";
    public static final String OLD_NAME_KEY = "FOLDER_OLD_NAME";
    public FolderClass folderClass;

    public RenameFolderDialog(IUserFolder folder) {
        this(folder.getFolderClass());

        Bundle args = new Bundle();
        // The folder's local id is stored under FOLDER_CLASS_KEY, and onPositiveClick reads it
        // back from that same key as the folder id.
        args.putLong(FOLDER_CLASS_KEY, folder.getUniId().getLocalId());
        args.putString(OLD_NAME_KEY, folder.getTitle());

        setArguments(args);
    }

    public RenameFolderDialog(FolderClass folderClass) {
        // StickyNote selects the notebook title and hint, and any other class selects the project
        // ones. NO_RES_ID leaves out the message, and the null initial text leaves the field empty
        // until onCreateDialog fills it.
        super(R.string.done,
                folderClass == FolderClass.StickyNote
                    ? R.string.filemanager_rename_usernotebook_title 
                    : R.string.filemanager_rename_userproject_title,
                NO_RES_ID,
                android.R.string.cancel,
                folderClass == FolderClass.StickyNote
                    ? R.string.edit_notebook_hint
                    : R.string.create_project_hint,
                null);

        this.folderClass = folderClass;
    }

    @Override
    public void onPositiveClick() {
        if (getInputText().isEmpty()) {
            int stringId = folderClass == FolderClass.StickyNote
                    ? R.string.filemanager_the_folder_name_cant_be_empty
                    : R.string.task_list_name_cant_be_empty;
            showNameError(getString(stringId));
        } else {
            NBEntity entity = dataManager.getFirstNotebook();
            // A name counts as taken when a folder of this class with that name is found under the
            // first notebook.
            if (dataManager.findFolderByName(entity.getId(),
                    getInputText(),
                    folderClass) != null) {
                showNameError(getString(R.string.filemanager_the_name_is_already_exists));
            } else {
                super.onPositiveClick();

                Bundle args = getArguments();
                // Without arguments no rename is requested, but the dialog is still dismissed.
                if (args != null) {
                    long folderId = args.getLong(FOLDER_CLASS_KEY);
                    String newName = getInputText();

                    fmController.renameFolderAsync(folderId, newName);
                }

                dismiss();
            }
        }
    }

    //region Methods
    public void showNameError(String errorText) {
        inputField.setError(errorText);
        // Keeps the left, top and right padding and sets the bottom padding to 250 pixels.
        inputField.setPadding(inputField.getPaddingLeft(), inputField.getPaddingTop(),
                inputField.getPaddingRight(), 250);
    }

    //endregion 

    //region DialogFragment
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String oldName = args.getString(OLD_NAME_KEY);
            // inputField must already exist, set by createDialogBuilder during
            // super.onCreateDialog. The arguments must also carry OLD_NAME_KEY, which only the
            // folder constructor puts there.
            inputField.setText(oldName);
            inputField.setSelection(oldName.length());
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Replaces the default handler so the dialog stays open while the name is invalid
        AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPositiveClick();
                }
            });
        }
    }
    //endregion 

    @Override
    public void attachEnterKeyListener(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                final int imeActionDone = 6;
                if (actionId == imeActionDone) {
                    // Only onPositiveClick runs, without the hide and dismiss of the base
                    // listener, so an invalid name leaves the dialog open. True is still returned
                    // for every action.
                    onPositiveClick();
                }
                return true;
            }
        });
    }
}
