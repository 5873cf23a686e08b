/*
 * Builds and immediately shows AppCompat alert dialogs from the caller's text, listeners and
 * views, one static method per combination of options. Each method creates a fresh dialog,
 * configures it, then calls show() as its last step, so configuring must happen before that call.
 * Methods that take no listener attach one of the empty click handlers below, so those buttons
 * only close the dialog. No state is kept between calls, and each call produces a new dialog.
 */
package app.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

public class DialogUtils {

    /**
     * Show view dialog
     */
    public static void showCustomDialog(Context context, @NonNull View contentView, int themeName){
        // Wrapping the context in a ContextThemeWrapper applies the given theme resource id to
        // this dialog only, not to the caller's context.
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, themeName)).create();
        dialog.setView(contentView);
        // Tapping outside the dialog dismisses it, so the custom view needs no close button of its
        // own.
        dialog.setCanceledOnTouchOutside(true);
        // The window feature must be requested before the dialog content is installed, which
        // happens when it is first shown, so this call has to stay ahead of show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Show the dialog with one 'Done' button
     */
    public static void showDialog(Context context, CharSequence title, CharSequence message, CharSequence doneText) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        // The handler does nothing, so tapping the button only runs AlertDialog's own dismissal.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, doneText, (dialogInterface, i) -> onPositiveClick(dialogInterface, i));
        dialog.show();
    }

    /**
     * Show the dialog with one done button and listener
     */
    public static void showDialogWithListener(Context context, CharSequence title, CharSequence message,
                                              CharSequence doneText, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        // The caller's listener runs on tap, and the dialog then dismisses itself.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, doneText, listener);
        dialog.show();
    }

    /**
     * Show the dialog with one done button, a click listener and a cancel listener
     */
    public static void showDialogWithCancelListener(Context context, CharSequence title, CharSequence message,
                                                    CharSequence doneText, DialogInterface.OnClickListener clickListener,
                                                    DialogInterface.OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, doneText, clickListener);
        // The cancel listener fires when the dialog is cancelled, for example by the back key, and
        // not when the positive button closes it.
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    /**
     * Show the dialog with one done button and key listener
     */
    public static void showDialogWithKeyListener(Context context, CharSequence title, CharSequence message,
                                                 CharSequence doneText, DialogInterface.OnClickListener listener,
                                                 DialogInterface.OnKeyListener keyListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, doneText, listener);
        // The key listener sees key events while the dialog is focused, and returning true from it
        // consumes the key, for example to stop the back key.
        dialog.setOnKeyListener(keyListener);
        dialog.show();
    }

    /**
     * Show the dialog with one done button and key listener and cancelable
     */
    public static void showCancelableDialog(Context context, CharSequence title, CharSequence message, CharSequence doneText,
                                            DialogInterface.OnClickListener listener, DialogInterface.OnKeyListener keyListener, boolean isCancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        // With isCancelable false, the back key does not cancel the dialog, but the key listener
        // set below still receives those key events.
        dialog.setCancelable(isCancelable);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, doneText, listener);
        dialog.setOnKeyListener(keyListener);
        dialog.show();
    }

    /**
     * Target for button lambdas that only need the default dismissal.
     */
    public static void onPositiveClick(DialogInterface dialogInterface, int i) {
        // Empty implementation
    }

    /**
     * Show dialog with one done button and a view
     */
    public static void showDialogWithView(Context context, CharSequence title, CharSequence message, CharSequence doneText,
                                          TextView v, DialogInterface.OnClickListener clickListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, doneText, clickListener);
        // The TextView is shown in the dialog body along with the message.
        dialog.setView(v);
        dialog.show();
    }

    /**
     * Show the dialog with one done button and one cancel button
     */
    public static void showDialogWithCancelButton(@NonNull Context context, CharSequence title, CharSequence message,
                                                  CharSequence doneText, CharSequence cancelText,
                                                  @NonNull DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, doneText, listener);
        // The negative button has an empty handler, so it only closes the dialog.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelText, (dialogInterface, i) -> onCancelClick(dialogInterface, i));
        dialog.show();
    }

    public static void onCancelClick(DialogInterface dialogInterface, int i) {
        // Empty implementation
    }

    /**
     * Build Dialog and show it based on the given parameters
     */
    public static void showFullDialog(Context context, CharSequence title, CharSequence message, CharSequence doneText,
                                      CharSequence cancelText, TextView view, DialogInterface.OnClickListener doneListener,
                                      DialogInterface.OnClickListener cancelListener, DialogInterface.OnKeyListener keyListener) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, doneText, doneListener);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, cancelText, cancelListener);
        dialog.setOnKeyListener(keyListener);
        // A null view leaves the dialog with just its title, message and buttons.
        if (view != null) {
            dialog.setView(view);
        }
        dialog.show();
    }

    /**
     * Build a non-cancelable dialog showing the given view with one button
     */
    public static void showMessageDialog(@NonNull Context context, View view, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // The title argument becomes the positive button's label, and no dialog title is set;
        // since the dialog is not cancelable, only this button closes it.
        builder.setCancelable(false).setPositiveButton(title, (dialog,which)->onButtonClick(dialog,which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static void onButtonClick(DialogInterface dialog, int which) {
        // Empty implementation
    }

}
