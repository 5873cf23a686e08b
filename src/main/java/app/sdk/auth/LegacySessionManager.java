package app.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrilor.sdk.LanriLorSDKException;

import app.session.SessionManager;

import androidx.annotation.WorkerThread;

/**
 * Every method forwards to the one SessionManager looked up at construction, and this class keeps
 * no session state of its own.
 */
@Deprecated
public class LegacySessionManager {

    /**
     * This field is public and not final, so callers can swap the delegate, and all later calls go
     * to whatever instance is stored here.
     */
    public SessionManager sessionDelegate;
    public static final String TIME_OUT_ACTION = "com.lanrilor.core.AUTHENTICATION_TIME_OUT";

    public LegacySessionManager(Context context) {
        // The context is used only for this lookup and is not kept.
        sessionDelegate = SessionManager.getsSdkSessionDelegate(context);
    }

    public void reset() {
        sessionDelegate.resetTimer();
    }

    /*
    * Forwards the activity result to the session delegate
    */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity context) {
        // The calling activity is handed on unchanged so the delegate can act on it.
        sessionDelegate.onActivityResult(requestCode, resultCode, data, context);

    }

    /*
    * Initialize and start the session
    */
    @WorkerThread
    public void startSession(Context context) {
        sessionDelegate.startSession(context);
    }

    /*
    * Checks if an active session is active or not
    */
    public boolean isSessionActive() {
        return sessionDelegate.isSessionAuthenticated();
    }

    /*
    * Call to clear the session
    */
    public void clearSession() {
        sessionDelegate.lockSession();
    }

    /*
    * To show the login screen
    */
    public void showLoginActivity(Activity activity) {
        sessionDelegate.resumeSession(activity);
    }

    /*
    * Returns the SSO mode authentication
    */
    public String getAuthenticationMode() {
        return sessionDelegate.getAuthenticationMode();
    }

    /*
    * Sync session
    */
    public void cleanup() {
        sessionDelegate.syncSession();

    }

    public void refreshSession(Context context) {
        sessionDelegate.logout(context);

    }

    /*
     * Sets whether the session is persisted
     */
    public void setSessionPersisted(boolean persist) {
        sessionDelegate.setSessionPersisted(persist);
    }

    /*
     * returns true if app is locked else false.
     */
    public boolean isLocked() { return !sessionDelegate.isSessionActive();
    }

    /*
     * Returns true if user login success else false.
     */
    public boolean isUserLoggedIn() throws LanriLorSDKException {
        // Callers must handle the checked SDK exception, which this class passes on rather than
        // catching.
        return !sessionDelegate.needsLogin();
    }

    public void startLoginActivity(Activity activity) {
        sessionDelegate.routeSsoAuthentication(activity);
    }

    /*
   * Checks if an active session is active or not
   */
    public boolean isAuthenticated() { return sessionDelegate.isSessionActive(); }

    public int getSessionTimeout() { return sessionDelegate.getAuthType();}

    public void setSessionValid(boolean isSessionPersisted) { sessionDelegate.setSessionValid(isSessionPersisted); }

    public void setUserLoggedIn(boolean isUserLoggedIn) { sessionDelegate.setUserLoggedIn(isUserLoggedIn); }


    public void invalidate() {
        sessionDelegate.onAuthenticationTimeout();
    }
}
