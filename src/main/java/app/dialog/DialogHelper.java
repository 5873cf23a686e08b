/*
 * Static keyboard helpers for dialog fragments that act only while the fragment is added to an
 * activity. Hiding is skipped when the fragment is not added, while showing throws
 * IllegalStateException. The OnDismiss and OnResume variants just delegate, and the dialog
 * interface argument is not used.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.feedback.KeyboardUtils;

public class DialogHelper {
    public static void hideKeyboard(Fragment dialog) {
        if (dialog.isAdded()) {
            KeyboardUtils.hideActivityKeyboard(dialog.getActivity());
        }
    }
    public static void showKeyboard(Fragment dialog) {
        if (dialog.isAdded()) {
            KeyboardUtils.showKeyboard(dialog.getActivity());
        } else {
            throw new IllegalStateException("Fragment is not attached to Activity");
        }
    }

    public static void hideKeyboardOnDismiss(Fragment dialog, DialogInterface dialogInterface) {
        hideKeyboard(dialog);
    }
    public static void showKeyboardOnResume(Fragment dialog) {
        showKeyboard(dialog);
    }
}
