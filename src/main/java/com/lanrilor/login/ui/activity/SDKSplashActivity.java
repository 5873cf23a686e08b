/*
 * Runs the splash screen of a login chain: onCreate builds a SplashLoginChain with this activity
 * as its callbacks, and onResume starts or resumes it. When a chain step needs input, getDetails
 * or getDetailsFromRemoteApp records the request code and callback, then starts a sub-activity or
 * shows a prompt. onActivityResult turns results into shouldProceed or chain flags, and the next
 * onResume calls pendingCallback.proceed(), restarts the chain, or replays the pending request.
 * Failures arrive in onFailed and become error dialogs whose retry, skip and cancel actions drive
 * the chain again or report the failure through an optional ResultReceiver. Alongside this, a
 * branded splash bitmap is faded in, either after the system splash exits or directly, and a named
 * login timer is paused and resumed around user interaction.
 */
package com.lanrilor.login.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.window.SplashScreenView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;

import com.lanrilor.appupdate.AppUpdateManager;
import component.AppComponent;
import com.lanrilor.core.compliance.ComplianceViolationActivity;
import com.lanrilor.login.LoginFlowStartActivity;
import com.lanrilor.login.informative.SDKInformativeActivity;
import com.lanrilor.login.ui.dialog.SDKDialog;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.SsoSessionReturnCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.google.android.material.snackbar.Snackbar;

import androidx.annotation.VisibleForTesting;

import app.sdk.auth.DialogHelper;
import app.sdk.auth.LoginSettingsHelper;
import app.sdk.auth.SdkAppAuthenticator;

import app.koin.KoinSetup;

import login.chain.ChainDataProvider;
import login.chain.ManagedAppChain;
import login.chain.SplashLoginChain;

import app.handlers.SdkBaseHandler;

import app.discovery.DetailsListener;
import app.discovery.DetailsHandler;
import app.util.Logger;

import app.login.ui.RetryDialogFragment;

import app.support.R;

import app.callback.PromptActions;

import app.session.SessionManager;

import app.status.StatusMessages;

import app.passcode.PasscodeState;

import branding.BrandingView;

import ui.progress.ProgressAnimation;

import timing.TimerRegistry;

/**
 * The overridden onSuccess, onFailed, getDetails, getDetailsFromRemoteApp, retry, skip, cancel and
 * onHandlerProgress are the entry points that the chain and its dialogs call back into; onCreate
 * passes this same instance to the SplashLoginChain constructor several times.
 */
public class SDKSplashActivity extends SDKSplashBaseActivity implements SDKContextListeners.Callback, DetailsHandler.DetailsCollector, PromptActions, SdkBaseHandler.ProgressListener {

    /**
     * buildInitIntent always puts this extra and the next one as true on intents that target
     * another app's init action.
     */
    public static final String INIT_AESWRAP_TOKEN = "init_aes_wrap_token";
    public static final String INIT_RESULT_FROM_OTHER_AW_APP = "init_result_from_other_aw_app";
    /**
     * A result code handled in onActivityResult: it clears the pending request, then either shows
     * a login result for request 1 or marks the chain as not progressing so that onResume restarts
     * it.
     */
    public static final int RESULT_CLEAR = 100;

    /**
     * Fallback shown in the init snackbar when the remote app name is empty or is the literal text
     * "null".
     */
    public static final String DEFAULT_APP_NAME = "Management Agent";
    public static final String TAG5 = "SDKSplashActivity";

    //permission constants
    public static final int REQUEST_PHONE_PERMISSION = 100;
    /**
     * Saved-state key, so that the "permission already requested" flag survives recreation; the
     * flag decides between a system request and the settings snackbar.
     */
    public static final String KEY_IS_PERMISSION_CHECKED = "is_permission_checked";
    public static final String PACKAGE_SCHEME = "package";
    /**
     * The remote package name is prefixed to this suffix for request code 8; any other code gets
     * the passcode suffix below.
     */
    public static final String ACTION_AUTHENTICATION_INIT = ".login.SDKAuthenticationActivity.INIT";
    public static final String ACTION_PASSCODE_INIT = ".login.SDKPasscodeActivity.INIT";
    /**
     * The timer is started in onCreate, paused in onPause, onSuccess and before a permission
     * prompt, and resumed in onResume and after a permission result.
     */
    public static final String LOGIN_TIMER_NAME = "Login";

