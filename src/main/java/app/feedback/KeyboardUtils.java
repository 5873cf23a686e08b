/*
 * Hides or shows the soft keyboard through the system InputMethodManager. The calls target a view
 * that is passed in, the activity's focused view, or, when no view has focus, use a toggle.
 */
package app.feedback;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    public static void toggleKeyboard(Activity activity, View currentFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService
                (Context
                        .INPUT_METHOD_SERVICE);

        // A null view falls back to the activity's focused view.
        if (currentFocus == null) {
            currentFocus = activity.getCurrentFocus();
        }

        // With no focused view there is no window token to hide against, so the keyboard is
        // toggled, and only while the input method is accepting text.
        if (currentFocus == null && inputMethodManager.isAcceptingText()) {
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        } else if (currentFocus != null && !inputMethodManager.hideSoftInputFromWindow(
                currentFocus.getWindowToken(), 0)) {
            // hideSoftInputFromWindow returned false, so the hide is retried with HIDE_NOT_ALWAYS
            // in place of 0.
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    public static void showKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService
                (Context
                        .INPUT_METHOD_SERVICE);

        // With no focused view the keyboard is toggled; otherwise it is shown for the focused view
        // with SHOW_FORCED.
        if (activity.getCurrentFocus() == null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        } else {
            inputMethodManager.showSoftInput(activity.getCurrentFocus(),
                    InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideActivityKeyboard(Activity activity) {
        // A null activity is ignored; otherwise toggleKeyboard runs with no view, so the
        // activity's focused view is used.
        if (activity != null) {
            KeyboardUtils.toggleKeyboard(activity, null);
        }
    }
}
