/*
 * Base class for the dialog fragments here. Its sync dispatcher, data manager and folder
 * controller fields are filled by the member injector. It builds its dialog by passing the host
 * activity to createDialogBuilder and creating the dialog from the builder that comes back.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.data.SolrodorDataManager;
import app.notebook.folder.FolderController;
import injection.InjectingDialogFragment;
import app.sync2.ItemSyncDispatcher;

import javax.inject.Inject;

public class BaseDialogFragment extends InjectingDialogFragment {
    public static final String NOTE_ID_ARG = "nota_id";
    public static final String FOLDER_ID_ARG = "folder_id";

    @Inject
    public ItemSyncDispatcher syncManager;
    @Inject
    public SolrodorDataManager dataManager;
    @Inject
    public FolderController fmController;

    /**
     * Subclasses override this hook to configure the builder. onCreateDialog only calls create on
     * whatever this returns.
     */
    public AlertDialog.Builder createDialogBuilder(Context ctx) {
        return new AlertDialog.Builder(ctx);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = createDialogBuilder(getHostActivity());
        return builder.create();
    }

}