    public ImageView splashImage;
    public ProgressBar progressBar;

    /**
     * Set by activity and permission results, and consumed exactly once by onResume, which resets
     * it before calling the pending callback.
     */
    public boolean shouldProceed = false;
    /**
     * Zero means nothing is pending; a non-zero code is replayed through getDetails by onResume
     * until startActivityForResultSafe actually starts an activity or a branch clears it.
     */
    public int pendingRequestCode = 0;
    public DetailsListener pendingCallback;
    /**
     * The last failure passed to onFailed; an OK result or finishWithSuccess clears it, and cancel
     * reports it through reportEnrollmentFailure.
     */
    public LanriLorSDKException enrollmentException;
    /**
     * Read from the launching intent; it is sent 1000 on a reported failure and 1001 once on
     * destroy, after which it is set to null.
     */
    public ResultReceiver enrollmentReceiver;
    /**
     * Created only when the application context implements ChainDataProvider; otherwise it stays
     * null and onResume does not start a chain.
     */
    public SplashLoginChain enrollmentController;

    /**
     * onPause cancels this dialog and clears the reference, so that showPhonePermissionRationale
     * can build a fresh one later.
     */
    public AlertDialog phonePermissionDialog;
    /**
     * True once the permission has been requested; when no rationale is due, a true value leads to
     * the settings snackbar instead of another request.
     */
    public boolean isPermissionChecked;
    /**
     * Holds the branded bitmap until it is displayed; it is set back to null at hand-off, so
     * repeated showSplashBitmap calls do nothing.
     */
    public Bitmap splashBitmap;
    /**
     * Once true, showSplashBitmap sets later bitmaps directly on the image instead of running the
     * layout transition.
     */
    public boolean isSplashImageShown;


    /**
     * The constraint set is cloned before the bitmap changes and applied afterwards, so the
     * delayed ChangeBounds transition animates whatever bounds change the new image causes, while
     * the image fades from alpha 0 to 1.
     */
    private void showSplashImage(ConstraintLayout container, Bitmap bitmap) {
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        TransitionManager.beginDelayedTransition(container, new ChangeBounds());

        ValueAnimator animator = fadeAlpha(splashImage, 0, 1);
        animator.start();
        splashImage.setImageBitmap(bitmap);
        isSplashImageShown = true;

        set.applyTo((ConstraintLayout) splashImage.getParent());
    }

    /**
     * On devices where the default splash is supported, the bitmap waits for the system splash
     * exit or for the 200 ms fallback; on other devices it is shown at once.
     */
    private void onSplashBitmapReady(Bitmap bitmap) {

        splashBitmap = bitmap;
        if (isDefaultSplashScreenSupported()) {
            showSystemSplash();
        } else {
            showSplashBitmap();
        }
    }

    public static void logAppUpdateStatus(int status) {
        Logger.info(TAG5, "App update status is " + status);
    }

    /**
     * After the splash animation is done, the system splash screen will be removed with an exit animation
     * from the view and we show a layout with the same bitmap and animate it
     *
     * @param splashScreenView the current splash
     */
    private void onSplashExitAnimationEnd(SplashScreenView splashScreenView) {
        splashImage.removeCallbacks(null);
        onSplashScreenExit(splashScreenView);
    }

    /**
     * Posted 200 ms after showSystemSplash; whichever of this call and the splash exit runs first
     * shows the bitmap, and the later one finds splashBitmap null and does nothing.
     */
    private void onDelayedSplashDone() {
        showSplashBitmap();
    }

    /**
     * Falls back to the simple class name when the superclass toString fails with
     * NoClassDefFoundError, and logs the error instead of propagating it.
     */
    @NonNull
    @Override
    @RestrictTo(RestrictTo.Scope.TESTS)
    public String toString() {
        try {
            return super.toString();
        } catch (NoClassDefFoundError e) {
            Logger.error(TAG5, "Suppressing test only exception ", e);
            return getClass().getSimpleName();
        }
    }

