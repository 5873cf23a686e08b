/*
 * Adds one text field to the ActionDialog layout, prefilled with the initial text and with the
 * cursor at its end. The keyboard is shown on resume and hidden on pause, on dismiss and on a
 * positive click. attachEnterKeyListener is called through the instance, so a subclass override
 * decides what the Done key does.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import app.feedback.KeyboardUtils;

import com.lanrilor.notebook.R;

abstract public class EditTextDialog extends ActionDialog {
    public EditText inputField;
    public String initialText;
    public int hintRes;

    public EditTextDialog(int positiveButtonRes, int titleRes, int messageRes,
                          int negativeButtonRes, int hintRes, String initialText) {
        super(positiveButtonRes, titleRes, messageRes, negativeButtonRes);
        this.hintRes = hintRes;
        this.initialText = initialText;
    }

    //region AlertDialog.Builder
    @Override
    public AlertDialog.Builder createDialogBuilder(Context context) {
        AlertDialog.Builder builder = super.createDialogBuilder(context);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.nt__edit_text, null);
        inputField = (EditText)view.findViewById(R.id.nt__edit_text);
        inputField.setHint(hintRes);
        // A null initial text leaves the field empty, so only the hint shows. With text, setting
        // the selection at its length puts the cursor after the last character; for example,
        // length 5 gives position 5.
        if (initialText != null) {
            inputField.setText(initialText);
            if (inputField.getText() != null) {
                inputField.setSelection(inputField.getText().length());
            }
        }
        attachEnterKeyListener(inputField);
        builder.setView(view);
        return builder;
    }
    //endregion

    //region DialogFragment
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogHelper.hideKeyboardOnDismiss(this, dialog);
    }

    @Override
    public void onPause() {
        // getDialog can be null here, and then null is passed as the focused view.
        View viewToHideKeyboard = getDialog() != null
                ? getDialog().getCurrentFocus()
                : null;
        KeyboardUtils.toggleKeyboard(getActivity(), viewToHideKeyboard);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Show keyboard for input
        super.onResume();
        DialogHelper.showKeyboardOnResume(this);
        // inputField is set only in createDialogBuilder, so this requires the dialog to have been
        // built first.
        getInputField().requestFocus();
    }
    //endregion

    //region ActionDialog
    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onPositiveClick() {
        // RenameFolderDialog's override calls this to hide the keyboard before it renames.
        KeyboardUtils.hideKeyboard(getContext(), inputField);
    }
    //endregion

    //region Views
    public EditText getInputField() {
        return inputField;
    }

    public String getInputText() {
        return inputField.getText().toString();
    }
    //endregion
}
