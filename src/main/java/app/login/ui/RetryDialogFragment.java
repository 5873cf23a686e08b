/*
 * Shows an alert dialog with an optional title and message, a negative and a positive button, and
 * a neutral skip button when skipAllowed is set. Callers either pass their own click listeners and
 * labels through the constructors, or leave the listeners null so the built-in handlers dismiss
 * the dialog and forward the choice to the PromptActions object given to setCallback. Message,
 * title, the skip flag and both labels travel through the saved-state bundle. The listeners,
 * callback and finishOnDismiss are held only in fields.
 */
package app.login.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.callback.PromptActions;
import app.support.AppResources;

/**
 * This is a Dialog Fragment which shows a custom message in a Dialog. It also has the Retry
 * and Cancel buttons, and optionally a Skip button.
 */
public class RetryDialogFragment extends DialogFragment {
    public static final String TITLE_KEY = "title";
    public static final String SKIP_KEY = "skip";
    public static final String MESSAGE_RESOURCE_ID_KEY = "MessageResourceId";
    public static final String POSITIVE_BUTTON_LABEL_KEY = "PositiveButtonLabel";
    public static final String NEGATIVE_BUTTON_LABEL_KEY = "NegativeButtonLabel";
    public String message;
    public String title;
    public boolean skipAllowed;
    public boolean finishOnDismiss;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;
    public String negativeLabel;
    public String positiveLabel;

    /**
     * Stays null until setCallback is called; each built-in handler checks for null before calling
     * it, so with no callback a click only dismisses.
     */
    public PromptActions callback = null;

    public RetryDialogFragment() {
        // Required empty Constructor
    }

    /**
     * Only the positive listener is set, so the negative button falls back to onCancelClicked with
     * the default label.
     */
    public RetryDialogFragment(String title, String message, DialogInterface.OnClickListener buttonClickListener) {
        this.title = title;
        this.message = message;
        this.positiveListener = buttonClickListener;
    }

    /**
     * Both labels are plain text; a null or empty label is replaced in onCreateDialog by the
     * default resource text for that button.
     */
    public RetryDialogFragment(String title, String message, DialogInterface.OnClickListener positiveButtonClickListener, String positiveBtnLblId, DialogInterface.OnClickListener negativeButtonClickListener, String negativeBtnLblId) {
        this.title = title;
        this.message = message;
        this.negativeListener = negativeButtonClickListener;
        this.negativeLabel = negativeBtnLblId;
        this.positiveListener = positiveButtonClickListener;
        this.positiveLabel = positiveBtnLblId;
    }

    /**
     * No listeners are set, so both buttons use the built-in handlers and Cancel can finish the
     * activity.
     */
    public RetryDialogFragment(String title, String message, boolean finisActivityOnDismiss) {
        this.title = title;
        this.message = message;
        this.finishOnDismiss = finisActivityOnDismiss;
    }

    public RetryDialogFragment(String title, String message, boolean finisActivityOnDismiss, boolean isSkipAllowed) {
        // Delegates to the three-argument constructor, then adds the skip flag.
        this(title, message, finisActivityOnDismiss);
        this.skipAllowed = isSkipAllowed;
    }

    /**
     * Default negative handler. It dismisses first, then calls callback.cancel() if a callback is
     * set, then finishes requireActivity() when finishOnDismiss is set.
     */
    private void onCancelClicked(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (callback != null) {
            callback.cancel();
        }

        if (finishOnDismiss) {
            requireActivity().finish();
        }
    }

    /**
     * Dismisses, then calls callback.retry() if a callback is set; unlike Cancel it never finishes
     * the activity.
     */
    private void onRetryClicked(DialogInterface dialog, int widch) {
        dialog.dismiss();

        if (callback != null) {
            callback.retry();
        }
    }

    /**
     * Same order as Retry, but calls callback.skip(); reachable only when skipAllowed added the
     * neutral button.
     */
    private void onSkipClicked(DialogInterface dialog, int widch) {
        dialog.dismiss();

        if (callback != null) {
            callback.skip();
        }
    }

    /**
     * Replaces any earlier callback; the handlers read the field when clicked, so a callback set
     * after the dialog is shown is still used.
     */
    public void setCallback(PromptActions view) {
        this.callback = view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            message = savedInstanceState.getString(MESSAGE_RESOURCE_ID_KEY);
            title = savedInstanceState.getString(TITLE_KEY);
            // getBoolean returns false for a missing key, so the skip button is then left out.
            skipAllowed = savedInstanceState.getBoolean(SKIP_KEY);
            // Labels may come back null because onSaveInstanceState stores them even when unset;
            // null then selects the default label below.
            positiveLabel = savedInstanceState.getString(POSITIVE_BUTTON_LABEL_KEY);
            negativeLabel = savedInstanceState.getString(NEGATIVE_BUTTON_LABEL_KEY);
        }

        AlertDialog.Builder builder;

        TypedValue typedValue = new TypedValue();
        // If the theme resolves the primary colour attribute, the enrollment dialog style is used.
        // Otherwise requireActivity()'s own theme applies.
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

        if (negativeListener != null) {
            // A custom listener with a null or empty label, for example "", still gets the default
            // dismiss text.
            String negLabel = TextUtils.isEmpty(negativeLabel) ? getString(AppResources.StringRes.awsdk_dismiss) : negativeLabel;
            builder.setNegativeButton(negLabel, negativeListener);
        } else {
            // Without a custom listener the resource label and onCancelClicked are used, so
            // callback.cancel() and finishOnDismiss take effect only on this path.
            builder.setNegativeButton(AppResources.StringRes.awsdk_dismiss, this::onCancelClicked);
        }

        if (positiveListener != null) {
            String posLabel = TextUtils.isEmpty(positiveLabel) ? getString(AppResources.StringRes.awsdk_retry) : positiveLabel;
            builder.setPositiveButton(posLabel, positiveListener);
        } else {
            builder.setPositiveButton(AppResources.StringRes.awsdk_retry, this::onRetryClicked);
        }

        // The neutral button exists only when skipAllowed is true.
        if (skipAllowed) {
            builder.setNeutralButton(AppResources.StringRes.awsdk_skip, this::onSkipClicked);
        }

        // isCancelable() reflects the fragment flag set by the caller through setCancelable; the
        // builder copies it so back press and outside touches are blocked as well.
        if (!isCancelable()) {
            builder.setCancelable(false);
        }

        return builder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (!TextUtils.isEmpty(message)) {
            outState.putString(MESSAGE_RESOURCE_ID_KEY, message);
        }

        if (!TextUtils.isEmpty(title)) {
            outState.putString(TITLE_KEY, title);
        }

        outState.putBoolean(SKIP_KEY, skipAllowed);
        // The labels are stored even when null, unlike message and title, which are written only
        // when non-empty.
        outState.putString(POSITIVE_BUTTON_LABEL_KEY, positiveLabel);
        outState.putString(NEGATIVE_BUTTON_LABEL_KEY, negativeLabel);
    }

}
