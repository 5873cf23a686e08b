/*
 * Shows a dialog asking the user to accept or reject a shared folder, then runs the chosen server
 * call off the UI thread. newInstance packs the folder id and Mode into arguments, onCreate
 * unpacks them, and onCreateDialog builds the text from the folder's class, name and share owner.
 * onStart attaches the button actions for the mode. A click starts AcceptShareTask or
 * RejectShareTask, which loads the notebook and folder by folderId, builds a client with the
 * notebook's credential, calls the server and maps the outcome to a ShareResult. The task's
 * onPostExecute then starts a sync, removes the folder or shows a toast, and dismisses the dialog.
 */
package com.lormevio.solrodor.app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.feedback.ToastUtils;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBFolder;
import com.lormevio.solrodor.model.NBNotebook;
import com.lormevio.solrodor.service.sync.e.ServerNetworkException;

import app.asyncexec.AsyncExecutorTask;

import app.data.SolrodorDataManager;

import javax.inject.Inject;

import app.di2.CredentialComponent;

import app.notebook.folder.FolderController;

import app.sync2.ItemSyncDispatcher;

import app.dialog.BaseDialogFragment;

/**
 * The injected fields below must be set before onCreateDialog runs, since it reads the folder
 * through folderRepository.
 */
public class ShareAcceptRejectDialog extends BaseDialogFragment {

    @Inject
    public SolrodorDataManager folderRepository;
    @Inject
    public CredentialComponent.EwsComponentBuilder clientFactory;
    @Inject
    public FolderController shareRouter;
    @Inject
    public ItemSyncDispatcher shareStore;

    public static final String ARG_FOLDER_ID = "argFolderId";
    public static final String ARG_MODE = "argMode";

    public long folderId;
    public Mode mode;

