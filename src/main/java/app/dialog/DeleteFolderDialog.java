/*
 * Confirmation dialog that removes one folder. The two-argument constructor writes the folder's
 * local id, class ordinal and title into the fragment arguments, and the later callbacks read them
 * back from there. The title is formatted into the parent's title text, and deleteItem asks the
 * folder controller to remove the folder with the stored id. onStart colours the positive button
 * with the negative-action colour.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.IFolder;
import com.lormevio.solrodor.model.NBFolder;

import javax.inject.Inject;

import app.di.AnalyticsSink;
import app.snack.SnackNotifier;

public class DeleteFolderDialog extends ItemDialog<NBFolder> {

    public static final String PARAM_FOLDER_TITLE_KEY = "PARAM_NOTA_FOLDER_TITLE";
    public static final String ARG_FOLDER_CLASS_KEY = "ARG_FOLDER_CLASS";
    @Inject
    public SnackNotifier snackRepository;
    @Inject
    public AnalyticsSink superColliderAnalytics;

    public DeleteFolderDialog(int titleResourceId) {
        super(R.string.delete, R.string.delete_x, titleResourceId, android.R.string.no);
    }

    /**
     * A StickyNote folder gets the notebook delete message and any other class gets the project
     * message. The values go into the arguments so that the callbacks read the same values the
     * dialog was built with.
     */
    public DeleteFolderDialog(IFolder folder, FolderClass folderClass) {
        this(folderClass == FolderClass.StickyNote ? R.string.filemanager_delete_notebook_message : R.string.filemanager_delete_project_message);
        Bundle extras = new Bundle();
        extras.putLong("folder_id", folder.getUniId().getLocalId());
        extras.putInt(ARG_FOLDER_CLASS_KEY, folderClass.ordinal());
        extras.putString(PARAM_FOLDER_TITLE_KEY, folder.getTitle());
        setArguments(extras);
    }

    @Override
    public AlertDialog.Builder createDialogBuilder(Context context) {
        AlertDialog.Builder builder = super.createDialogBuilder(context);
        // Replaces the negative button the parent set up. The new handler calls onNegativeClick
        // through onDeleteClicked.
        builder.setNegativeButton(negativeButtonRes, (dialog, which) -> {
            onDeleteClicked(dialog, which);
        });
        return builder;
    }


    @Override
    public String getTitleText(Context context) {
        // Example: with a stored title of Work and a parent text that contains one %s, the result
        // is that text with Work in place of %s. A missing title prints as null.
        String title = getArguments().getString(PARAM_FOLDER_TITLE_KEY);
        return String.format(super.getTitleText(context), title);
    }

    @Override
    public void deleteItem(NBFolder folder) {
        // The id comes from the arguments written by the two-argument constructor, not from the
        // folder parameter.
        long folderId = getArguments().getLong("folder_id");
        String deleting = getActivity().getString(R.string.deleting);
        ProgressDialog progress = ProgressDialog.show(getActivity(), null, deleting);
        fmController.removeFolderAsync(getContext(), folderId);
        progress.cancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs once the dialog exists, so getButton returns the real positive button here.
        int red = getResources().getColor(R.color.notebookActionNegative);
        Button theButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        theButton.setTextColor(red);
    }

    private void onDeleteClicked(DialogInterface dialog, int which) {
        onNegativeClick();
    }
}
