/*
 * Every ActivityDelegate call goes one-to-one to a single SDKBaseActivityDelegate. That delegate
 * is built with this object as its timeout callback, so the SDK reports timeouts back to
 * onTimeOut. Readiness is read through SdkContextHolder, not from the activity.
 */
package app.injectors

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.lanrilor.login.SDKBaseActivityDelegate
import com.lanrilor.sdk.context.SDKContext
import sdk.prefs.SdkContextHolder

/**
 * Hands the activity's callbacks to the SDK's activity delegate. The app is ready once the SDK
 * context has left IDLE. A timeout locks an invalid session, as SDKBaseActivity does.
 */
class DefaultActivityDelegate(activity: Activity) : ActivityDelegate,
    SDKBaseActivityDelegate.TimeoutCallback {

    /**
     * Passing this wires onTimeOut into the SDK delegate at construction, so the activity must
     * already exist when this class is made.
     */
    private val sdkDelegate = SDKBaseActivityDelegate(activity, this)

    override fun onTimeOut(delegate: SDKBaseActivityDelegate) {
        // With no auth manager a timeout does nothing.
        val authManager = delegate.authManager ?: return
        if (!delegate.isSessionValid) {
            delegate.lockAndValidateSession()
        } else {
            // A session that is still valid is not locked; only the auth manager is cleaned up.
            authManager.cleanup()
        }
    }

    /**
     * Any SDK state other than IDLE counts as ready.
     */
    override fun isAppReady(): Boolean = SdkContextHolder.getContext().state != SDKContext.State.IDLE

    override fun dispatchGenericMotionEvent(ev: MotionEvent) = sdkDelegate.onGenericMotion(ev)

    override fun dispatchKeyEvent(event: KeyEvent) = sdkDelegate.onKey(event)

    override fun dispatchKeyShortcutEvent(event: KeyEvent) = sdkDelegate.onKeyShortcut(event)

    override fun dispatchTouchEvent(ev: MotionEvent) = sdkDelegate.onTouch(ev)

    override fun dispatchTrackballEvent(ev: MotionEvent) = sdkDelegate.onTrackball(ev)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        sdkDelegate.forwardActivityResult(requestCode, resultCode, data)

    /**
     * onCreate maps to initialize, not to a method of the same name.
     */
    override fun onCreate(savedInstanceState: Bundle?) = sdkDelegate.initialize(savedInstanceState)

    override fun onDestroy() = sdkDelegate.onDestroy()

    override fun onNewIntent(intent: Intent) = sdkDelegate.onNewIntent(intent)

    override fun onPause() = sdkDelegate.onPause()

    override fun onResume() = sdkDelegate.onResume()

    override fun onStart() = sdkDelegate.onStart()

    override fun onStop() = sdkDelegate.onStop()
}
