package com.lanrilor.privacy.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lanrilor.privacy.AWPrivacyTheme;

import androidx.annotation.NonNull;

import app.privacy.PrivacyManager;

/**
 * Confirmation dialog with a title, a message and two buttons
 */
public class AWPrivacyConfirmDialog extends DialogFragment {

    /**
     * newInstance stores these argument values and onCreateDialog reads them back, so the texts
     * survive recreation of the fragment.
     */
    public static final String TITLE_KEY = "title";
    public static final String MESSAGE_KEY = "message";
    public static final String POSITIVE_BUTTON_KEY = "positive_button_text";
    public static final String NEGATIVE_BUTTON_KEY = "negative_button_text";

    /**
     * create a new instance of this dialog
     *
     * @param title         - title of this dialog
     * @param message       - message of this dialog
     * @param postiveButton - positive button of this dialog
     * @param negativeButon - negative button of this dialog
     * @return fragment
     */
    public static AWPrivacyConfirmDialog newInstance(
            String title, String message, String postiveButton, String negativeButon) {
        AWPrivacyConfirmDialog dialog = new AWPrivacyConfirmDialog();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        args.putString(MESSAGE_KEY, message);
        args.putString(POSITIVE_BUTTON_KEY, postiveButton);
        args.putString(NEGATIVE_BUTTON_KEY, negativeButon);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Arguments must be set, which newInstance always does.
        Bundle args = getArguments();
        String title = args.getString(TITLE_KEY);
        String message = args.getString(MESSAGE_KEY);
        String positiveButton = args.getString(POSITIVE_BUTTON_KEY);
        String negativeButton = args.getString(NEGATIVE_BUTTON_KEY);

        final AlertDialog dialog =
                new AlertDialog.Builder(this.requireActivity())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(positiveButton, (dialog1, which) -> onPositiveClicked(dialog1, which))
                        .setNegativeButton(negativeButton, (dialog1, which) -> notifyDismissed())
                        .create();

        PrivacyManager privacyPreferences = PrivacyManager.instance;

        // Button colors come from the shared PrivacyManager config, not from the arguments, and
        // are applied only once the dialog is shown.
        if (privacyPreferences.getConfig() != null && privacyPreferences.getConfig().getTheme() != null) {
            AWPrivacyTheme theme = privacyPreferences.getConfig().getTheme();
            if (theme.getButtonBackgroundColor() != null) {
                dialog.setOnShowListener(dialogInterface -> applyButtonColors(dialog, theme, dialogInterface));
            }
        }
        return dialog;

    }

    /**
     * Dismisses first, then notifies the target fragment if it is a listener, otherwise the host activity if
     * that is one. If neither is a listener, confirming only closes the dialog.
     */
    private void onPositiveClicked(DialogInterface dialog, int which) {
        dismiss();
        if (getTargetFragment() instanceof ConfirmDialogListener) {
            ((ConfirmDialogListener) getTargetFragment()).onConfirmed();
        } else if (this.requireActivity() instanceof ConfirmDialogListener) {
            ((ConfirmDialogListener) this.requireActivity()).onConfirmed();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        notifyDismissed();
    }

    private void notifyDismissed() {
        if (getTargetFragment() instanceof ConfirmDialogListener) {
            ((ConfirmDialogListener) getTargetFragment()).onDialogDismissed();
        } else if (getActivity() instanceof ConfirmDialogListener) {
            ((ConfirmDialogListener) getActivity()).onDialogDismissed();
        }
    }

    /**
     * Both buttons take the theme's button background as text color, so the theme must have one
     * set.
     */
    public static void applyButtonColors(AlertDialog dialog, AWPrivacyTheme theme, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(theme.getButtonBackgroundColor());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(theme.getButtonBackgroundColor());
    }

    public interface ConfirmDialogListener {
        /**
         * called when user taps on positive button
         */
        void onConfirmed();

        /**
         * when dialog dismissed
         */
        void onDialogDismissed();
    }

}