    /**
     * Starts the remote app's init activity by action with this request code; if no activity
     * handles the action, the login chain is restarted instead of failing.
     */
    private void startOtherActivityForInit(String init_action, int requestCode, View view) {
        try {
            Logger.debug(TAG5, "start other activitys for init.");
            Intent intent = buildInitIntent(init_action);
            startActivityForResultSafe(intent, requestCode, Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } catch (ActivityNotFoundException e) { // activity not found, restart the login chain.
            Logger.warning(TAG5, "Activity not found exception, the package for other activity may be removed");
            enrollmentController.startChain();
        }
    }

    /**
     * setFailureResult passes the status code's enum ordinal as "code" and the status code's
     * message as "message".
     */
    public final Intent buildResultIntent(int code, String exceptionInfo) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("message", exceptionInfo);
        resultIntent.putExtra("code", code);
        return resultIntent;
    }

    /**
     * Casts the application context to AppComponent, so an application that does not implement it
     * makes this throw ClassCastException; the callback passed in is the chain's own login
     * callback.
     */
    public void initController(SplashLoginChain splashLoginChain, SDKContextListeners.Callback callback) {
        // The application must also implement AppComponent. Its pending actions are added before
        // the details step.
        splashLoginChain.addHandlersBeforeDetails(((AppComponent) getApplicationContext()).getPendingActions(callback));
    }

    /**
     * The intent carries only an action and no package or component, so any installed activity
     * that declares the action may receive it.
     */
    public final Intent buildInitIntent(String init_action) {
        Logger.debug(TAG5, "start other activity init step: " + init_action);
        Intent intent = new Intent(init_action);
        intent.putExtra(INIT_RESULT_FROM_OTHER_AW_APP, true);
        intent.putExtra(INIT_AESWRAP_TOKEN, true);
        return intent;
    }

