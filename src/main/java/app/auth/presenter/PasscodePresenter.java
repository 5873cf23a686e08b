package app.auth.presenter;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import app.callback.InputCallback;
import app.callback.ValueCallback;
import app.util.Logger;

import com.lanrilor.login.ui.activity.SDKPasscodeActivity;
import com.lanrilor.sdk.context.awsdkcontext.d_2;

import passcode.SessionSettings;

public class PasscodePresenter extends SDKAuthBasePresenter {
    public static final String LOG_TAG = "d";
    public d_2 passcodeManager;

    public PasscodePresenter(Context context) {
        super(context.getApplicationContext());
        this.passcodeManager = new d_2(new SessionSettings(context.getApplicationContext()));
    }

    // Test constructor
    @VisibleForTesting
    public PasscodePresenter(Context context, d_2 impl) {
        super(context.getApplicationContext());
        this.passcodeManager = impl;
    }

    public void reset() {
        passcodeManager.C();
    }

    public void verifyPasscode(char[] passcode, Context context, ValueCallback callback) {
        int result = passcodeManager.e(passcode, context);

        if (result == 10) {
            callback.onAccepted();
        } else {
            callback.onValueEntered(getErrorMessage(result, context));
        }
    }

    public String getStatusMessage(Context context) {
        return passcodeManager.f(context);
    }

    public int getRemainingAttempts() {
        return passcodeManager.h();
    }

    public int getPolicyStatus() {
        return passcodeManager.i();
    }

    public int getComplexityLevel() {
        return passcodeManager.j();
    }


    public String getErrorMessage(int errorCode, Context context) {
       return passcodeManager.l(errorCode, context);
    }

    public int getPasscodeLength() {
        return passcodeManager.m();
    }

    public boolean isPasscodeRequired() {
        return passcodeManager.r();
    }

    public boolean isLocked() {
        return passcodeManager.b();
    }

    public void lock() {
        passcodeManager.u();
    }

    public void setAuthenticated(boolean isAuth) {
        passcodeManager.w(isAuth);
    }

    public void changePasscode(char[] newPasscode, char[] confirmPasscode, SDKContextListeners.Callback callBack, int requestCode, Context context, SDKPasscodeActivity passcodeValidationCallback, ValueCallback passcodeValidationFragment) {
        int result = passcodeManager.x(newPasscode, confirmPasscode, callBack, requestCode, context);
        handleResultCode(passcodeValidationCallback, result, context);
        if (result == 10) {
            passcodeValidationFragment.onAccepted();
        } else {
            passcodeValidationFragment.onValueEntered(getErrorMessage(result, context));
        }
    }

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

    public void createPasscode(char[] passcode, SDKContextListeners.Callback callBack, int requestCode, Context context, boolean shouldCreateEncryptedEPs, InputCallback passcodeValidationCallback) {
        int result = passcodeManager.z(passcode, callBack, requestCode, context, shouldCreateEncryptedEPs);

        handleResultCode(passcodeValidationCallback, result, context);
    }

    public void verifyCurrentPasscode(InputCallback passcodeValidationCallback, Context context) {
        int resultCode = passcodeManager.A();
        handleResultCode(passcodeValidationCallback, resultCode, context);
    }
}
