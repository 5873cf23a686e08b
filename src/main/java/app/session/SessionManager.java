package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanrilor.login.ui.activity.SDKSplashActivity;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.integration.app.AppState;

import app.util.Logger;
import sdk.config.CustomConfiguration;
import sdk.prefs.SdkContextHolder;
import solrodor.di.ObjectGraphController;

/**
 * The SDK session of the process: whether the user is logged in and the session is unlocked, and
 * the inactivity timer that locks it. The timeout is the console's passcode timeout
 * (PasscodePoliciesV2 / PasscodeTimeout, in minutes; 0 or unset never times out). A timeout locks
 * the session and sends {@link #TIME_OUT_ACTION} through LocalBroadcastManager, which the SDK
 * activities answer by showing the login again. Logging in again goes through the SDK's splash
 * activity. The app's lock state (AppState, in the app's graph) follows the session.
 */
public class SessionManager {

    private static final String TAG = "SessionManager";
    public static final String TIME_OUT_ACTION = "com.lanrilor.core.AUTHENTICATION_TIME_OUT";
    private static final String PASSCODE_POLICIES = "PasscodePoliciesV2";

    private static volatile SessionManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeoutTask = this::onAuthenticationTimeout;

    private volatile boolean sessionActive;
    private volatile boolean sessionValid = true;
    private volatile boolean sessionPersisted;
    private volatile boolean userLoggedIn;
    private volatile boolean startMainActivity = true;
    private volatile boolean loginPending;

    protected SessionManager(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The session manager of the process, made on first use. */
    @NonNull
    public static SessionManager getOrCreate(@NonNull Context context) {
        SessionManager current = instance;
        if (current == null) {
            synchronized (SessionManager.class) {
                current = instance;
                if (current == null) {
                    current = new SessionManager(context);
                    instance = current;
                }
            }
        }
        return current;
    }

    /** The session manager the SDK's session facades forward to: the one of the process. */
    @NonNull
    public static SessionManager getsSdkSessionDelegate(@NonNull Context context) {
        return getOrCreate(context);
    }

    /** Starts the SDK's splash activity, which leads through login, in a task of its own. */
    public static void startSplashActivity(@NonNull Context context) {
        Intent intent = new Intent(context, SDKSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Starts the session: an authenticated session gets a fresh inactivity timer; otherwise the
     * user is sent to log in.
     */
    @WorkerThread
    public void startSession(@NonNull Context context) {
        if (isSessionAuthenticated()) {
            resetTimer();
        } else {
            startSplashActivity(context);
        }
    }

    /** Marks the session as logged in and unlocked, and starts its inactivity timer. */
    public void setSessionActive() {
        loginPending = false;
        sessionActive = true;
        sessionValid = true;
        userLoggedIn = true;
        resetTimer();
        ObjectGraphController.getGraph().getAppState().set(AppState.State.Unlocked);
    }

    /** An authentication screen is about to be shown: a login is pending until the session is active. */
    public void prepareAuth() {
        handler.removeCallbacks(timeoutTask);
        loginPending = true;
    }

    /** Whether a login was prepared and has not completed yet. */
    public boolean isLoginPending() {
        return loginPending;
    }

    /** Whether a completed login goes on to the app's main activity. */
    public void setStartMainActivity(boolean start) {
        startMainActivity = start;
    }

    public boolean shouldStartMainActivity() {
        return startMainActivity;
    }

    /** Restarts the inactivity timer; with no timeout configured there is no timer. */
    public void resetTimer() {
        handler.removeCallbacks(timeoutTask);
        if (!sessionActive) {
            return;
        }
        int minutes = getAuthType();
        if (minutes > 0) {
            handler.postDelayed(timeoutTask, minutes * 60_000L);
        }
    }

    /** Hands an activity result of the login screens on: a successful one activates the session. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        if (resultCode == Activity.RESULT_OK) {
            setSessionActive();
        } else if (!isSessionAuthenticated() && activity != null) {
            routeSsoAuthentication(activity);
        }
    }

    public boolean isSessionAuthenticated() {
        return sessionActive && sessionValid;
    }

    public boolean isSessionActive() {
        return sessionActive;
    }

    /** Locks the session: the user has to log in again. */
    public void lockSession() {
        handler.removeCallbacks(timeoutTask);
        sessionActive = false;
        Logger.debug(TAG, "Session locked");
        ObjectGraphController.getGraph().getAppState().set(AppState.State.Locked);
    }

    /** Continues the session from activity: the login when it is locked, else a fresh timer. */
    public void resumeSession(@NonNull Activity activity) {
        if (isSessionAuthenticated()) {
            resetTimer();
        } else {
            routeSsoAuthentication(activity);
        }
    }

    /** Sends the user from activity to the SDK's login. */
    public void routeSsoAuthentication(@NonNull Activity activity) {
        Intent intent = new Intent(activity, SDKSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * "SSO" when the console enables single sign-on for SDK apps (PasscodePoliciesV2 /
     * EnableSingleSignOn), else "APP".
     */
    @NonNull
    public String getAuthenticationMode() {
        return Boolean.parseBoolean(setting("EnableSingleSignOn")) ? "SSO" : "APP";
    }

    /** The session timeout in minutes (PasscodePoliciesV2 / PasscodeTimeout), 0 when unset. */
    public int getAuthType() {
        try {
            String value = setting("PasscodeTimeout");
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Restarts the timer of an authenticated session so both agree with the current settings. */
    public void syncSession() {
        if (isSessionAuthenticated()) {
            resetTimer();
        } else {
            handler.removeCallbacks(timeoutTask);
        }
    }

    /** Ends the session and the login: the next start goes through login. */
    public void logout(@NonNull Context context) {
        userLoggedIn = false;
        lockSession();
    }

    public void setSessionPersisted(boolean persist) {
        sessionPersisted = persist;
    }

    public boolean isSessionPersisted() {
        return sessionPersisted;
    }

    public void setSessionValid(boolean valid) {
        sessionValid = valid;
        if (!valid) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    public void setUserLoggedIn(boolean loggedIn) {
        userLoggedIn = loggedIn;
    }

    public boolean isUserLoggedIn() {
        return userLoggedIn;
    }

    /** Whether one of the process's activities is started. */
    public boolean isAppInForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Whether the user has to log in: the session is locked or nobody is logged in.
     *
     * @throws LanriLorSDKException while the SDK context is not initialized
     */
    public boolean needsLogin() throws LanriLorSDKException {
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_MANAGER_MUST_INIT_FIRST);
        }
        return !userLoggedIn || !isSessionAuthenticated();
    }

    /** The session timed out: it is locked and the SDK activities are told. */
    public void onAuthenticationTimeout() {
        Logger.debug(TAG, "Session timed out");
        lockSession();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(TIME_OUT_ACTION));
    }

    private static String setting(String key) {
        try {
            CustomConfiguration config = SdkContextHolder.getContext().getSdkConfiguration();
            return config == null ? null : config.getValue(PASSCODE_POLICIES, key);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Unable to read " + key, e);
            return null;
        }
    }
}