    /**
     * Handle permissions
     */
    public void proceedWithLogin() {
        // With the permission already granted, the pending code is cleared so that onResume won't
        // replay this step, and the chain continues at once.
        if (hasPhonePermission()) {
            pendingRequestCode = 0;
            pendingCallback.proceed();
            return;
        }

        // The timer stays paused while the user decides; onRequestPermissionsResult resumes it.
        TimerRegistry.getInstance().getTimer(LOGIN_TIMER_NAME).pause();   //Before show permission, pause login timer.

        // Android reports a rationale as due after an earlier denial; otherwise the first visit
        // requests the permission, and later visits point to app settings.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            showPhonePermissionRationale();
        } else {
            if (!isPermissionChecked) {
                requestPhonePermission();
            } else {
                showPermissionSnackbar();
            }
        }
    }

    /**
     * Relies on the inherited inForeground flag, so a dialog that is left while the activity is in
     * the background is not touched here.
     */
    public void dismissErrorDialog2() {
        if (!inForeground) {
            return;
        }
        RetryDialogFragment oldFragment = (RetryDialogFragment) getSupportFragmentManager().findFragmentByTag("error_dialog");
        if (oldFragment != null) {
            oldFragment.dismiss();
        }
    }

    /**
     * A null view is ignored; otherwise the view fades from alpha 1 to 0 and is then set to GONE,
     * and the listener removes itself so the animator keeps no reference to it.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public final void fadeOutSplash(SplashScreenView splashScreenView) {
        if (splashScreenView != null) {
            ValueAnimator animator = fadeAlpha(splashScreenView, 1, 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    splashScreenView.setVisibility(View.GONE);
                    animator.removeListener(this);
                }
            });
            animator.start();
        }
    }

    public final boolean isComplianceViolation() {
        return ComplianceViolationActivity.getActiveViolationIntent() != null;
    }

    public boolean hasPhonePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The splash is requested at the screen width minus twice splash_margin and at half the screen
     * height; for example, a 1080×2400 screen with a 32 px margin asks for 1016×1200. The progress
     * tint changes only when a primary color is present.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void applyBranding(BrandingView brandingView) {
        Integer progressColor = brandingView.getPrimaryColor();
        if (progressColor != null) {
            progressBar.setProgressTintList(ColorStateList.valueOf(progressColor));
        }
        int margin = getResources().getDisplayMetrics().widthPixels - (getResources().getDimensionPixelSize(R.dimen.splash_margin) * 2);
        int height = getResources().getDisplayMetrics().heightPixels / 2;
        brandingView.loadSplashScreenSized(bitmap -> onSplashBitmapReady(bitmap), margin, height);
    }

    /**
     * Reports the stored failure, if any; with no stored exception nothing is sent and the result
     * is left unchanged.
     */
    @Override
    public void cancel() {
        reportEnrollmentFailure();
    }

    @VisibleForTesting
    public Intent getDefaultEnrollmentActivityIntent() {
        final SDKDataModel sdkDataModel = KoinSetup.get(SDKDataModel.class);
        // ServerDetails selects the server URL screen; every other login activity value selects
        // email validation.
        final boolean service_discovery_enabled = sdkDataModel.getLoginActivity() == LoginFlowStartActivity.ServerDetails;
        return service_discovery_enabled ? new Intent(this, SDKServerURLActivity.class) : new Intent(this, SDKEmailValidationActivity.class);
    }

    /**
     * The code and callback are stored before anything else, so that when no activity can be
     * started (for example while in the background), onResume replays this request later.
     */
    @Override
    public void getDetails(final int requestCode, DetailsListener callBack) {
        pendingRequestCode = requestCode;
        pendingCallback = callBack;
        Logger.debug(TAG5, "getDetails" + requestCode);
        Intent intent = null;
        switch (requestCode) {
            case 6:
                intent = getDefaultEnrollmentActivityIntent();
                break;
            case 2:
                intent = new Intent(this, SDKEulaActivity.class);
                break;
            case 4:
            case 7:
                // SSO session handling, no activity is started
                handleSsoSession(requestCode);
                break;
            case 1:
                intent = new Intent(this, SDKAuthenticationActivity.class);
                // The source becomes USER_INPUT after an OK result for request code 6, which tells
                // the authentication screen that the server came from user input.
                boolean isFromUserInputOnly = enrollmentController.getServerSource() == SDKDataModel.ServerSource.USER_INPUT;
                intent.putExtra("isLoginMode", true);
                intent.putExtra("is_from_user_input", isFromUserInputOnly);
                break;
            case 777:
                intent = new Intent(this, SDKAuthenticationActivity.class);
                break;
            case 3:
                intent = new Intent(this, SDKPasscodeActivity.class);
                break;
            case 10:
                proceedWithLogin();
                break;
            case 778:
                Logger.debug(TAG5, "LOGIN_INFORMATIVE_UI_COMPLETED");
                intent = new Intent(this, SDKInformativeActivity.class);
                break;
            default:
                break;
        }
        startActivityForResultSafe(intent, requestCode, Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Get the details that given from remote app and return to the DetailsHandler
     *
     * @param requestCode   request code
     * @param callBack      callback prepared to inform handler that you got what you want
     * @param commandPacket command packet
     */
    @Override
    public void getDetailsFromRemoteApp(int requestCode, DetailsListener callBack, Object commandPacket) {
        Logger.debug(TAG5, "getDetailsFromRemoteApp.");
        pendingRequestCode = requestCode;
        pendingCallback = callBack;
        // Only codes 8 and 9 with a PasscodeState packet show the snackbar; any other combination
        // only records the pending code and callback.
        if (requestCode == 9 || requestCode == 8) {
            if (commandPacket instanceof PasscodeState) {
                PasscodeState passcodeState = ((PasscodeState) commandPacket);
                showInitOtherAppSnackbar(requestCode, passcodeState.sourcePackage, passcodeState.appName);
            }
        }
    }

    @Override
    public int getSplashTheme() {
        // The extended theme is used whenever the window was given FLAG_LAYOUT_NO_LIMITS in
        // onCreate.
        return hasNoLayoutLimit() ? R.style.SDKSplashThemeExt : R.style.SDKSplashTheme;
    }

    @VisibleForTesting
    public int getThemeId() {
        return R.style.SDKSplashTheme;
    }

    /**
     * With no stored exception this does nothing; otherwise it sets a canceled result, sends 1000
     * to the receiver and clears the exception, so a second cancel sends nothing.
     */
    public final void reportEnrollmentFailure() {
        if (enrollmentException != null) {
            Logger.info(TAG5, "Could not complete enrollment " + enrollmentException.getStatusCode());
            setFailureResult(enrollmentException);

            if (enrollmentReceiver != null) {
                Logger.info(TAG5, "Notify enrollment failure to SDKEnrollment handler");
                enrollmentReceiver.send(1000, null);
            }
            enrollmentException = null;
        }
    }

    /**
     * onCreate reads this before super.onCreate to decide whether to add FLAG_LAYOUT_NO_LIMITS to
     * the window.
     */
    public Boolean hasNoLayoutLimit() {
        return isDefaultSplashScreenSupported();
    }

    /**
     * Registers for the system splash exit and also posts a 200 ms fallback on splashImage, so the
     * bitmap appears even if the exit callback is slow.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    public final void showSystemSplash() {
        getSystemSplashScreen().setOnExitAnimationListener(
                splashScreenView -> onSplashExitAnimationEnd(splashScreenView));

        // show the bitmap after 200 ms
        splashImage.postDelayed(
                () -> onDelayedSplashDone(),
                200);
    }

    /**
     * A missing intent, bundle or receiver leaves enrollmentReceiver null, and every later send is
     * then skipped.
     */
    public final void readEnrollmentReceiver() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getBundleExtra("SDKEnrollmentBundle");
        if (extras != null) {
            enrollmentReceiver = extras.getParcelable("SDKEnrollmentReceiver");
        }
    }

    /**
     * The flag is set before the request so that onSaveInstanceState keeps it even if the activity
     * is recreated during the prompt.
     */
    public void requestPhonePermission() {
        isPermissionChecked = true;
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_PERMISSION);
    }

    /**
     * The result code is RESULT_CANCELED, and "code" holds the enum ordinal, for example 0 for the
     * first declared status code.
     */
    public final void setFailureResult(LanriLorSDKException exception) {
        setResult(RESULT_CANCELED,
                buildResultIntent(exception.getStatusCode().ordinal(),
                        exception.getStatusCode().getMessage()));
    }

    /**
     * Synchronized so that the exit callback and the delayed fallback cannot both consume the same
     * bitmap; the first branch runs only once per activity, because the flag is then set.
     */
    public final synchronized void showSplashBitmap() {
        if (splashBitmap != null) {
            if (isDefaultSplashScreenSupported() && !isSplashImageShown) {
                setSplashBitmapOnLayout();
            } else {
                splashImage.setImageBitmap(splashBitmap);
                splashBitmap = null;
            }
        }
    }

    /**
     * The bitmap is copied to a local variable before the field is cleared, because the posted
     * runnable runs after this method returns.
     */
    public final void setSplashBitmapOnLayout() {
        Bitmap bitmap = splashBitmap;
        ConstraintLayout container = (ConstraintLayout) splashImage.getParent();
        container.post(() -> showSplashImage(container, bitmap));
        splashBitmap = null;
    }

    /**
     * Returns the animator without starting it; callers add listeners and call start themselves.
     */
    public final ValueAnimator fadeAlpha(View v, float from, float to) {
        return ObjectAnimator.ofFloat(v, "alpha", from, to);
    }

    /**
     * Runs only when the application provides chain data, the update check is enabled and no
     * compliance violation is active; the resulting status is only logged.
     */
    public final void checkAppUpdate() {
        if (getApplicationContext() instanceof ChainDataProvider) {
            ChainDataProvider chainDataProvider = (ChainDataProvider) getApplicationContext();
            // Perform app update check here
            if (chainDataProvider.isAppUpdateCheckEnabled() && !isComplianceViolation()) {
                AppUpdateManager.checkForUpdate(status -> logAppUpdateStatus(status));
            }
        }
    }

    /**
     * For example, remotePkg "com.example.agent" with code 8 gives the action
     * "com.example.agent.login.SDKAuthenticationActivity.INIT"; the snackbar stays until its Open
     * action is tapped.
     */
    public void showInitOtherAppSnackbar(int requestCode, final String remotePkg, String appName) {
        String init_action = remotePkg + (requestCode == 8 ? ACTION_AUTHENTICATION_INIT : ACTION_PASSCODE_INIT);
        Logger.debug(TAG5, "showAskInitOtherAppSnackbar: show snack to trigger other app.");
        String initOtherAppText = getString(R.string.awsdk_init_other_app_first, LoginSettingsHelper.getAppName(getApplicationContext()), TextUtils.isEmpty(appName) || "null".equals(appName) ? DEFAULT_APP_NAME : appName);
        Snackbar.make(findViewById(android.R.id.content),
                initOtherAppText,
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.awsdk_open), view -> startOtherActivityForInit(init_action, requestCode, view)).show();
    }

    /**
     * Shows the initialization-failure sign-in error only while in the foreground, after removing
     * any existing error dialog.
     */
    public final void clearAppForInitFailure() {
        if (inForeground) {
            dismissErrorDialog2();
            DialogHelper.showSignInError(ClearReasonCode.APP_INITIALIZATION_FAILED, this);
        }
    }

    /**
     * Handle activity result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG5, "onActivityResult: vids " + resultCode + " requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            enrollmentException = null;
            switch (requestCode) {
                case 2:
                case 3:
                case 5:
                    shouldProceed = true;
                    return;
                case 6:
                    enrollmentController.setServerSource(SDKDataModel.ServerSource.USER_INPUT);
                    shouldProceed = true;
                    return;
                case 12:
                    enrollmentController.setAuthenticated(true);
                    // If the app is not ready, the splash is relaunched through SessionManager and
                    // this instance finishes, skipping the credential update below.
                    if (!isAppReady()) {
                        SessionManager.startSplashActivity(getApplicationContext());
                        finish();
                        return;
                    }
                    break;
                case 13:
                    if (!isAppReady()) {
                        SessionManager.startSplashActivity(getApplicationContext());
                        finish();
                        return;
                    }
                    break;
                case 778:
                    Logger.debug(TAG5, "onActivityResult: LOGIN_INFORMATIVE_UI_COMPLETED start Main Activity");
                    shouldProceed = true;
                    finishWithSuccess();
                    return;
                // These codes, and codes 12 and 13 when the app is ready, fall through to mark the
                // credentials valid and proceed.
                case 1:
                case 8:
                case 9:
                case 777:
                    break;
                default:
                    return;
            }
            Logger.debug(TAG5, "onActivityResult: receive result from other app for success.");
            shouldProceed = true;
            enrollmentController.setCredentialsValid(true);
        } else if (resultCode == RESULT_CLEAR) {
            // Clearing the code stops onResume from replaying the request that just returned.
            pendingRequestCode = 0;
            if (requestCode == 1 && data != null) {
                // Forces the inherited flag to true, because this runs before onResume, and
                // handleLoginResult would otherwise skip showing the dialog.
                inForeground = true;

                String errorId = data.getStringExtra("loginResult");
                handleLoginResult(errorId, false);
            } else {
                // Marking the chain as not progressing makes the next onResume call startChain
                // again.
                enrollmentController.setProgressing(false);
            }
        } else {
            Logger.debug(TAG5, "onActivityResult: receive cancel for other activity.");
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window flag is added before super.onCreate, ahead of the base activity's own setup.
        if (hasNoLayoutLimit()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        super.onCreate(savedInstanceState);
        readEnrollmentReceiver();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        TimerRegistry.getInstance().startTimer(LOGIN_TIMER_NAME);   //Start login timer.

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        splashImage = findViewById(R.id.splash_image);
        progressBar = findViewById(R.id.splash_progress);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);

        // Restores whether the permission was already requested, so that a recreated activity does
        // not request it again but shows the settings snackbar instead.
        if (savedInstanceState != null) {
            isPermissionChecked = savedInstanceState.getBoolean(KEY_IS_PERMISSION_CHECKED, false);
        }

        if (getApplicationContext() instanceof ChainDataProvider) {
            // Built only when the application context supplies chain data; onResume starts the
            // chain, not onCreate.
            enrollmentController = new SplashLoginChain(this, this, (ChainDataProvider) getApplicationContext(), this);
            initController(enrollmentController, enrollmentController.getLoginCallback());
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is told about destruction before the superclass tears the activity down.
        notifyReceiverOnDestroy();
        super.onDestroy();
    }

    @Override
    public void onFailed(LanriLorSDKException exception) {
        StatusMessages statusMessages = StatusMessages.INSTANCE;
        String errorMessage = statusMessages.getMessage(this, exception.getStatusCode());

        // The error dialog is skippable by default; only the token-fetch case and the default case
        // turn skipping off.
        boolean shouldSkip = true;
        switch (exception.getStatusCode()) {
            case GATEWAY_FAILED_IN_CONFIGURING:
            case GATEWAY_INVALID_CONFIG:
            case GATEWAY_PROXY_NOT_ENABLED:
            case GATEWAY_PROXY_TYPE_NOT_SUPPORTED:
            case SDK_CONTEXT_MAG_FETCH_FAILED:
                errorMessage = String.format(errorMessage, exception.getStatusCode().getCode());
                break;
            case TUNNEL_SDK_CONFIG_FETCH_ERROR:
                break;
            case SDK_AUTH_CREDENTIAL_TOKEN_FETCH_FAILED:
                // The code is appended as a positional argument, so a message "Token failed" with
                // code 1234 becomes "Token failed 1234".
                errorMessage = String.format(errorMessage + " %1$s", exception.getStatusCode().getCode());
                shouldSkip = false;
                break;
            case SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT:
                // This case and the next return early, so the exception is not stored and a later
                // cancel reports nothing.
                clearAppForInitFailure();
                return;
            case EMM_ACCESS_REQUIRED:
                dismissErrorDialog2();
                showDialog(SDKDialog.Type.INFO,
                        getString(R.string.awsdk_app_access_denied),
                        errorMessage,
                        false);
                return;
            default:
                errorMessage = getString(R.string.awsdk_unexpected_lanrilor_exception, String.valueOf(exception.getStatusCode().getCode()));
                shouldSkip = false;
        }
        showErrorMessage(errorMessage, shouldSkip);
        // The exception is stored after the dialog is shown, so that cancel from that dialog can
        // report it.
        enrollmentException = exception;
    }

    public final void showErrorMessage(String errorMessage, boolean shouldSkip) {
        if (errorMessage != null) {
            handleLoginResult(errorMessage, shouldSkip);
        }
    }

    @Override
    public void onHandlerProgress(int All, int Current, String currentHandlerName) {
        // Integer percentage, so step 3 of 8 gives 37; All must be positive, because integer
        // division by zero throws ArithmeticException.
        int progress = (Current * 100) / All;
        // Animates from the bar's current value to the new one over 300 ms, instead of jumping.
        ProgressAnimation animation = new ProgressAnimation(progressBar, progressBar.getProgress(), progress);
        animation.setDuration(300);
        progressBar.startAnimation(animation);
        Logger.info(TAG5, String.format("login progress current handler:%s progress %d from %d", currentHandlerName, Current, All));
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissErrorDialog2();
        TimerRegistry.getInstance().getTimer(LOGIN_TIMER_NAME).pause();    // pause login timer.

        // The rationale dialog cannot be cancelled by the user, so it is closed here; the next
        // onResume replays the pending request, which can show it again.
        if (phonePermissionDialog != null) {
            phonePermissionDialog.cancel();
            phonePermissionDialog = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a grant for request code 10 sets shouldProceed; after a denial the code stays 10,
        // so onResume replays getDetails and proceedWithLogin prompts again.
        if (requestCode == REQUEST_PHONE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingRequestCode == 10) {
            shouldProceed = true;
        }
        TimerRegistry.getInstance().getTimer(LOGIN_TIMER_NAME).resume();   // resume login timer.
    }

    /**
     * Handle resumed state.
     */
    @Override
    public void onResume() {
        super.onResume();
        TimerRegistry.getInstance().getTimer(LOGIN_TIMER_NAME).resume();   // resume login timer.

        // The checks run in priority order: a chain that is not progressing is restarted first,
        // then a recorded result continues the pending step, and otherwise the unstarted request
        // is retried.
        if (enrollmentController!= null && !enrollmentController.isProgressing()) {
            enrollmentController.startChain();
        } else if (shouldProceed) {
            shouldProceed = false;
            if (pendingCallback != null) {
                pendingCallback.proceed();
            }
        } else if (pendingCallback != null && pendingRequestCode != 0) {
            getDetails(pendingRequestCode, pendingCallback);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_PERMISSION_CHECKED, isPermissionChecked);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.S)
    public void onSplashScreenExit(@NonNull SplashScreenView splashScreenView) {
        // The system splash fades out while the branded bitmap is placed on the layout.
        fadeOutSplash(splashScreenView);
        showSplashBitmap();
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // The timer is paused before its elapsed time is read, so the logged value covers only the
        // active login time.
        TimerRegistry.getInstance().getTimer(LOGIN_TIMER_NAME).pause(); // pause login timer.

        Logger.debug(TAG5, "onSuccess : Time cost of login flow:" + TimerRegistry.getInstance().getTimer(LOGIN_TIMER_NAME).getElapsedTime());

        finishWithSuccess();

        // Perform app update check here
        checkAppUpdate();
    }

    /**
     * errorId is either the loginResult extra or a formatted message from showErrorMessage; an
     * older dialog is always dismissed, but a new one is shown only in the foreground.
     */
    public void handleLoginResult(String errorId, boolean shouldSkip) {
        dismissErrorDialog2();
        if (inForeground) {
            DialogHelper.showSkippableLoginError(errorId, true, this, this, shouldSkip);
        }
    }

    public void showPhonePermissionRationale() {
        // Avoids stacking dialogs when the rationale is requested again while one is already
        // visible.
        if (inForeground && (phonePermissionDialog == null || !phonePermissionDialog.isShowing())) {
            phonePermissionDialog = new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.awsdk_alert_message))
                    .setMessage(getString(R.string.awsdk_login_request_phone_permission_rationale_full))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.awsdk_accept), (dialog, which) -> {
                        onPermissionDialogAccepted(dialog, which);
                    })
                    .show();
        }
    }

    private void onPermissionDialogAccepted(DialogInterface dialog, int which) {
        requestPhonePermission();
    }

    /**
     * Restarts the whole chain with skipping disabled; skip below does the same with skipping
     * allowed.
     */
    @Override
    public void retry() {
        enrollmentController.setSkipAllowed(false);
        enrollmentController.startChain();
    }

    public void showPermissionSnackbar() {
        Snackbar.make(findViewById(android.R.id.content),
                getString(R.string.awsdk_login_request_phone_permission_rationale),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.awsdk_action_settings), view -> openAppSettings(view))
                .show();
    }

    private void openAppSettings(View view) {
        // The data URI has the form package:<this app's package name>, which opens this app's
        // details page in system settings.
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingsIntent.setData(Uri.fromParts(PACKAGE_SCHEME, getPackageName(), null));
        startActivity(settingsIntent);
    }

    @Override
    public void skip() {
        enrollmentController.setSkipAllowed(true);
        enrollmentController.startChain();
    }

    /**
     * setFlags replaces any flags already on the intent. The activity starts only in the
     * foreground; otherwise pendingRequestCode stays set, so onResume replays the request.
     */
    public void startActivityForResultSafe(Intent intent, int requestCode, int flags) {
        if (intent == null) {
            return;
        }

        if (inForeground) {
            intent.setFlags(flags);
            startActivityForResult(intent, requestCode);
            pendingRequestCode = 0; // if we start an activity, should not trigger another activity again
        }
    }

    /**
     * Sets RESULT_OK with no data and hands control to SdkAppAuthenticator; this method itself
     * does not call finish().
     */
    public void finishWithSuccess() {
        enrollmentException = null;

        setResult(RESULT_OK, null);

        SdkAppAuthenticator sdkAppAuthenticator = SdkAppAuthenticator.getInstance(getApplicationContext());
        sdkAppAuthenticator.startSdkAndLogin(this);
    }

    public final void handleSsoSession(int requestCode) {
        if (inForeground) {
            // Code 7 proceeds unless session validation reports that authentication is in
            // progress; code 4 proceeds only when ending the session reports that the broker app
            // is not available.
            if (requestCode == 7 ?
                    SsoSessionReturnCode.AUTH_IN_PROGRESS != SDKManager.validateSSOSession(this) :
                    SsoSessionReturnCode.BROKER_APP_NOT_AVAILABLE == SDKManager.endSSOSessionAndPromptPasscod(this)) {
                pendingCallback.proceed();
            }
            // Cleared whether or not the chain proceeded; outside the foreground nothing happens,
            // and onResume retries the request.
            pendingRequestCode = 0;
        }
    }

    private void notifyReceiverOnDestroy() {
        // Sending at most once, because the receiver is set to null right after the 1001 notice.
        if (enrollmentReceiver != null) {
            enrollmentReceiver.send(1001, null);
            enrollmentReceiver = null;
        }
    }
}
