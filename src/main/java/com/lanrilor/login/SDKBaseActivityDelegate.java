/*
 * Shared session, timeout and compliance logic for the SDK base activities, holding the activity
 * and its TimeoutCallback only through weak references. initialize loads the session manager into
 * a static field shared by every delegate; onStart registers the timeout broadcast receiver, two
 * SDK state listeners and the compliance listener, and onStop removes them again. A timeout
 * reaches the callback either from the broadcast while in the foreground or when the SDK context
 * turns IDLE; with direct boot support the broadcast shows a closing dialog instead. All input
 * events funnel into notifyUserActivity, which pings the ListenerHub while login is allowed.
 */
package com.lanrilor.login;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.lanrilor.core.compliance.ComplianceTaskResult;
import com.lanrilor.core.compliance.ComplianceViolationActivity;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.state.SDKRunningState;

import app.support.AppResources;

import compliance.ComplianceResultListener;
import compliance.ComplianceProcessor;

import androidx.annotation.VisibleForTesting;

import sdk.prefs.SdkContextHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import app.sdk.auth.LegacySessionManager;
import app.sdk.auth.ListenerHub;
import app.sdk.auth.WatermarkUtils;
import app.sdk.auth.DialogHelper;

import app.koin.KoinSetup;
import app.util.Logger;

import app.session.SessionManager;

import app.login.ui.ProgressDialogFragment;

import feedback.ShakeScreenshotManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.koin.java.KoinJavaComponent;

public class SDKBaseActivityDelegate implements ComplianceResultListener {

    /**
     * Weak so the delegate doesn't keep a destroyed activity alive; getContext returns from it,
     * and getAppContext needs the activity to still exist.
     */
    public final WeakReference<Activity> activityRef;
    public static final String TAG = "SDKBaseActivityDelegate";
    /**
     * Static, so the session manager loaded by the latest initialize call is shared by all
     * delegates and read by the running state listener through getStaticAuthManager.
     * lockAndValidateSession, logout, changePasscode and onResume use it without a null check and
     * need initialize to have run.
     */
    public static LegacySessionManager authManager;

    public SDKBaseActivityDelegate(Activity activity) {
        // The single-argument form casts the activity to TimeoutCallback, so it throws
        // ClassCastException for an activity that doesn't implement it.
        this(activity, (TimeoutCallback) activity);
    }

    public static String CLOSING_DIALOG_TAG = "CLOSING_DIALOG";

    public SDKBaseActivityDelegate(Activity activity, TimeoutCallback callback) {
        activityRef = new WeakReference<Activity>(activity);
        callbackRef = new WeakReference<TimeoutCallback>(callback);
    }

    /**
     * Set true at the end of a permitted onResume and false in onPause; the timeout broadcast and
     * both dialogs are only acted on while it is true.
     */
    public boolean inForeground = false;
    /**
     * Set by startLauncher and never cleared in this class, so once set isLoginAllowed stays false
     * for this delegate.
     */
    public boolean locked = false;
    public ProgressDialogFragment closingDialog;
    public final WeakReference<TimeoutCallback> callbackRef;

