/*
 * Shows a modal progress dialog with an optional message, which the user cannot dismiss. The
 * message travels in the arguments bundle on creation and in saved state on recreation, and
 * setMessage can change it while the dialog shows; show refuses to add a second copy under the
 * same tag.
 */
package app.login.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.support.AppResources.Attrs;
import app.support.AppResources.Ids;
import app.support.AppResources.Layouts;
import app.support.AppResources.Styles;

public class ProgressDialogFragment extends DialogFragment {
    public static final String DIALOG_TAG = "UIBlockProgressDialog";
    public static final String MESSAGE_KEY = "MessageResourceId";

    public TextView messageView;
    public String message;

    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(MESSAGE_KEY, message);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A saved bundle takes precedence over the arguments. Because onSaveInstanceState stores
        // the message only when it is non-empty, a restored dialog can get null here and then
        // keeps the layout's own text.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getArguments();
        }
        this.message = bundle.getString(MESSAGE_KEY);
        TypedValue typedValue = new TypedValue();
        AlertDialog.Builder builder;

        // The dialog theme is used only when the activity theme resolves the primary colour
        // attribute.
        if (requireActivity().getTheme().resolveAttribute(Attrs.awsdkApplicationColorPrimary, typedValue, true)) {
            builder = new AlertDialog.Builder(requireActivity(), Styles.SimplifiedEnrollmentDialogTheme);
        } else {
            builder = new AlertDialog.Builder(requireActivity());
        }

        View root = this.requireActivity().getLayoutInflater().inflate(Layouts.awsdk_progress_dialog, null);
        this.messageView = (TextView) root.findViewById(Ids.progress_text);
        builder.setView(root);
        if (!TextUtils.isEmpty(this.message)) {
            this.messageView.setText(this.message);
        }
        // Neither the back key nor a touch outside closes the dialog, so code must dismiss it.
        setCancelable(false);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The new text is always stored, so a later onSaveInstanceState keeps it, but it reaches the
     * view only while the dialog is showing.
     */
    public void setMessage(String payload) {
        this.message = payload;
        if (getDialog() != null && getDialog().isShowing() && this.messageView != null) {
            this.messageView.setText(this.message);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!TextUtils.isEmpty(this.message)) {
            outState.putString(MESSAGE_KEY, this.message);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // executePendingTransactions adds the fragment at once, so an immediate second call with
        // the same tag finds it and does nothing.
        if (fragmentManager.findFragmentByTag(tag) == null) {

            super.show(fragmentManager, tag);
            fragmentManager.executePendingTransactions();
        }
    }
}
