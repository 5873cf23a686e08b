/*
 * Base sign-in screen that decides on each resume whether to wipe app data, hand success back to
 * its caller, restart the app, or stay for authentication. onResume checks the attempt limit, a
 * launch from another app, forced authentication and session state, in that order. Success from
 * every path runs through onClearRequested, which stores a clock offset, publishes authentication
 * success and finishes with RESULT_OK, unless the device-PIN intimation screen is launched first.
 * That screen reports back through onActivityResult with request code 779. Progress and attempt
 * dialogs are shown only while inForeground is true.
 */
package com.lanrilor.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import androidx.core.app.ActivityCompat;

import app.auth.wrap.Token;
import app.auth.wrap.TokenUtils;

import app.callback.ClearCallback;
import app.callbacks.BooleanCallback;
import prisabex.PrisaBexComponent;
import app.crypto4.KeyGuardCache;
import app.login.ui.LoadingDialogFragment;
import app.sdk.auth.DialogHelper;
import app.session.SessionManager;
import app.support.AppResources;
import app.util.Logger;
import app.util.PackageUtils;
import app.util.ShareLogUtil;
import app.auth.presenter.SDKAuthBasePresenter;

import androidx.annotation.NonNull;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.SDKAction;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import app.codec.StringDecryptor;
import app.codec.XorConstantsC;
import app.codec.CharKeyD;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import org.koin.java.KoinJavaComponent;

import sdk.prefs.SdkContextHolder;

