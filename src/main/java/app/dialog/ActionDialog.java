/*
 * Builds an AlertDialog with a title, an optional HTML message and two buttons. Each button calls
 * onPositiveClick or onNegativeClick and then hides the activity's keyboard. Subclasses supply the
 * positive action and may override getTitleText or onNegativeClick. createDialogBuilder starts
 * from the base fragment's builder, and EditTextDialog calls it through super before adding its
 * own view. attachEnterKeyListener lets a text field's Done key run the same positive path and
 * then dismiss the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.feedback.KeyboardUtils;

/**
 * Base for dialog with button processing
 */
public abstract class ActionDialog extends BaseDialogFragment {
    /**
     * Sentinel for "no resource". Only messageRes is checked against it, and a NO_RES_ID message
     * leaves the dialog without a message.
     */
    public static final int NO_RES_ID = -1;

    public int positiveButtonRes;
    public int negativeButtonRes;

    public int titleRes;
    public int messageRes;

    public ActionDialog(int positiveButtonRes, int titleRes, int messageRes, int negativeButtonRes) {
        this.positiveButtonRes = positiveButtonRes;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.negativeButtonRes = negativeButtonRes;
    }

    // region AlertDialog.Builder
    @Override
    public AlertDialog.Builder createDialogBuilder(Context context) {
        AlertDialog.Builder builder = super.createDialogBuilder(context);
        builder.setTitle(getTitleText(context));
        if (messageRes != NO_RES_ID) {
            // The string resource is parsed as HTML, so markup inside it is rendered instead of
            // shown as text.
            builder.setMessage(Html.fromHtml(getActivity().getString(messageRes)));
        }
        builder.setPositiveButton(positiveButtonRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositiveClick();
                KeyboardUtils.hideActivityKeyboard(getActivity());
            }
        });
        builder.setNegativeButton(negativeButtonRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNegativeClick();
                KeyboardUtils.hideActivityKeyboard(getActivity());
            }
        });
        return builder;
    }

    public String getTitleText(Context context) {
        // titleRes is never compared with NO_RES_ID, so it must name a real string resource.
        return context.getString(titleRes);
    }
    // endregion

    //region Dialog Buttons
    abstract public void onPositiveClick();

    public void onNegativeClick() {}
    //endregion

    public void attachEnterKeyListener(EditText editText) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                final int imeActionDone = 6;
                // 6 is the value of EditorInfo.IME_ACTION_DONE. Any other action does nothing
                // here, yet true is returned for every action, which marks it as handled.
                if (actionId == imeActionDone) {
                    onPositiveClick();
                    KeyboardUtils.hideActivityKeyboard(getActivity());
                    // Done does not go through the dialog buttons, which would close the dialog
                    // themselves, so the dialog is dismissed here.
                    ActionDialog.this.dismiss();
                }
                return true;
            }
        });
    }
}
