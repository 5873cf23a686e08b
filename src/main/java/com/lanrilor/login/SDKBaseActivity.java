/*
 * Base activity that hands its lifecycle callbacks, activity results and every dispatched input
 * event to an SDKBaseActivityDelegate, so screens built on it share session, timeout and
 * compliance handling. onCreate must run first because it creates the delegate and calls
 * initialize, which loads the shared session manager; every other override uses the delegate
 * without a null check. Input events are reported before the normal dispatch, so each touch or key
 * counts as user activity. The class also answers the delegate's timeout callback and reacts to
 * the location permission result by driving the geofencing manager.
 */
package com.lanrilor.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilor.sdk.context.SDKContext;

import app.koin.KoinSetup;
import app.util.Logger;

import geofencing.GeofencingManager;

import androidx.annotation.NonNull;

public class SDKBaseActivity extends AppCompatActivity implements SDKBaseActivityDelegate.TimeoutCallback {

    private static final String TAG = "SDKBaseActivity";
    /**
     * Public and only created in onCreate when still null, so a delegate assigned before onCreate
     * is kept and initialized instead of replaced.
     */
    public SDKBaseActivityDelegate mSDKBaseActivityDelegate;

    public void changePasscode() {
        mSDKBaseActivityDelegate.changePasscode();
    }

    /**
     * Each dispatch override reports user activity to the delegate first, then returns the
     * platform's dispatch result unchanged; the delegate never consumes the event.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionevent) {
        mSDKBaseActivityDelegate.onGenericMotion(motionevent);
        return super.dispatchGenericMotionEvent(motionevent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyevent) {
        mSDKBaseActivityDelegate.onKey(keyevent);
        return super.dispatchKeyEvent(keyevent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyevent) {
        mSDKBaseActivityDelegate.onKeyShortcut(keyevent);
        return super.dispatchKeyShortcutEvent(keyevent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        mSDKBaseActivityDelegate.onTouch(motionevent);
        return super.dispatchTouchEvent(motionevent);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionevent) {
        mSDKBaseActivityDelegate.onTrackball(motionevent);
        return super.dispatchTrackballEvent(motionevent);
    }

    /**
     * Returns the delegate's isDeviceRooted result, which is its inForeground flag: true from a
     * permitted delegate onResume until its onPause.
     */
    public boolean isInForeground() {
        return mSDKBaseActivityDelegate.isDeviceRooted();
    }

    public boolean isSessionValid() {
        return mSDKBaseActivityDelegate.isSessionValid();
    }

    public void lockAndvalidateSession() {
        mSDKBaseActivityDelegate.lockAndValidateSession();
    }

    @Deprecated
    public void lockSession() {
        mSDKBaseActivityDelegate.lockSession();
    }

    public void logout() {
        mSDKBaseActivityDelegate.logout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first; the delegate then passes the result on only when a session
        // manager has been loaded.
        super.onActivityResult(requestCode, resultCode, data);
        mSDKBaseActivityDelegate.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.verbose(TAG, "SITHSDKBaseActivity onCreate");
        if (mSDKBaseActivityDelegate == null)
            mSDKBaseActivityDelegate = new SDKBaseActivityDelegate(this);
        // initialize fetches the session manager and may set the secure window flag, so it must
        // run before any other delegate call.
        mSDKBaseActivityDelegate.initialize(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.verbose(TAG, "SITHSDKBaseActivity onDestroy");
        // The delegate's onDestroy is empty; its receivers and listeners were already removed in
        // onStop.
        mSDKBaseActivityDelegate.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mSDKBaseActivityDelegate.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.verbose(TAG, "SITHSDKBaseActivity onPause");
        mSDKBaseActivityDelegate.onPause();
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 500 is handled here; other codes only reach the super call. Only the
        // first permission's result is read. Granted starts a geofencing check with true; a denial
        // that needs no rationale asks for settings; any other denial, or an empty result as
        // Android gives when the request is interrupted, checks with false.
        if (requestCode == 500) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    GeofencingManager.getInstance().checkGeofencing(true, this, true);
                } else {
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        GeofencingManager.getInstance().notifySettingsRequired();
                    } else {
                        GeofencingManager.getInstance().checkGeofencing(false, this, true);
                    }
                }
            } else {
                GeofencingManager.getInstance().checkGeofencing(false, this, true);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.verbose(TAG, "SITHSDKBaseActivity onResume");
        // The delegate's onResume runs first; when it redirects to the launcher it sets its locked
        // flag, which makes isLoginAllowed false so geofencing isn't started on that resume.
        mSDKBaseActivityDelegate.onResume();
        if (mSDKBaseActivityDelegate.isLoginAllowed() && KoinSetup.get(SDKContext.class).getSdkConfiguration().getBoolean(
                "GeofencingSettingsV2", "EnableGeofencing")) {
            GeofencingManager.getInstance().startGeofencing(this);
        }
        // The base showWatermark returns false, so only a subclass that overrides it gets the
        // watermark.
        if (showWatermark()) {
            mSDKBaseActivityDelegate.showWatermark();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.verbose(TAG, "SITHSDKBaseActivity onStart");
        mSDKBaseActivityDelegate.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.verbose(TAG, "SITHSDKBaseActivity onStop");
        mSDKBaseActivityDelegate.onStop();
    }

    @Override
    public void onTimeOut(SDKBaseActivityDelegate activityDelegate) {
        Logger.debug(TAG,"Login: timeout: timeout called on "+getClass().getName());
        // Without a loaded session manager nothing can be locked or cleaned, so the timeout is
        // ignored. An invalid session is cleared and the login screen started through the
        // delegate; a valid one only has the session manager run cleanup.
        if(activityDelegate.getAuthManager()==null){
            return;
        }
        if(!isSessionValid()){
            Logger.debugNoTag("Login: timeout: session is not valid, validating now");
            lockAndvalidateSession();
        } else {
            activityDelegate.getAuthManager().cleanup();
        }
    }

    /*
     * Returns true if the watermark should be displayed, else false.
     */
    public boolean showWatermark() {
        return false;
    }

    /**
     * Marks the delegate locked and starts the splash activity when the activity still exists.
     */
    public void startLauncherActivity() {
        mSDKBaseActivityDelegate.startLauncher();
    }
}
