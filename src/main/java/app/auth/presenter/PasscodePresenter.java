/*
 * Forwards passcode actions from the screens to one PasscodeHelper and turns its integer result
 * codes into callback calls. A result of 10 counts as success in verifyPasscode and
 * changePasscode: it calls onAccepted, and any other code passes the helper's error text for that
 * code. handleResultCode sends the codes 101, 10, 4, 5, 6 and 11 to separate InputCallback
 * methods. It only logs the rest, through logComplexityError.
 */
package app.auth.presenter;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import app.callback.InputCallback;
import app.callback.ValueCallback;
import app.util.Logger;

import com.lanrilor.login.ui.activity.SDKPasscodeActivity;
import com.lanrilor.sdk.context.awsdkcontext.PasscodeHelper;

import passcode.SessionSettings;

public class PasscodePresenter extends SDKAuthBasePresenter {
    public static final String LOG_TAG = "d";
    public PasscodeHelper passcodeManager;

    /**
     * Both the base presenter and the SessionSettings get the application context, so the
     * presenter does not keep a passed-in Activity alive.
     */
    public PasscodePresenter(Context context) {
        super(context.getApplicationContext());
        this.passcodeManager = new PasscodeHelper(new SessionSettings(context.getApplicationContext()));
    }

    // Test constructor
    @VisibleForTesting
    public PasscodePresenter(Context context, PasscodeHelper impl) {
        super(context.getApplicationContext());
        this.passcodeManager = impl;
    }

    public void reset() {
        passcodeManager.resetPasscodeState();
    }

    /**
     * Validation and the error text lookup both use the caller's context. The outcome goes only to
     * the callback; nothing is returned.
     */
    public void verifyPasscode(char[] passcode, Context context, ValueCallback callback) {
        int result = passcodeManager.validatePasscode(passcode, context);

        if (result == 10) {
            callback.onAccepted();
        } else {
            callback.onValueEntered(getErrorMessage(result, context));
        }
    }

    public String getStatusMessage(Context context) {
        return passcodeManager.buildRequirementsMessage(context);
    }

    public int getRemainingAttempts() {
        return passcodeManager.getRemainingAttempts();
    }

    public int getMaxPasscodeLength() {
        return passcodeManager.getMaxPasscodeLength();
    }

    public int getPasscodeType() {
        return passcodeManager.getPasscodeType();
    }


    public String getErrorMessage(int errorCode, Context context) {
       return passcodeManager.getErrorMessage(errorCode, context);
    }

    public int getPasscodeMode() {
        // The passcode mode the policy asks of a new passcode (1 numeric, 2 alphanumeric).
        return passcodeManager.dataModel.getPolicyPasscodeMode();
    }

    public boolean isPasscodeRequired() {
        return passcodeManager.isPasscodeRequired();
    }

    /**
     * Locked here means the helper reports its passcode attempts as used up.
     */
    public boolean isLocked() {
        return passcodeManager.isAttemptsExhausted();
    }

    /**
     * Delegates to the helper's onPasscodeSet; what state that changes is decided inside the
     * helper.
     */
    public void lock() {
        passcodeManager.onPasscodeSet();
    }

    public void setAuthenticated(boolean isAuth) {
        passcodeManager.setAuthenticated(isAuth);
    }

    /**
     * The same result code is delivered twice. First handleResultCode sends it to the activity,
     * which can also get onConfirmed or field-specific errors. Then the fragment gets a plain
     * accept or error.
     */
    public void changePasscode(char[] newPasscode, char[] confirmPasscode, SDKContextListeners.Callback callBack, int requestCode, Context context, SDKPasscodeActivity passcodeValidationCallback, ValueCallback passcodeValidationFragment) {
        int result = passcodeManager.setPasscode(newPasscode, confirmPasscode, callBack, requestCode, context);
        handleResultCode(passcodeValidationCallback, result, context);
        if (result == 10) {
            passcodeValidationFragment.onAccepted();
        } else {
            passcodeValidationFragment.onValueEntered(getErrorMessage(result, context));
        }
    }

    /**
     * Only logs. Codes 0–3, 7–9 and 12 are logged with their error text, and any other code is
     * logged as undefined; no callback is made for any of them.
     */
    public final void logComplexityError(int resultCode, Context context) {
        switch (resultCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 7:
            case 8:
            case 9:
            case 12:
                Logger.infoWithArgs(LOG_TAG, "Passcode Complexity Error (%d)-->(%s), No Action taken here", resultCode, getErrorMessage(resultCode, context));
                break;
            default:
                Logger.infoWithArg(LOG_TAG, "Error code (%d) not defined", resultCode);
                break;
        }
    }

    /**
     * Each listed code calls exactly one callback method, passing the helper's message for that
     * code; 101 and 10 carry no message. Any other code, including the complexity codes, goes to
     * logComplexityError, so the callback hears nothing about it.
     */
    public final void handleResultCode(InputCallback inputCallback, int resultCode, Context context) {
        switch (resultCode) {
            case 101:
                inputCallback.onConfirmed();
                break;
            case 10:
                inputCallback.onAccepted();
                break;
            case 4:
                inputCallback.onValueEntered(getErrorMessage(4, context));
                break;
            case 5:
                inputCallback.onPhoneEntered(getErrorMessage(5, context));
                break;
            case 6:
                inputCallback.onEmailEntered(getErrorMessage(6, context));
                break;
            case 11:
                inputCallback.onTextChanged(getErrorMessage(11, context));
                break;
            default:
                logComplexityError(resultCode, context);
                break;
        }
    }

    /**
     * Creation runs through the helper's verifyPasscode with the encryption flag, and
     * handleResultCode routes its code. For example, a result of 5 calls onPhoneEntered with the
     * message for code 5.
     */
    public void createPasscode(char[] passcode, SDKContextListeners.Callback callBack, int requestCode, Context context, boolean shouldCreateEncryptedEPs, InputCallback passcodeValidationCallback) {
        int result = passcodeManager.verifyPasscode(passcode, callBack, requestCode, context, shouldCreateEncryptedEPs);

        handleResultCode(passcodeValidationCallback, result, context);
    }

    /**
     * Feeds the helper's lock status code into the same routing, so a status of 10 reaches
     * onAccepted.
     */
    public void verifyCurrentPasscode(InputCallback passcodeValidationCallback, Context context) {
        int resultCode = passcodeManager.getLockStatus();
        handleResultCode(passcodeValidationCallback, resultCode, context);
    }
}