    /**
     * The mode is stored as its ordinal and read back by index in onCreate, so both sides depend
     * on the declaration order of Mode.
     */
    public static ShareAcceptRejectDialog newInstance(long folderId, Mode mode) {
        ShareAcceptRejectDialog fragment = new ShareAcceptRejectDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_FOLDER_ID, folderId);
        args.putInt(ARG_MODE, mode.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so all state travels
     * in the arguments bundle.
     */
    public ShareAcceptRejectDialog() {
    }

    public void rejectShare() {
        new RejectShareTask(folderRepository, clientFactory).execute();
    }

    public void acceptShare() {
        new AcceptShareTask(folderRepository, clientFactory).execute();
    }

    /**
     * Relies on getDialog returning the AlertDialog built in onCreateDialog with the inflated
     * layout, so both buttons, progressView and dialog_message exist. While loading, the progress
     * bar replaces the message, both buttons are disabled and back or outside taps cannot cancel.
     * This blocks a second request while one is running.
     */
    public void setLoading(boolean isLoading) {

        AlertDialog dialog = (AlertDialog) getDialog();

        Button oklButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        oklButton.setEnabled(!isLoading);
        Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancelButton.setEnabled(!isLoading);

        ProgressBar progressBar = dialog.findViewById(R.id.progressView);
        TextView dialogMessage = dialog.findViewById(R.id.dialog_message);
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        dialogMessage.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        setCancelable(!isLoading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, folderId stays 0 and mode stays null, and a switch on a null enum
        // throws a NullPointerException.
        if (getArguments() != null) {
            folderId = getArguments().getLong(ARG_FOLDER_ID);
            mode = Mode.values()[getArguments().getInt(ARG_MODE)];
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getHostActivity().getLayoutInflater().inflate(R.layout.fragment_share_accept_reject_dialog, null);

        NBFolder folder = folderRepository.findFolderById(folderId);
        // If the folder is missing, a plain message dialog with no custom view and no buttons is
        // returned instead.
        if (folder == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
            return builder.setMessage(getString(R.string.filemanager_folder_not_found)).create();
        }

        TextView dialogMessage = view.findViewById(R.id.dialog_message);

        // A StickyNote folder uses the folder strings and every other class uses the project
        // strings. For example, a non-StickyNote folder gets the project accept message and the
        // project title.
        int acceptMessage = folder.getFolderClass() == FolderClass.StickyNote ? R.string.filemanager_folder_share_accept_dialog_message : R.string.filemanager_project_share_accept_dialog_message;
        int rejectMessage = folder.getFolderClass() == FolderClass.StickyNote ? R.string.filemanager_folder_share_reject_dialog_message : R.string.filemanager_project_share_reject_dialog_message;
        int title = folder.getFolderClass() == FolderClass.StickyNote ? R.string.filemanager_folder_share_accept_dialog_title : R.string.filemanager_project_share_accept_dialog_title;

        switch (mode) {
            case ACCEPT:
            case ACCEPT_REJECT:
                // The format arguments are the folder name and then the share owner. ACCEPT_REJECT
                // shows the accept wording because its positive action is accept.
                dialogMessage.setText(String.format(getString(acceptMessage), folder.getName(), folder.getShareOwner()));
                break;
            case REJECT:
                dialogMessage.setText(String.format(getString(rejectMessage), folder.getName(), folder.getShareOwner()));
                break;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
        // The button listeners are null here and the real ones are attached in onStart on the
        // Button views themselves. This replaces AlertDialog's default click handling, which would
        // dismiss the dialog before the task's loading state could show.
        builder.setView(view)
                .setTitle(getString(title))
                .setPositiveButton(R.string.filemanager_share_accept, null)
                .setNegativeButton(R.string.filemanager_share_reject, null);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's buttons exist only once the dialog is shown, which happens in
        // super.onStart, so wiring happens here rather than in onCreateDialog.
        AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            Button okButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = d.getButton(AlertDialog.BUTTON_NEGATIVE);
            // ACCEPT pairs accept with cancel, and ACCEPT_REJECT pairs accept with reject. REJECT
            // moves the reject action onto the positive button and puts cancel on the negative
            // one.
            switch (mode) {
                case ACCEPT:
                    okButton.setText(getString(R.string.filemanager_share_accept));
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            acceptShare();
                        }
                    });

                    negativeButton.setText(getString(R.string.cancel_this));
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog();
                        }
                    });
                    break;
                case ACCEPT_REJECT:
                    okButton.setText(getString(R.string.filemanager_share_accept));
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            acceptShare();
                        }
                    });

                    negativeButton.setText(getString(R.string.filemanager_share_reject));
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rejectShare();
                        }
                    });
                    break;
                case REJECT:
                    okButton.setText(getString(R.string.filemanager_share_reject));
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rejectShare();
                        }
                    });

                    negativeButton.setText(getString(R.string.cancel_this));
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismissDialog();
                        }
                    });
                    break;
            }

        }
    }

    public enum Mode {
        ACCEPT, REJECT, ACCEPT_REJECT
    }

    /**
     * RESULT_NETWORK_ERROR covers a ServerNetworkException, and RESULT_ERROR covers a server call
     * that returned false.
     */
    public enum ShareResult {
        RESULT_OK, RESULT_NETWORK_ERROR, RESULT_ERROR
    }

    /**
     * This is an inner class, so it reads folderId and calls the dialog's getHostActivity,
     * getDialog and setLoading.
     */
    public class RejectShareTask extends AsyncExecutorTask<Void, ShareResult> {

        public final SolrodorDataManager folderRepository;
        public final CredentialComponent.EwsComponentBuilder clientFactory;

        public RejectShareTask(SolrodorDataManager folderRepository, CredentialComponent.EwsComponentBuilder clientFactory) {
            this.folderRepository = folderRepository;
            this.clientFactory = clientFactory;
        }

        @Override
        public ShareResult doInBackground(Void... voids) {
            try {
                NBNotebook notebook = folderRepository.getNotebookByFolder(folderId);
                NBFolder folder = folderRepository.findFolderById(folderId);
                // removeShare returning true maps to RESULT_OK and false maps to RESULT_ERROR.
                // Only ServerNetworkException is caught, so any other exception is not turned into
                // a result here.
                return clientFactory.setExchangeCredential(notebook).build().repository().removeShare(folder) ? ShareResult.RESULT_OK : ShareResult.RESULT_ERROR;
            } catch (ServerNetworkException e) {
                return ShareResult.RESULT_NETWORK_ERROR;
            }
        }

        @Override
        public void onPostExecute(ShareResult shareHistoryResult) {
            // The host activity may be gone when the result arrives. In that case no follow-up or
            // toast happens, but the dialog is still dismissed if it still exists.
            FragmentActivity activity = getHostActivity();
            if (activity != null) {
                switch (shareHistoryResult) {
                    case RESULT_OK:
                        // After a successful reject, the folder is removed on the device through
                        // the router.
                        shareRouter.removeFolderAsync(activity, folderId);
                        break;
                    case RESULT_NETWORK_ERROR:
                        ToastUtils.showCustomToastRes(activity, R.string.location_unavailable_network);
                        break;
                    case RESULT_ERROR:
                        ToastUtils.showCustomToastRes(activity, R.string.filemanager_share_accept_dialog_error);
                        break;
                }
            }
            // Every result path ends by dismissing the dialog, so setLoading is never switched
            // back to false.
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            // Runs before the background work, disabling the buttons so the request cannot be
            // started twice.
            setLoading(true);
        }
    }

    public class AcceptShareTask extends AsyncExecutorTask<Void, ShareResult> {

        public final SolrodorDataManager folderRepository;
        public final CredentialComponent.EwsComponentBuilder clientFactory;

        public AcceptShareTask(SolrodorDataManager folderRepository, CredentialComponent.EwsComponentBuilder clientFactory) {
            this.folderRepository = folderRepository;
            this.clientFactory = clientFactory;
        }

        @Override
        public ShareResult doInBackground(Void... voids) {
            try {
                NBNotebook notebook = folderRepository.getNotebookByFolder(folderId);
                NBFolder folder = folderRepository.findFolderById(folderId);
                // Works like the reject task's call, but uses acceptShare instead of removeShare.
                return clientFactory.setExchangeCredential(notebook).build().repository().acceptShare(folder) ? ShareResult.RESULT_OK : ShareResult.RESULT_ERROR;
            } catch (ServerNetworkException e) {
                return ShareResult.RESULT_NETWORK_ERROR;
            }
        }

        @Override
        public void onPostExecute(ShareResult shareHistoryResult) {
            FragmentActivity activity = getHostActivity();
            if (activity != null) {
                switch (shareHistoryResult) {
                    case RESULT_OK:
                        // The folder is read again after the accept so the sync starts from the
                        // stored record as it is now.
                        shareStore.startSyncFolder(folderRepository.findFolderById(folderId));
                        break;
                    case RESULT_NETWORK_ERROR:
                        ToastUtils.showCustomToastRes(activity, R.string.location_unavailable_network);
                        break;
                    case RESULT_ERROR:
                        // Both tasks show the same error string for RESULT_ERROR.
                        ToastUtils.showCustomToastRes(activity, R.string.filemanager_share_accept_dialog_error);
                        break;
                }
            }
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }

        }

        @Override
        public void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Assumes the dialog exists. It is called only from button clicks on a shown dialog.
     */
    public void dismissDialog() {
        getDialog().dismiss();
    }
}