import branding.BrandingView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class SDKAuthBaseActivity extends SDKLoginBaseActivity implements ClearCallback,
        ProviderInstaller.ProviderInstallListener, BooleanCallback {
    /**
     * Sets both the number shown in the last-attempt dialog and the length of its countdown.
     */
    public static final int REMINDER_SECONDS = 10; // 10 s
    public static final String PROGRESS_DIALOG_TAG = "progress_dialog";

    public static final String TAG = "SDKAuthBaseActivity";
    /**
     * Static, so it is shared by every instance. It must be non-zero and equal the intent's long
     * extra for isChangePasscodeRequest to return true.
     */
    public static long CHANGE_PASSCODE_REQUEST_TIME = 0;
    public SessionManager sdkStateManager;

    public AlertDialog attemptDialog;
    public SDKAuthBasePresenter biometricAuthHelper;
    /**
     * Resolved from Koin when the activity instance is constructed.
     */
    public SDKDataModel sdkDataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);

    /**
     * Consulted only in the last branch of onResume.
     */
    public abstract boolean isAuthRequired();

    @Override
    public boolean isAppReady() {
        return true;
    }

    @Override
    public void applyBranding(BrandingView brandingView) {
    }

    @Override
    public boolean onToggled(boolean isAuthSucceded){
        if (isAuthSucceded) {
            Logger.debugNoTag("Biometric auth succeeded");
            if (biometricAuthHelper.initializeSdk()) {
                onClearRequested();
                return true;
            }
        } else {
            Logger.debugNoTag("Biometric auth failed");
        }

        return false;
    }

    @Override
    public void showTitledMessage(final String title, final String message) {
        if (inForeground) {
            DialogHelper.showErrorInfo(title, message, this);
        }
    }

    @Override
    public void onCleared(@NonNull ClearReasonCode reason) {
        // Any progress dialog is hidden before the sign-in error is shown; while in the background
        // the reason is dropped.
        if (inForeground) {
            hideProgress();
            DialogHelper.showSignInError(reason, this);
        }
    }

    public void clearAppData() {
        Logger.verbose(TAG, "SITHClearing app data");
        // The progress dialog goes up before the presenter starts clearing data.
        showProgressDialog(AppResources.StringRes.awsdk_clear_app_data_message);
        biometricAuthHelper.clearAppData();
    }

    public final void dismissAttemptDialog() {
        if (attemptDialog != null && attemptDialog.isShowing()) {
            attemptDialog.dismiss();
        }
    }

    /**
     * Returns true only when the session is still within its timeout, device-PIN authentication is
     * enabled and the user has not yet confirmed it. In that case the intimation screen is started
     * with code 779, and onClearRequested must not finish.
     */
    @Keep
    public boolean handleDeviceCredentialIntimation() {
        if (!sdkDataModel.isWithinSessionTimeout()) {
            return false;
        }

        // An absent preference counts as false.
        boolean devicePinBasedAuthenticationEnabled = SdkContextHolder.getContext().getSecurePreferences().getBoolean("useDevicePinForAuthentication", false);
        Logger.debug(TAG, "handleDeviceCredentialIntimation devicePinBasedAuthenticationEnabled=" + devicePinBasedAuthenticationEnabled);
        if (!devicePinBasedAuthenticationEnabled) {
            return false;
        }
        Logger.debug(TAG, "onSDKAuthSuccess devicePinBasedAuthenticationEnabled!");
        boolean devicePinAuthUserConfirmation = SdkContextHolder.getContext().getSecurePreferences().getBoolean("device_pin_based_authentication_confirmation", false);
        Logger.debug(TAG, "onSDKAuthSuccess devicePinAuthUserConfirmation=" + devicePinAuthUserConfirmation);
        if (!devicePinAuthUserConfirmation) {
            Logger.debug(TAG, "onSDKAuthSuccess not devicePinAuthUserConfirmation");
            startActivityForResult(new Intent(SDKAuthBaseActivity.this, SDKDevicePinSettingIntimationActivity.class), 779);
            return true;
        }
        return false;
    }

    public final boolean handleIntentFromOtherApp() {
        // Requires the application context to be a PrisaBexComponent; any other context throws
        // ClassCastException from the cast.
        boolean skipSharedDeviceCheck = ((PrisaBexComponent) getApplicationContext()).getDeviceInfo()
                .getConfiguration().shouldSkipSharedDeviceCheck();
        if (skipSharedDeviceCheck) {
            return false;
        } else if (getIntent() != null &&
                getIntent().getBooleanExtra("init_result_from_other_aw_app", false)) {
            Logger.debug(TAG, "handleIntentFromOtherApp: started by other AW app.");
            Token token = ((PrisaBexComponent) getApplicationContext()).getPolicy().getToken();
            boolean kioskMode = ((PrisaBexComponent) getApplicationContext()).getDeviceInfo().isKioskMode();
            // Outside kiosk mode, any launch flagged as coming from another app counts as success.
            // In kiosk mode it also needs a usable token whose auth type is user-authenticated.
            if (!kioskMode || (token != null && token.isUsable() && token.getAuthType().userAuthenticated)) {
                onClearRequested();
                return true;
            }
        }
        return false;
    }

    public void showProgressDialog(final int stringRes) {
        if (inForeground) {
            // Any existing tagged dialog is removed first, so at most one progress dialog carries
            // PROGRESS_DIALOG_TAG.
            hideProgress();
            FragmentManager fragmentManager = getSupportFragmentManager();
            LoadingDialogFragment progressDialogFragment = LoadingDialogFragment.newInstance(stringRes);
            progressDialogFragment.show(fragmentManager, SDKAuthBaseActivity.PROGRESS_DIALOG_TAG);
        }
    }

    public boolean isAuthenticationForced() {
        return getIntent() != null && getIntent().getBooleanExtra("force_auth", false);
    }

    public final boolean isMaxAttemptsReached() {
        int maxAttempts = sdkDataModel.getAllowedAttempts();
        int failedAttempts = sdkDataModel.getOfflineAttempts();
        // For example, with 5 allowed and 5 failed attempts, app data is cleared and true is
        // returned. A limit of 0 or less disables the check.
        if (maxAttempts > 0 && failedAttempts >= maxAttempts) {
            clearAppData();

            return true;
        }
        return false;
    }

    public boolean isChangePasscodeRequest() {
        Intent intent = getIntent();

        // The intent's action must equal the package name plus
        // ".login.SDKPasscodeActivity.CHANGE_PASSCODE", and its extra must equal the non-zero
        // static time, so the default of 0 can never match.
        return intent != null && CHANGE_PASSCODE_REQUEST_TIME != 0 &&
                (getApplicationContext().getPackageName() + ".login.SDKPasscodeActivity.CHANGE_PASSCODE")
                        .equals(intent.getAction()) && intent.hasExtra(
                "change_pascode_request_extra") && CHANGE_PASSCODE_REQUEST_TIME == intent
                .getLongExtra("change_pascode_request_extra", 0);
    }

    public final void restartApp() {
        Intent restartIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());

        // With no launcher intent for this package, nothing is restarted.
        if (restartIntent == null) {
            return;
        }
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(restartIntent);
    }

    public void showLastAttemptReminder() {
        if (inForeground) {
            Logger.verbose(TAG, "SITHOne attempt remaining popup shown");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Kept in a field so dismissAttemptDialog can close it, both on timeout and in
            // onPause.
            attemptDialog = builder.create();
            attemptDialog.setMessage(getString(
                    AppResources.StringRes.awsdk_passcode_last_time_attempt_reminder,
                    REMINDER_SECONDS));
            attemptDialog.show();
            attemptDialog.setCancelable(false);
            CountDownTimer timer =
                    new CountDownTimer(REMINDER_SECONDS * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            attemptDialog.setMessage(getString(
                                    AppResources.StringRes.awsdk_passcode_last_time_attempt_reminder,
                                    millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            dismissAttemptDialog();
                        }
                    };

            timer.start();
        }
    }

    public void hideProgress() {
        if (inForeground) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            LoadingDialogFragment loadingDialogFragment =
                    (LoadingDialogFragment) fragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG);
            if (null != loadingDialogFragment) {
                Activity activity = loadingDialogFragment.getActivity();
                // The dialog is dismissed only while its activity exists and is not finishing.
                if (null != activity && !activity.isFinishing()) {
                    loadingDialogFragment.dismiss();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 779 is the request code used by handleDeviceCredentialIntimation. An OK from that screen
        // becomes this activity's result and ends it, while any other result leaves it open.
        if (requestCode == 779) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With one back stack entry left, an already initialized SDK sends the task to the
        // background instead of finishing the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if (sdkDataModel.isFirstTimeInitialized()) {
                moveTaskToBack(true);
            } else {
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdkStateManager = SessionManager.getOrCreate(getApplicationContext());
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // This activity receives the provider install callbacks below.
        PackageUtils.installProviderIfNeeded(getApplicationContext(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissAttemptDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each early return ends the checks, so their order decides which outcome wins.
        if (isMaxAttemptsReached()) {
            return;
        }

        if (handleIntentFromOtherApp()) {
            Logger.debug(TAG, "onResume: handleIntentFromOtherApp is true, finish itself return onSuccess.");
            return;
        }

        if (isAuthenticationForced()) {
            Logger.debug(TAG, "onResume: isAuthenticationForced is true, finish itself return onSuccess.");
            return;
        }

        if (!sdkDataModel.hasServerDetails()) {
            // Without server details, every activity of this task affinity is closed and the app
            // is relaunched from its launch intent.
            ActivityCompat.finishAffinity(this);
            restartApp();
        } else if (SdkContextHolder.getContext().getState() != SDKContext.State.IDLE &&
                sdkDataModel.isFirstTimeInitialized() && sdkDataModel.isWithinSessionTimeout() && !isChangePasscodeRequest() && !sdkDataModel.isEnrollmentComplete() && !TokenUtils.isInitFromOtherApp(getIntent())) {
            setResult(RESULT_OK);
            finish();
        } else if (!isAuthRequired()) {
            try {
                // When no authentication is required and no login is needed, the app restarts; a
                // LanriLorSDKException is only logged, and the screen stays.
                if (!sdkStateManager.needsLogin()) {
                    restartApp();
                }
            } catch (LanriLorSDKException e) {
                Logger.warnWithThrowable(TAG, "onResume: ", e);
            }
        }
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability.isUserResolvableError(errorCode)) {

            // Recoverable error. Show a dialog prompting the user to
            // install/update/enable Google Play services.
            availability.showErrorDialogFragment(
                    this,
                    errorCode,
                    1);
        } else {

            Logger.error(TAG,
                    "Failed to check security provider for update");
        }
    }

    @Override
    public void onProviderInstalled() {
        // Nothing to do
    }

    @Override
    public void onClearRequested() {
        try {
            Logger.debug(TAG, "onSDKAuthSuccess: return onSDKAuthSuccess to onActivityResult.");
            // Logging is turned off as soon as authentication succeeds.
            ShareLogUtil.INSTANCE.setLoggingEnabled(false);
            invalidateOptionsMenu();
            // Store the offset between the current time and the reflectively read clock value
            SharedPreferences.Editor editor = SdkContextHolder.getContext().getSecurePreferences().edit();
            // The current time is sampled before the reflective call. If it is 1,000,000 and the
            // call returns 400,000, the stored delta is 600,000.
            long currentTimeMillis = System.currentTimeMillis();
            Method method = Class.forName(StringDecryptor.decrypt("",
                    (char) (XorConstantsC.offset() ^ 0xbd616794),
                    (char) (CharKeyD.mask() ^ 0x16e3ba5e),
                    (char) (CharKeyD.mask() ^ 0x16e3ba97)))
                    .getMethod(StringDecryptor.decrypt("",
                    (char) (CharKeyD.mask() ^ 0x16e3bab0),
                    (char) (XorConstantsC.offset() ^ 0xbd61678f),
                    (char) (XorConstantsC.offset() ^ 0xbd6167f8)));
            Object[] noArgs = new Object[0];
            Object result;
            try {
                // A null receiver and no arguments mean the target is a static method with no
                // parameters.
                result = method.invoke(null, noArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the method's own exception reaches the outer
                // catch.
                throw e.getCause();
            }
            // The result is cast to Long and unboxed, so the invoked method must return a long
            // value.
            editor.putLong("delta_between_realtime_elapsedtime", currentTimeMillis - (Long) result).apply();

            SdkContextHolder.getContext().getStateManager().publishAction(SDKAction.AUTHENTICATION_SUCCESS);
            KeyGuardCache.cleanKeys(101);

            // Finishes here only when no intimation screen was started; otherwise onActivityResult
            // finishes on its OK result.
            if (!handleDeviceCredentialIntimation()) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged. The throw keyword in front
            // tells the compiler the statement ends the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave the method without a throws
        // clause. The RuntimeException return type is never actually produced.
        throw (T) thrown;
    }
}
