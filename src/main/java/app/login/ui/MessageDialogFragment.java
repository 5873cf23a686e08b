/*
 * Shows an alert dialog with an optional title and message and a single dismiss button that can
 * also finish the host activity. The values come from the constructors, go into the saved-state
 * bundle in onSaveInstanceState, and are read back in onCreateDialog when the system recreates the
 * fragment through the empty constructor. The overridden show adds the dialog only when no
 * fragment with the same tag is already present, so repeated calls do not stack copies.
 */
package app.login.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.support.AppResources;

/**
 * This is a Dialog Fragment which shows a custom message in a Dialog with a dismiss button.
 */
public class MessageDialogFragment extends DialogFragment {
    public static final String TITLE_RESOURCE_ID_KEY = "titleResourceId";
    public static final String MESSAGE_RESOURCE_ID_KEY = "MessageResourceId";
    /**
     * Private keys, used only to move the two flags through the saved-state bundle.
     */
    private static final String FINISH_ACTIVITY_ON_DISMISS_KEY = "finishActivityOnDismiss";
    private static final String CANCELABLE_KEY = "cancelable";
    public String message;
    public String title;
    public boolean finishActivityOnDismiss;
    /**
     * Starts as true, so only the four-argument constructor can make the dialog non-cancelable.
     */
    public boolean cancelable = true;

    public MessageDialogFragment() {
    }

    public MessageDialogFragment(String title, String message) {
        this.title = title;
        this.message = message;
    }

    /**
     * The Boolean parameters are auto-unboxed into primitive fields, so passing null throws a
     * NullPointerException.
     */
    public MessageDialogFragment(String title, String message, Boolean finishActivityOnDismiss, Boolean cancelable) {
        this.title = title;
        this.message = message;
        this.finishActivityOnDismiss = finishActivityOnDismiss;
        this.cancelable = cancelable;
    }


    /**
     * The dialog is dismissed before requireActivity() is finished, and requireActivity() is finished only when
     * finishActivityOnDismiss is set.
     */
    private void onDismissClicked(DialogInterface dialog, int which) {
        // Dismissing before finish closes the dialog first, then ends the activity.
        dialog.dismiss();
        if (finishActivityOnDismiss) {
            requireActivity().finish();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Message, title, finishActivityOnDismiss and cancelable are restored here, so they
        // survive the empty constructor used on recreation.
        if (savedInstanceState != null) {
            // getString returns null when onSaveInstanceState skipped an empty value, and the
            // isEmpty checks below then leave that part out of the dialog.
            message = savedInstanceState.getString(MESSAGE_RESOURCE_ID_KEY);
            title = savedInstanceState.getString(TITLE_RESOURCE_ID_KEY);
            // The second argument keeps the constructor value when the key is absent from the
            // bundle.
            finishActivityOnDismiss = savedInstanceState.getBoolean(FINISH_ACTIVITY_ON_DISMISS_KEY, finishActivityOnDismiss);
            cancelable = savedInstanceState.getBoolean(CANCELABLE_KEY, cancelable);
        }

        AlertDialog.Builder builder;

        TypedValue typedValue = new TypedValue();
        // The style is chosen by whether the activity theme resolves the primary colour attribute,
        // as in the other dialog fragments here.
        boolean colorTypeFound = requireActivity().getTheme().resolveAttribute(AppResources.Attrs.awsdkApplicationColorPrimary, typedValue, true);
        if (colorTypeFound) {
            builder = new AlertDialog.Builder(requireActivity(), AppResources.Styles.SimplifiedEnrollmentDialogTheme);
        } else {
            builder = new AlertDialog.Builder(requireActivity());
        }


        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        // The dismiss button is added in every case; its click goes to onDismissClicked.
        builder.setNegativeButton(AppResources.StringRes.awsdk_dialog_dismiss, this::onDismissClicked);

        // Both the builder flag and the fragment flag are set, so back press and outside touches
        // are blocked together; when cancelable is true nothing is changed and the defaults apply.
        if (!cancelable) {
            builder.setCancelable(cancelable);
            setCancelable(cancelable);
        }

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flags are saved every time, but the strings only when non-empty, which is why
        // restoring can yield null.
        outState.putBoolean(FINISH_ACTIVITY_ON_DISMISS_KEY, finishActivityOnDismiss);
        outState.putBoolean(CANCELABLE_KEY, cancelable);

        if (!TextUtils.isEmpty(message)) {
            outState.putString(MESSAGE_RESOURCE_ID_KEY, message);
        }

        if (!TextUtils.isEmpty(title)) {
            outState.putString(TITLE_RESOURCE_ID_KEY, title);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show runs only when manager.findFragmentByTag(tag) returns null. Otherwise this call does
        // nothing.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag);
        }
    }

}
