/*
 * Static helpers that show login and error dialogs as fragments on the calling activity, toggle
 * the soft keyboard and check two device features. The dialog flows chain through button
 * listeners: the sign-in error offers clearing data or signing out, clearing data opens a second
 * confirmation, and confirming there starts an app wipe while dismissing finishes the activity.
 * Every dialog helper casts the activity to FragmentActivity and shows the fragment under one of
 * the class's tag constants, which is the name the fragment manager records it under. Nothing but
 * constants is kept between calls.
 */
package app.sdk.auth;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.callback.PromptActions;
import app.codec.StringDecryptor;
import login.chain.UnenrollWipeHandler;
import app.login.ui.MessageDialogFragment;
import app.login.ui.RetryDialogFragment;
import app.logout.Signout;
import app.support.AppResources;
import app.util.Logger;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import app.codec.XorConstantsC;
import codec.CharKeyA;
import codec.CharKeyB;

public class DialogHelper {

    public static final String PROGRESS_DIALOG_TAG = "progress_dialog";
    public static final String EMPTY_TAG = "";
    public static final String ERROR_DIALOG_TAG = "error_dialog";
    public static final String ERROR_CUSTOM_DIALOG_TAG = "error_dialog_with_custom_listeners";
    public static final String ERROR_INFO_DIALOG_TAG = "error_info_dialog";

    /**
     * Does nothing when the activity is null or no view has focus, because hiding needs the window
     * token of the focused view; passing 0 as flags sets neither HIDE_IMPLICIT_ONLY nor
     * HIDE_NOT_ALWAYS.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null)
            return;

        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // The counterpart of hideSoftKeyboard: shows the keyboard for the focused view, if any.
    public static void showSoftKeyboard(Activity activity) {
        if (activity == null)
            return;

        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as implicit rather than one the user asked for
            // directly.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Returns true only when the PackageManager obtained below reports both the camera feature and
     * the landscape-screen feature. Any exception from the lookup, the invocation or the checks
     * reaches the caller unchanged through rethrow, checked exceptions included.
     */
    public static boolean hasCameraAndLandscape(Context context){
        try {
            // Invokes a reflectively resolved no-arg method and reads the result as a PackageManager
            Method method = Class.forName(StringDecryptor.decodeWithThreeKeys("",
                    (char) (XorConstantsC.leadKey() ^ 0xbd6167d9),
                    (char) (CharKeyB.trailKey() ^ 0xfa1856ce),
                    (char) (CharKeyB.trailKey() ^ 0xfa18565a)))
                    .getMethod(StringDecryptor.decodeWithTwoKeys("",
                            (char) (CharKeyA.methodKey() ^ 0x3b4528c8),
                            (char) (CharKeyA.methodKey() ^ 0x3b45282e)));
            PackageManager packageManager;
            try {
                packageManager = (PackageManager) method.invoke(context, new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper, so the caller sees the exception the invoked
                // method itself threw.
                throw e.getCause();
            }
            return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)
                    && packageManager.hasSystemFeature(PackageManager.FEATURE_SCREEN_LANDSCAPE);
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw statement is never reached; it only lets the
            // compiler see that the method ends here.
            throw rethrow(throwable);
        }
    }

    /**
     * Asks the user to confirm clearing of application data
     */
    public static void onClearDataConfirmed(final Activity context, final ClearReasonCode clearReasonCode, final DialogInterface dialog, final int which) {
        // The dialog and which arguments are not used; only the reason code is carried into the
        // confirmation dialog.
        showClearAppConfirm(context, clearReasonCode);
    }

    /**
     * Dismisses the dialog and signs out
     */
    public static void onSignOutDismissed(Activity context, DialogInterface dialog, final int which) {
        dialog.dismiss();
        Signout.signOut(context);
    }

    /**
     * Shows the sign in error dialog with an option to clear app data.
     */
    public static void showSignInError(final ClearReasonCode clearReasonCode, final Activity context) {
        // The left button leads to the clear-data confirmation with the same reason code, and the
        // right button dismisses and signs out. Because the dialog cannot be cancelled, back or an
        // outside touch does not close it, so one of the two buttons must be chosen.
        DialogHelper.showDualButtonDialog(
                context.getString(AppResources.StringRes.awsdk_sign_in_error_title),
                context.getString(AppResources.StringRes.awsdk_sign_in_error_message),
                context,
                (dialog, which) -> onClearDataConfirmed(context, clearReasonCode, dialog, which),
                context.getString(AppResources.StringRes.awsdk_clear_data),
                (dialog, which) -> onSignOutDismissed(context, dialog, which),
                context.getString(AppResources.StringRes.awsdk_dismiss), false);
    }

    /**
     * Shows the dialog asking the user to confirm clearing of application data.
     */
    public static void showClearAppConfirm(final Activity context, final ClearReasonCode clearReasonCode) {
        // Second step of the clear-data flow. Confirm starts the wipe with the reason code from
        // the first step, and dismiss closes the dialog and finishes the activity; this dialog
        // cannot be cancelled either.
        showDualButtonDialog(context.getString(AppResources.StringRes.awsdk_clear_app_data),
                context.getString(AppResources.StringRes.awsdk_clear_app_data_confirmation),
                context,
                (dialog, which) -> wipeAppData(context, clearReasonCode, dialog, which),
                context.getString(AppResources.StringRes.awsdk_confirm),
                (dialog, which) -> onCancelFinish(context, dialog, which),
                context.getString(AppResources.StringRes.awsdk_dismiss), false);
    }


