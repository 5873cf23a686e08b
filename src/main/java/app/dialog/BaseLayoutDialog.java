/*
 * Builds an alert dialog whose body is a layout chosen by the subclass. It starts from the builder
 * that the parent ActionDialog prepares, sets the inflated view as the content, and routes the two
 * buttons to the parent's positive and negative click hooks.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lanrilor.notebook.R;

public abstract class BaseLayoutDialog extends ActionDialog {
    public int layoutId;

    /**
     * The parent receives fixed title and message resources and -1 as its third argument. The
     * layout id is only stored here; createDialogBuilder reads it later.
     */
    public BaseLayoutDialog(int layoutId) {
        super(R.string.edit_settings, R.string.connection_error, -1, android.R.string.no);
        this.layoutId = layoutId;
    }

    @Override
    public AlertDialog.Builder createDialogBuilder(Context context) {
        AlertDialog.Builder alertDialogBuilder = super.createDialogBuilder(context);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The layout is inflated with no parent because setView places it inside the dialog's own
        // container, so layout params on the layout's root are not applied.
        View dialogView = inflater.inflate(layoutId, null);
        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setPositiveButton(positiveButtonRes,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPositiveClick();
            }
        });
        alertDialogBuilder.setNegativeButton(negativeButtonRes,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNegativeClick();
            }
        });
        return alertDialogBuilder;
    }
}
