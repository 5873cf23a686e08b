/*
 * Hosts the passcode screens: on creation it picks either a screen to set a new passcode or one to
 * enter the existing one, then swaps fragments as the user moves through verify, change and reset.
 * Fragment callbacks such as onPinEntered and changePin forward to a PasscodePresenter, which
 * reports back through onSuccess and onFailed with the request id it was given. The flags
 * isChangeRequest and pendingNewPasscode, kept across those calls, decide where each outcome
 * leads. currentFragment mirrors the fragment on screen so that hints and progress reach it. The
 * forgot-passcode path goes through a login activity and returns in onActivityResult.
 */
package com.lanrilor.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.auth.wrap.TokenUtils;

import app.callback.InputCallback;
import app.callback.PinCallback;
import app.callback.ValueCallback;

import app.koin.KoinSetup;
import app.callbacks.BiometricUtility;
import app.login.ui.BrandedFragment;
import app.login.ui.PasscodeFragment;
import app.login.ui.SetPasscodeFragment;
import app.login.ui.StatusScreen;
import app.auth.presenter.PasscodePresenter;
import app.p2p.ChannelRegistry;
import app.support.AppResources;
import sdk.prefs.SdkContextHolder;
import app.util.Logger;
import androidx.annotation.NonNull;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import java.security.SecureRandom;

/**
 * Lets the user create a passcode and enter that passcode to unlock the app.
 */
public class SDKPasscodeActivity extends SDKAuthBaseActivity implements PinCallback, SDKContextListeners.Callback, StatusScreen, InputCallback {

    public static final String TAG = "SDKPasscodeActivity";

    public static final String EXTRA_CHANGE_PASSCODE_REQUEST = "change_pascode_request_extra";

    /**
     * Request id for the login activity started by onLocked; onActivityResult matches on it.
     */
    public static final int REQUEST_LOGIN = 10;
    public static final int REQUEST_SETUP = 1;
    public static final int REQUEST_CHANGE = 2;
    public static final int REQUEST_VERIFY = 3;

    /**
     * When true, a successful verify leads on to the set-passcode screen instead of finishing.
     */
    public boolean isChangeRequest;
    /**
     * Set by changePin so that a failure during a change shows an error hint instead of re-running
     * verification.
     */
    public boolean pendingNewPasscode;

    public PasscodePresenter controller;
    public Fragment currentFragment;

    /**
     * Stays false unless the SDK context is not idle and the application is a ChannelRegistry.
     */
    public boolean passcodeRequired;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is assigned to both fields before super.onCreate, so the base class's
        // onCreate already finds biometricAuthHelper set.
        super.biometricAuthHelper = this.controller = new PasscodePresenter(this);
        super.onCreate(savedInstanceState);
        setContentView(AppResources.Layouts.awsdk_passcode_activity);

        if (SdkContextHolder.getContext().getState() != SDKContext.State.IDLE && getApplicationContext() instanceof ChannelRegistry){
            final ChannelRegistry channelRegistry = (ChannelRegistry)getApplicationContext();
            this.passcodeRequired = channelRegistry.isAvailable();
        }