    public static void wipeAppData(final Activity context, final ClearReasonCode clearReasonCode, final DialogInterface dialog, final int which) {
        // The handler gets the application context rather than the activity, plus a fresh
        // AwSdkDataModelImpl. Its callback only logs success or failure, so the caller of
        // wipeAppData gets no result back.
        UnenrollWipeHandler unenrollWipeHandler = new UnenrollWipeHandler(context.getApplicationContext(), new AwSdkDataModelImpl(), new SDKContextListeners.Callback() {
            @Override
            public void onFailed(final LanriLorSDKException exception) {
                Logger.info("SDKClearApp", "Fail in App Wipe");
            }

            @Override
            public void onSuccess(final int requestId, final Object requiredResponse) {
                Logger.info("SDKClearApp", "Success in App Wipe");
            }
        }, clearReasonCode, true);
        // The dialog and which arguments are unused, and this method does not dismiss the
        // confirmation dialog.
        unenrollWipeHandler.wipe();
    }


    public static void onCancelFinish(Activity context, DialogInterface dialog, final int which) {
        // The which value is ignored; either button wired to this closes the dialog and ends the
        // host activity.
        dialog.dismiss();
        context.finish();
    }

    /**
     * Used to show the error information
     */
    public static void showErrorInfoWithFinish(Activity context, String title, String message, Boolean isDestroyActivity, Boolean isCancelable) {
        // isCancelable goes both to the fragment constructor and to setCancelable, so a null
        // Boolean fails with a NullPointerException when it is unboxed. The activity must be a
        // FragmentActivity, or the cast below throws ClassCastException.
        MessageDialogFragment newFragment = new MessageDialogFragment(title, message, isDestroyActivity, isCancelable);
        newFragment.setCancelable(isCancelable);
        newFragment.show(((FragmentActivity) context).getSupportFragmentManager(), ERROR_INFO_DIALOG_TAG);
    }


    public static void showErrorInfo(String title, String message, Activity context) {
        // Uses the two-argument constructor, so cancelability and finishing are left to
        // MessageDialogFragment's defaults; the tag is the same one showErrorInfoWithFinish uses.
        MessageDialogFragment newFragment = new MessageDialogFragment(title, message);
        newFragment.show(((FragmentActivity) context).getSupportFragmentManager(), ERROR_INFO_DIALOG_TAG);
    }

    public static void showDualButtonDialog(String headerText, String message, Activity context, DialogInterface.OnClickListener leftButtonListener, String leftButtonText, DialogInterface.OnClickListener rightButtonListener, String rightButtonText, boolean isCancelable) {
        // Listeners and labels go to the fragment in left-then-right order. This dialog is shown
        // under ERROR_CUSTOM_DIALOG_TAG, while the other RetryDialogFragment helpers use
        // ERROR_DIALOG_TAG.
        DialogFragment newFragment = new RetryDialogFragment(headerText, message, leftButtonListener, leftButtonText, rightButtonListener, rightButtonText);
        newFragment.setCancelable(isCancelable);
        newFragment.show(((FragmentActivity) context).getSupportFragmentManager(), ERROR_CUSTOM_DIALOG_TAG);
    }

    public static void showSingleButtonDialog(String headerText, String message, Activity context, DialogInterface.OnClickListener buttonClickListener, boolean isCancelable) {
        // Only one listener is passed and no button text, so the button label comes from
        // RetryDialogFragment.
        DialogFragment newFragment = new RetryDialogFragment(headerText, message, buttonClickListener);
        newFragment.setCancelable(isCancelable);
        newFragment.show(((FragmentActivity) context).getSupportFragmentManager(), ERROR_DIALOG_TAG);
    }

    /**
     * Show the error dialog
     */
    public static void showLoginError(String message, boolean forceFinishActivity, Activity activity) {
        // The title is always the login-error string, and forceFinishActivity is handed to the
        // fragment, which acts on it. Cancelability is not set here.
        DialogFragment newFragment = new RetryDialogFragment(activity.getString(AppResources.StringRes.awsdk_login_error), message, forceFinishActivity);
        newFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), ERROR_DIALOG_TAG);
    }

    /**
     * Show error dialog with callback to take action on dialog dismiss and OK click.
     *
     * @param message             string message to be shown in dialog
     * @param forceFinishActivity to signal if activity should be finished after clicking OK or not
     * @param activity            Instance of the activity
     * @param promptActions       Interface implementation to handle events
     */
    public static void showLoginErrorWithCallback(String message, boolean forceFinishActivity, Activity activity, PromptActions promptActions) {
        RetryDialogFragment newFragment = new RetryDialogFragment(activity.getString(AppResources.StringRes.awsdk_login_error), message, forceFinishActivity);
        // The callback is attached before show, so it is in place when the dialog appears.
        newFragment.setCallback(promptActions);
        newFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), ERROR_DIALOG_TAG);

    }

    /**
     * Shows a non-cancelable login error with a callback
     */
    public static void showSkippableLoginError(String message, boolean forceFinishActivity, Activity activity, PromptActions callBack, boolean isSkipAllowed) {
        RetryDialogFragment newFragment = new RetryDialogFragment(activity.getString(AppResources.StringRes.awsdk_login_error), message, forceFinishActivity, isSkipAllowed);
        newFragment.setCallback(callBack);
        // Cancelling is turned off whatever isSkipAllowed or forceFinishActivity are, so the user
        // must answer through the dialog's buttons.
        newFragment.setCancelable(false);
        newFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), ERROR_DIALOG_TAG);
    }

    /**
     * Keeps the soft keyboard always visible for the activity window
     */
    public static void setAdjustResizeMode(Activity context) {
        if (context != null) {
            // A null activity is ignored; the mode value set here holds only the always-visible
            // state.
            context.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            );
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is checked and the original throwable
        // leaves unchanged, whether checked or not. Declaring RuntimeException as the return type
        // lets callers write throw rethrow(t).
        throw (T) thrown;
    }

}
