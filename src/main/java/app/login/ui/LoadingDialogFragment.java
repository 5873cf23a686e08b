/*
 * Shows a dialog that cannot be cancelled, holding an indeterminate progress layout and a message
 * taken from a string resource. newInstance stores the resource id in the fragment arguments,
 * onCreate copies it into messageResourceId, and onCreateDialog inflates the layout, sets the text
 * and wraps the view in an AlertDialog.
 */
package app.login.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import androidx.annotation.StringRes;
import app.support.AppResources;

public class LoadingDialogFragment extends DialogFragment {
    public static final String MESSAGE_RESOURCE_ID_KEY = "MessageResourceId";
    /**
     * Default message used when no arguments were set, for example when the public constructor is
     * called directly instead of newInstance.
     */
    public int messageResourceId = AppResources.StringRes.awsdk_loading;

    public LoadingDialogFragment() {
        // With cancelable false, back press and outside touches do not close the dialog, so the
        // caller has to dismiss it.
        setCancelable(false);
    }

    public static LoadingDialogFragment newInstance(@StringRes final int resId) {
        final LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(MESSAGE_RESOURCE_ID_KEY, resId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            messageResourceId = arguments.getInt(MESSAGE_RESOURCE_ID_KEY);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder;
        final TypedValue typedValue = new TypedValue();
        // resolveAttribute returns true only when the host theme defines the primary colour
        // attribute; only then is the enrollment dialog style applied.
        boolean colorTypeFound = requireActivity().getTheme().resolveAttribute(AppResources.Attrs.awsdkApplicationColorPrimary, typedValue, true);
        if (colorTypeFound) {
            builder = new AlertDialog.Builder(requireActivity(), AppResources.Styles.SimplifiedEnrollmentDialogTheme);
        } else {
            builder = new AlertDialog.Builder(requireActivity());
        }

        // The parent is null because the AlertDialog supplies the container once the view is
        // passed to setView.
        final View content = LayoutInflater.from(requireActivity()).inflate(AppResources.Layouts.awsdk_indeterminate_loading_progress, null);
        final TextView messageTextView = content.findViewById(AppResources.Ids.awsdk_message);
        // setText(int) treats the value as a string resource id, so messageResourceId must name an
        // existing string.
        messageTextView.setText(messageResourceId);
        builder.setView(content);

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current id into the saved state under the same key that newInstance uses for
        // arguments.
        outState.putInt(MESSAGE_RESOURCE_ID_KEY, messageResourceId);
    }
}
