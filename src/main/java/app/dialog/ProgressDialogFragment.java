/*
 * Shows a non-cancelable ProgressDialog. Its message comes from the message field when the dialog
 * is created and from the MESSAGE_KEY argument on every start. setMessage updates the live dialog
 * and copies the text into the arguments, which are kept when the fragment is recreated, so the
 * latest message survives recreation.
 */
package app.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * Progress Dialog Fragment.
 *
 * Non-cancelable progress dialog; the message stored in the arguments is
 * applied again on start.
 */
public class ProgressDialogFragment extends DialogFragment {
    public static final String MESSAGE_KEY = "message";
    public String message;
    public ProgressDialog progressDialog;

    public void setMessage(String message) {
        this.message = message;
        // Before onCreateDialog runs, only the field is set: onCreateDialog applies it later, and
        // the arguments are not updated.
        if (progressDialog != null) {
            progressDialog.setMessage(message);
            if (getArguments() != null) {
                getArguments().putString(MESSAGE_KEY, message);
            }
        }
    }

    //region DialogFragment
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(message);
        return progressDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Blocks both the back key and taps outside. The dialog exists here because DialogFragment
        // creates it before the view.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle arguments = getArguments();
        if (arguments != null) {
            String message = arguments.getString(MESSAGE_KEY);
            if (message != null) {
                progressDialog.setMessage(message);
            }
        }
    }
    //endregion
}