        final BrandedFragment fragment;
        // With an active SDK, the user sets a passcode. Otherwise the entry screen is shown, in
        // change mode if the presenter is locked or the intent is a change-passcode request.
        if (isSdkActive()) {
            this.isChangeRequest = false;
            fragment = SetPasscodeFragment.newInstance(isChangeRequest, this.passcodeRequired);
        } else {
            if (controller.isLocked() || isChangePasscodeRequest()) {
                this.isChangeRequest = true;
            } else {
                this.isChangeRequest = false;
            }
            fragment = PasscodeFragment.newInstance(isChangeRequest, passcodeRequired, controller.getRemainingAttempts());
        }
        showFragment(fragment);

    }

    @Override
    public boolean isAuthRequired() {
        // True when the authentication type is 1 or enrollment is complete; either one is enough.
        return 1 == sdkDataModel.getAuthenticationType() || sdkDataModel.isEnrollmentComplete();
    }

    public final Fragment findCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(AppResources.Ids.awsdk_fragment);
    }

    public final void showFragment(final Fragment passcodeFragment) {
        // A null fragment is ignored. currentFragment is updated before the transaction so that
        // showHint and showProgressDialog reach the new fragment right away.
        if (null != passcodeFragment) {
            currentFragment = passcodeFragment;
            getSupportFragmentManager().beginTransaction().replace(AppResources.Ids.awsdk_fragment, passcodeFragment).addToBackStack(null).commit();
        }
    }

    /**
     * Active means the context is past IDLE and the presenter does not currently require a
     * passcode.
     */
    public final boolean isSdkActive() {
        return SdkContextHolder.getContext().getState() != SDKContext.State.IDLE && !controller.isPasscodeRequired();
    }

    @Override
    public void onBackPressed() {
        // In these states there is no earlier screen to return to, so the activity closes.
        // Otherwise the back stack pops one fragment and currentFragment is re-read to match the
        // fragment now shown.
        if (isSdkActive() || SdkContextHolder.getContext().getState() == SDKContext.State.IDLE || isChangePasscodeRequest()) {
            finish();
        } else {
            super.onBackPressed();
            currentFragment = findCurrentFragment();
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        hideProgress();
        if (e != null) {
            // An unknown-format initialization failure clears the app instead of retrying, and
            // skips logging and hints.
            if (e.getStatusCode() == SDKStatusCode.SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT) {
                onCleared(ClearReasonCode.APP_INITIALIZATION_FAILED);
                return;
            }

            Logger.errorWithArgs(TAG, "Error Code: %s, Error Message: %s", e.getStatusCode().toString(), String.valueOf(e.getMessage()));
        }
        // During a change the flag is cleared and the user gets a hint. In any other case the
        // current passcode is verified again.
        if (pendingNewPasscode) {
            pendingNewPasscode = false;
            showHint(getString(AppResources.StringRes.awsdk_message_sdk_manager_initialization_failed));
        } else {
            controller.verifyCurrentPasscode(this, getApplicationContext());
        }

    }

    @Override
    public void onSuccess(final int id, final Object resp) {
        hideProgress();
        // Every success, whatever the request id, records the auth time and resets the biometric
        // key before branching.
        sdkDataModel.getSettings().setLastAuthTime(System.currentTimeMillis(), true);
        KoinSetup.get(BiometricUtility.class).resetBiometricKey();
        if (id == REQUEST_CHANGE) {
            pendingNewPasscode = false;
            controller.lock();
        } else {
            controller.reset();
            // A verify done as the first step of a change does not finish: it opens the
            // set-passcode screen, and the return skips onClearRequested.
            if (id == REQUEST_VERIFY && isChangeRequest) {
                showFragment(SetPasscodeFragment.newInstance(false, passcodeRequired));
                return;
            }
        }
        onClearRequested();
    }

    @Override
    public void onAccepted() {
        // Acceptance finishes the flow only when neither the flag nor the intent asks for a
        // change.
        if (!isChangeRequest && !isChangePasscodeRequest()) {
            onClearRequested();
        } else {
            showFragment(SetPasscodeFragment.newInstance(isChangeRequest, passcodeRequired));
        }
    }

    @Override
    public void onLocked() {
        Logger.verbose(TAG, "SITHForgot passcode button clicked");

        // Marks the user unauthenticated before opening the login screen, so a new passcode must
        // be set when it returns with RESULT_OK.
        controller.setAuthenticated(false);
        final Intent loginIntent = new Intent(this, SDKAuthenticationActivity.class);
        loginIntent.putExtra("isLoginMode", true); // forgot passcode should enter login screen
        startActivityForResult(loginIntent, REQUEST_LOGIN);
    }

    @Override
    public void onPinEntered(char[] passcode) {
        // Passes REQUEST_VERIFY as the id, so the matching onSuccess call takes the verify branch.
        controller.createPasscode(passcode, this, REQUEST_VERIFY, getApplicationContext(), TokenUtils.isInitFromOtherApp(getIntent()), this);
    }

    @Override
    public void onPhoneEntered(String input) {
        clearAppData();
    }

    @Override
    public void onEmailEntered(String input) {
        showHint(input);
        showLastAttemptReminder();
    }

    @Override
    public void onConfirmed() {
        showProgressDialog(AppResources.StringRes.awsdk_authenticating);
    }

    @Override
    public void onValueEntered(String value) {
        showHint(value);
    }

    @Override
    public void onTextChanged(String editedText) {
        showHint(editedText);
    }

    @Override
    public void verifyPin(final char[] verify, final ValueCallback callback) {
        controller.verifyPasscode(verify, getApplicationContext(), callback);
    }

    @Override
    public void showStatus(final int authType) {

    }

    @Override
    public void changePin(final char[] newPasscode, final char[] confirmPasscode, final ValueCallback newCallback) {
        // The flag is set before the call so that an onFailed arriving from it sees it.
        pendingNewPasscode = true;
        controller.changePasscode(newPasscode, confirmPasscode, this, REQUEST_CHANGE, getApplicationContext(), this, newCallback);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from login leads to setting a new passcode. Result code 100 with data
        // shows the "loginResult" extra as a hint; other combinations are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN) {
                //reset to new passcode
                showFragment(SetPasscodeFragment.newInstance(false, passcodeRequired));
            }
        } else if (resultCode == 100) {
            if (requestCode == REQUEST_LOGIN && data != null) {
                final String reason = data.getStringExtra("loginResult");
                showHint(reason);
            }
        }
    }

    @Override
    public int getPasscodeType() {
        return controller.getPasscodeType();
    }

    @Override
    public int getPasscodeMode() {
        return controller.getPasscodeMode();
    }

    @Override
    public int getMaxPasscodeLength() {
        return controller.getMaxPasscodeLength();
    }

    /**
     * Passes the error message to the current fragment.
     *
     * @param message the error message
     */
    @Override
    public void showHint(final String message) {
        // A PasscodeFragment also gets onFailed(null) along with the error. A null or any other
        // fragment receives nothing.
        if (currentFragment instanceof PasscodeFragment) {
            ((PasscodeFragment) currentFragment).showError(message);
            ((PasscodeFragment) currentFragment).onFailed(null);
        } else if (currentFragment instanceof SetPasscodeFragment) {
            ((SetPasscodeFragment) currentFragment).showError(message);
        }
    }

    @Override
    public void showProgressDialog(final int stringId) {
        // Progress shows inside an attached PasscodeFragment, except for the clear-app-data
        // message, which always uses the base dialog.
        if (null != currentFragment && currentFragment instanceof PasscodeFragment && currentFragment.isAdded() && stringId != AppResources.StringRes.awsdk_clear_app_data_message) {
            ((PasscodeFragment) currentFragment).showProgress();
        } else {
            super.showProgressDialog(stringId);
        }
    }

    public static void launchChangePasscode(final @NonNull Context context) {
        Logger.debug(TAG,"launchChangePasscode() called");
        // The same random value is stored in the base class's static field and sent as the intent
        // extra.
        SDKAuthBaseActivity.CHANGE_PASSCODE_REQUEST_TIME = new SecureRandom().nextLong();
        final Intent intent = new Intent(context, SDKPasscodeActivity.class);
        // The action string is built from the caller's package name.
        intent.setAction(context.getPackageName() + ".login.SDKPasscodeActivity.CHANGE_PASSCODE");
        intent.putExtra(EXTRA_CHANGE_PASSCODE_REQUEST, SDKAuthBaseActivity.CHANGE_PASSCODE_REQUEST_TIME);
        context.startActivity(intent);
    }
}
