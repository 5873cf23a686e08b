/*
 * Each call is one-way and returns nothing, so an implementation cannot tell the activity whether
 * an input event was consumed; the activity has to decide that itself.
 */
package app.injectors

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import app.state.AppReadyCheck

/**
 * Receives the lifecycle callbacks and input events of a LockSafeActivity.
 */
interface ActivityDelegate : AppReadyCheck {
    fun dispatchGenericMotionEvent(ev: MotionEvent)
    fun dispatchKeyEvent(event: KeyEvent)
    fun dispatchKeyShortcutEvent(event: KeyEvent)
    fun dispatchTouchEvent(ev: MotionEvent)
    fun dispatchTrackballEvent(ev: MotionEvent)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    /**
     * The saved state is null on a fresh launch and holds the earlier state after a restore.
     */
    fun onCreate(savedInstanceState: Bundle?)
    fun onDestroy()
    fun onNewIntent(intent: Intent)
    fun onPause()
    fun onResume()
    fun onStart()
    fun onStop()
}
