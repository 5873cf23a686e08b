/*
 * Splash screen base that shows SDK dialogs only while resumed and reacts when the SDK running
 * state reports an invalid system time. A state listener is registered in onStart and removed in
 * onStop. When it sees INVALID_SYSTEM_TIME, it sets the static invalidSystemTime flag and tries to
 * show the date-settings prompt. The prompt appears only while inForeground is true, so a state
 * change that arrives while paused is kept in the flag and shown by the next onResume. Either
 * prompt button clears the flag and sets the SDK running state back to NORMAL.
 */
package com.lanrilor.login.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import branding.BrandingApplier;
import branding.BrandingHost;

import com.lanrilor.login.ui.dialog.SDKDialog;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.state.SDKRunningState;
import com.lanrilor.util.DeviceUtil;
import com.lanrilor.pelmetra.ui.activities.BaseSplashActivity;
import com.vmware.ws1.wha.BlockController;

import app.login.ui.RetryDialogFragment;

import org.jetbrains.annotations.NotNull;

import res.R;

import sdk.prefs.SdkContextHolder;

import app.state.AppReadyCheck;

import app.sdk.auth.DialogHelper;

import app.util.Logger;

/**
 * Base splash activity that shows SDK dialogs and prompts the user when the system time is invalid.
 */
public abstract class SDKSplashBaseActivity extends BaseSplashActivity implements AppReadyCheck,
        BrandingApplier, BlockController, SDKDialog {

    public static final String TAG = "SDKSplashBaseActivity";
    /**
     * Static, so one flag is shared by every instance of every subclass. It stays set until one of
     * the prompt buttons or setInvalidSystemTime(false) clears it.
     */
    public static boolean invalidSystemTime = false;

    /**
     * True from onResume until onPause. The dialog methods here do nothing while it is false.
     */
    public boolean inForeground;

    /**
     * Registered in onStart and removed in onStop, so state changes are seen only while the
     * activity is started. Every other state transition is ignored.
     */
    public SDKRunningState.StateChangeListener runningStateListener = new SDKRunningState.StateChangeListener() {
        @Override
        public void onStateChanged(SDKRunningState oldState, SDKRunningState newState) {
            if (newState == SDKRunningState.INVALID_SYSTEM_TIME) {
                setInvalidSystemTime(true);
                handleInvalidSystemTime(SDKSplashBaseActivity.this);
            }
        }
    };

    @Override
    public boolean hideDialog(@NotNull Type dialogType) {
        if (inForeground) {
            // Dialogs are found by the tag carried by the Type, so only fragments added under that
            // exact tag can be dismissed here.
            DialogFragment dialog = (DialogFragment) getSupportFragmentManager().findFragmentByTag(dialogType.getTag());

            if (dialog != null) {
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean applicationBlockAllowed() {
        Logger.debug(TAG, "applicationBlockAllowed() called");
        // Always answers false, and the call is only logged.
        return false;
    }

    @Override
    public boolean hideDialogIfAny() {
        if (inForeground) {
            // Checks types in declaration order, ERROR then INFO, and stops at the first dialog
            // dismissed. At most one dialog is closed per call.
            for (Type dialogType : Type.values()) {
                if (hideDialog(dialogType)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showDialog(@NotNull final Type dialogType, @NotNull final String title, @NotNull final String message, boolean finishCurrent) {
        if (inForeground) {
            Boolean toFinish;

            // INFO passes true as the finish flag to the helper. ERROR goes to the login error
            // helper instead and returns, so title and finishCurrent are not used for it.
            switch (dialogType) {
                case INFO:
                    toFinish = true;
                    break;
                case ERROR:
                    DialogHelper.showLoginError(message, true, this);
                    return;
                default:
                    toFinish = false;

            }
            DialogHelper.showErrorInfoWithFinish(this, title, message, toFinish, finishCurrent);
        } else {
            Logger.info(TAG, "activity not in foreground");
        }
    }

    @Override
    public boolean isAppReady() {
        // Ready means any SDK context state other than IDLE.
        return SdkContextHolder.getContext().getState() != SDKContext.State.IDLE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait on every device type except TABLET9.
        if (DeviceUtil.DeviceType.TABLET9 != DeviceUtil.getDeviceType(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        inForeground = false;
        // Removes any retry dialog shown under the tag error_dialog_with_custom_listeners whenever
        // the activity leaves the foreground.
        dismissErrorDialog();
    }

    @Override
    public void onResume() {
        // Branding is applied before super.onResume runs and before inForeground becomes true.
        applyCustomBranding();
        super.onResume();
        inForeground = true;
        // Shows the prompt for an invalid time that was flagged while this activity was paused or
        // by another instance.
        if (invalidSystemTime) {
            showSystemTimeDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerRunningStateListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterRunningStateListener();
    }

    public void applyCustomBranding() {
        // Does nothing unless the application object implements BrandingHost.
        if (getApplicationContext() instanceof BrandingHost) {
            BrandingHost customizer = (BrandingHost) getApplicationContext();
            applyBranding(customizer.getBranding());
        }
    }

    private void openDateSettings(DialogInterface dialog, int which)
    {
        // The flag is cleared and the state reset to NORMAL before date settings open. This way,
        // onResume does not show the prompt again when the user returns.
        invalidSystemTime = false;
        SdkContextHolder.getContext().getStateManager().updateSdkRunningState(SDKRunningState.NORMAL);
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_DATE_SETTINGS);
        startActivity(intent);
    }

    /**
     * Static because it touches only the static flag and the SDK state. It does the same reset as
     * openDateSettings but stays in the app.
     */
    public static void onCancelClicked(DialogInterface dialog, int which)
    {
        invalidSystemTime = false;
        SdkContextHolder.getContext().getStateManager().updateSdkRunningState(SDKRunningState.NORMAL);
        dialog.dismiss();
    }
     public final void dismissErrorDialog() {
         RetryDialogFragment customDialogFragment = (RetryDialogFragment) getSupportFragmentManager()
                 .findFragmentByTag("error_dialog_with_custom_listeners");
         if (customDialogFragment != null) {
             customDialogFragment.dismiss();
         }
    }
    public final void registerRunningStateListener() {
        SdkContextHolder.getContext().getStateManager().registerListener(runningStateListener);
    }

    public final void unregisterRunningStateListener() {
        SdkContextHolder.getContext().getStateManager().unRegisterListener(runningStateListener);
    }

    public final void showSystemTimeDialog() {
        if (inForeground) {
            // The Settings button runs openDateSettings and the Cancel button runs
            // onCancelClicked. Both clear the flag.
            DialogHelper.showDualButtonDialog(getString(R.string.awsdk_hmac_error_invalid_system_time_title),
                    getString(R.string.awsdk_hmac_error_invalid_system_time_msg),
                    this,
                    (dialog, which) -> openDateSettings(dialog, which),
                    getString(R.string.awsdk_action_settings),
                    (dialog, which) -> onCancelClicked(dialog, which),
                    getString(R.string.awsdk_dialog_cancel),
                    false
            );
        }
    }

    public static void handleInvalidSystemTime(SDKSplashBaseActivity splashBaseActivity) {
        splashBaseActivity.showSystemTimeDialog();
    }

    /**
     * Returns the value it stores.
     */
    public static boolean setInvalidSystemTime(boolean b){
        invalidSystemTime=b;
        return b;
    }

}