    public BroadcastReceiver timeOutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context,
                              Intent intent) {
            // Only the authentication timeout action is handled, and only while in the foreground;
            // a background delegate ignores it.
            if ("com.lanrilor.core.AUTHENTICATION_TIME_OUT".equals(intent
                    .getAction())) {
                Logger.debug("SDKBaseActivityDelegate", "Login: timeout: time out broadcast received");

                if (isForeground(SDKBaseActivityDelegate.this)) {
                    if (SdkContextHolder.getContext().isDirectBootSupported()) {
                        showClosingDialogFor(SDKBaseActivityDelegate.this);
                    } else {
                        notifyTimeOutFor(SDKBaseActivityDelegate.this);
                    }
                }
            }
        }
    };

    public SDKContext.State.StateChangeListener contextStateListener = state -> onContextStateChanged(state);

    public SDKRunningState.StateChangeListener runningStateListener =
            new SDKRunningState.StateChangeListener() {
                @Override
                public void onStateChanged(SDKRunningState oldState, SDKRunningState newState) {
                    // USER_LOGIN marks the shared session invalid and the user logged out;
                    // INVALID_SYSTEM_TIME records the flag and shows the time dialog, which is
                    // skipped in the background and shown again by onResume while the flag stays
                    // set.
                    switch (newState) {
                        case USER_LOGIN:
                            if(getStaticAuthManager() != null) {
                                getStaticAuthManager().setSessionValid(false);
                                getStaticAuthManager().setUserLoggedIn(false);
                            }
                            break;
                        case INVALID_SYSTEM_TIME:
                            Logger.errorNoTag("HMAC error due to invalid system time");
                            setInvalidSystemTime(SDKBaseActivityDelegate.this, true);
                            showInvalidSystemTimeDialogFor(SDKBaseActivityDelegate.this);
                            break;
                        default:
                            break;
                    }
                }

            };
    /**
     * Stays true until a button of the invalid time dialog is pressed, so the dialog reappears on
     * every resume until then.
     */
    public boolean invalidSystemTime;

    /**
     * These static helpers let the anonymous listeners above act on the outer delegate.
     */
    public static boolean isForeground(SDKBaseActivityDelegate delegate) {
        return delegate.inForeground;
    }

    public static void showClosingDialogFor(SDKBaseActivityDelegate delegate) {
        delegate.showClosingDialog();
    }

    public static void notifyTimeOutFor(SDKBaseActivityDelegate delegate) {
        delegate.notifyTimeOut();
    }

    public static LegacySessionManager getStaticAuthManager() {
        return authManager;
    }

    public static boolean setInvalidSystemTime(SDKBaseActivityDelegate delegate, boolean invalidSystemTime) {
        delegate.invalidSystemTime = invalidSystemTime;
        return invalidSystemTime;
    }

    public static void showInvalidSystemTimeDialogFor(SDKBaseActivityDelegate delegate) {
        delegate.showInvalidSystemTimeDialog();
    }

    /**
     * Only the IDLE state triggers a timeout; every other state is ignored.
     */
    private void onContextStateChanged(SDKContext.State state) {
        switch (state) {
            case IDLE:
                notifyTimeOut();
                break;
            default:
                break;
        }
    }

    /**
     * Both dialog buttons clear the flag and set the running state back to NORMAL before
     * dismissing; Settings then opens the system date settings.
     */
    private void onSettingsClick(Activity activity, DialogInterface dialog, int which) {
        invalidSystemTime = false;
        SdkContextHolder.getContext().getStateManager().updateSdkRunningState(SDKRunningState.NORMAL);
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }

    private void onCancelClick(DialogInterface dialog, int which) {
        invalidSystemTime = false;
        SdkContextHolder.getContext().getStateManager().updateSdkRunningState(SDKRunningState.NORMAL);
        dialog.dismiss();
    }

    /**
     * Clears the session and starts login with the current activity; it does the same as
     * lockSession.
     */
    public void lockAndValidateSession() {
        authManager.clearSession();
        authManager.startLoginActivity(getContext());
    }

    @Deprecated
    public void lockSession() {
        authManager.clearSession();
        authManager.startLoginActivity(getContext());
    }

    public void logout() {
        // Logout is carried out by refreshSession on the session manager with the current
        // activity.
        authManager.refreshSession(getContext());
    }

    public void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        LegacySessionManager manager = authManager;
        if (manager != null) {
            manager.onActivityResult(requestCode, resultCode, data, getContext());
        }
    }

    /**
     * Replaces the static session manager with the instance Koin resolves, then applies the
     * screenshot block; savedInstanceState isn't used.
     */
    public void initialize(Bundle savedInstanceState) {
        authManager = KoinJavaComponent.get(LegacySessionManager.class);
        applySecureFlag();
    }

    public void onDestroy() {

    }

    public void onNewIntent(Intent intent) {
        showComplianceViolation();
    }

    public void onPause() {
        // Leaving the foreground first stops dialogs and timeout broadcasts from being acted on.
        // The session is marked not persisted and, if authenticated, its validity follows
        // isSessionActive; a closing dialog still shown is dismissed.
        inForeground = false;
        if (authManager != null) {
            authManager.setSessionPersisted(false);
            if (authManager.isAuthenticated())
                authManager.setSessionValid(authManager.isSessionActive());
        }
        if (closingDialog != null) {
            closingDialog.dismiss();
        }
    }

    public void onResume() {
        // When login isn't allowed the launcher starts and the rest is skipped, leaving
        // inForeground false.
        if (!isLoginAllowed()) {
            startLauncher();
            return;
        }

        showComplianceViolation();
        inForeground = true;

        if(invalidSystemTime) {
            showInvalidSystemTimeDialog();
        }

        // When shake-to-screenshot is enabled it is handed this activity on each resume.
        ShakeScreenshotManager manager = ShakeScreenshotManager.getInstance(getAppContext());
        if (manager.isEnabled()) {
            manager.setActivity(getContext());
        }

        // With direct boot support a new closing dialog is shown on every resume; otherwise the
        // session manager decides whether to show login for this activity.
        if (SdkContextHolder.getContext().isDirectBootSupported()) {
            showClosingDialog();
        } else {
            authManager.showLoginActivity(activityRef.get());
        }
    }

    public void onGenericMotion(@androidx.annotation.NonNull MotionEvent motionevent) {
        notifyUserActivity();
    }

    public void onKey(@androidx.annotation.NonNull KeyEvent keyevent) {
        notifyUserActivity();
    }

    public void onKeyShortcut(@androidx.annotation.NonNull KeyEvent keyevent) {
        notifyUserActivity();
    }

    /**
     * Skipped while login isn't allowed, so input on a locked or idle SDK doesn't reach the
     * ListenerHub listeners.
     */
    public final void notifyUserActivity() {
        if (!isLoginAllowed()) {
            return;
        }

        ListenerHub listenerHub = KoinSetup.get(ListenerHub.class);
        listenerHub.notifyListeners();
    }

    public void onTouch(@androidx.annotation.NonNull MotionEvent motionevent) {
        notifyUserActivity();
    }

    public void onTrackball(@androidx.annotation.NonNull MotionEvent motionevent) {
        notifyUserActivity();
    }

    public void onStart() {
        // Registration here and removal in onStop keep receiver and listeners active only between
        // start and stop; both sides must stay paired or a stopped activity would keep getting
        // timeouts and state changes.
        registerTimeOutReceiver();
        registerStateListeners();
        ComplianceProcessor.INSTANCE.addListener(this);
    }

    public void onStop() {
        unregisterTimeOutReceiver();
        unregisterStateListeners();
        ComplianceProcessor.INSTANCE.removeListener(this);
    }

    @Override
    public void onResults(@NonNull List<ComplianceTaskResult> list) {
        showComplianceViolation();
    }

    public final void notifyTimeOut() {
        // The callback is read from its weak reference without a null check, so it must still be
        // reachable.
        callbackRef.get().onTimeOut(this);
    }

    public final void registerTimeOutReceiver() {
        IntentFilter timeOutIntent = new IntentFilter(
                "com.lanrilor.core.AUTHENTICATION_TIME_OUT");

        LocalBroadcastManager.getInstance(getAppContext()).registerReceiver(
                timeOutReceiver, timeOutIntent);
        Logger.debugNoTag("Login: timeout: register time out receiver "+ getClass().getName());
    }

    public final void registerStateListeners() {
        SdkContextHolder.getContext().getStateManager().registerListener(contextStateListener);
        SdkContextHolder.getContext().getStateManager().registerListener(runningStateListener);
    }

    /**
     * Sets FLAG_SECURE (8192) on the window when the SDK isn't IDLE, data loss prevention is on
     * and screenshots aren't allowed; this class never clears the flag.
     */
    public final void applySecureFlag() {
        SDKContext context = SdkContextHolder.getContext();
        if (context.getState() != SDKContext.State.IDLE && context.getSdkConfiguration().getBoolean("DataLossPreventionV2", "EnableDataLossPrevention")
                && !context.getSdkConfiguration().getBoolean("DataLossPreventionV2", "EnableScreenshot")) {
            getContext().getWindow().setFlags(8192, 8192);
        }
    }

    /**
     * Does nothing when the activity is gone or in the background. Each call creates a new dialog
     * and keeps only the latest in closingDialog, which onPause dismisses; the FragmentActivity
     * cast is needed for the support fragment manager.
     */
    public final void showClosingDialog() {
        Activity activity = activityRef.get();
        if (activity == null || !inForeground) {
            return;
        }
        closingDialog = ProgressDialogFragment.newInstance(activity.getString(AppResources.StringRes.awsdk_closing));
        closingDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), CLOSING_DIALOG_TAG);
    }


    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public void showComplianceViolation() {
        // Starts the active violation screen from the application context whenever one is
        // reported; called on new intents, on resume and for each compliance result.
        Intent intent = ComplianceViolationActivity.getActiveViolationIntent();
        if (intent != null) {
            Logger.info("SDKBaseActivityDelegate", "show compliance violation screen");
            getAppContext().startActivity(intent);
        }
    }

    public final void showInvalidSystemTimeDialog() {
        Activity activity = activityRef.get();
        if (activity == null || !inForeground) {
            return;
        }
        // Skipped when the activity is gone or in the background; the Settings and Cancel buttons
        // route to onSettingsClick and onCancelClick, which both reset the invalid time state.
        DialogHelper.showDualButtonDialog(
                activity.getString(AppResources.StringRes.awsdk_hmac_error_invalid_system_time_title),
                activity.getString(AppResources.StringRes.awsdk_hmac_error_invalid_system_time_msg),
                activity,
                (dialog, which) -> onSettingsClick(activity, dialog, which),
                activity.getString(AppResources.StringRes.awsdk_action_settings),
                (dialog, which) -> onCancelClick(dialog, which),
                activity.getString(AppResources.StringRes.awsdk_dialog_cancel),
                false
        );
    }

    public void startLauncher() {
        // Locks this delegate first, so isLoginAllowed turns false even when the activity is gone
        // and no splash starts.
        locked = true;
        Activity context = getContext();

        if (context != null) {
            SessionManager.startSplashActivity(context);
        }
    }

    public final void unregisterTimeOutReceiver() {
        LocalBroadcastManager.getInstance(getAppContext()).unregisterReceiver(timeOutReceiver);
        Logger.debugNoTag("Login: timeout: unregister time out receiver " + getClass().getName());
    }

    public final void unregisterStateListeners() {
        SdkContextHolder.getContext().getStateManager().unRegisterListener(contextStateListener);
        SdkContextHolder.getContext().getStateManager().unRegisterListener(runningStateListener);
    }

    public boolean isDeviceRooted() {
        return inForeground;
    }

    public Context getAppContext() {
        return getContext().getApplicationContext();
    }

    public Activity getContext() {
        return activityRef.get();
    }

    public LegacySessionManager getAuthManager() {
        return authManager;
    }

    public boolean isEnrolled() {
        return authManager.isLocked();
    }

    public boolean isLoginAllowed() {
        // Allowed only when this delegate isn't locked, the SDK context isn't IDLE, and either the
        // stored authentication_mode is standAlone or the SDK service is connected. Example: mode
        // standAlone with no service gives true; any other mode with the service disconnected
        // gives false.
        return !locked && KoinSetup.get(SDKContext.class).getState() != SDKContext.State.IDLE && ("standAlone".equals(KoinSetup.get(SDKContext.class).getSecurePreferences().getString("authentication_mode", "")) || SDKManager.isServiceConnected());
    }

    public boolean isSessionValid() {
        try {
            // An SDK exception from the session manager is logged and reported as an invalid
            // session.
            return authManager.isUserLoggedIn();
        } catch (LanriLorSDKException e) {
            Logger.errorWithThrowable("SDKBaseActivityDelegate", "Error talking to anchor app", e);

        }
        return false;
    }



    /*
     * Shows the watermark on the current activity.
     */
    public void showWatermark() {
        KoinSetup.get(WatermarkUtils.class).showWatermark(activityRef.get());
    }

    public void changePasscode() {
        authManager.startSession(getContext());
    }

    /**
     * Implemented by the hosting activity; notifyTimeOut calls it with this delegate.
     */
    public interface TimeoutCallback {
        void onTimeOut(SDKBaseActivityDelegate delegate);
    }
}
