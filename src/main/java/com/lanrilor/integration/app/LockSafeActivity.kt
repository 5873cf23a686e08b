/*
 * Base activity that runs its subclass hooks only once the ActivityDelegate created in onCreate
 * reports the app ready. If the app is not ready, onCreate stores the launching intent in
 * ActivityIntents under the concrete class and finishes. A later ready creation of that class
 * takes the intent back and passes it to onIntentReceived. Each lifecycle callback and input
 * dispatch is forwarded to the delegate, and the onApp* hooks fire only while isAppReady is true.
 * Coroutines launched from this scope share one job, which onDestroy cancels.
 */
package com.lanrilor.integration.app

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.annotation.Keep
import androidx.annotation.CallSuper
import com.lanrilor.integration.sdk.DisplayPrivacyDialog
import dagger.android.DispatchingAndroidInjector
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import app.injectors.ActivityDelegate
import integration.ActivityIntents
import app.injectors.DefaultActivityDelegate
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.factory2.PrivacyHelper

abstract class LockSafeActivity : AppCompatActivity(), CoroutineScope, HasAndroidInjector {

    //region Injected class members

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var privacyHelper: PrivacyHelper
    //endregion

    //region Member variables
    lateinit var activityDelegate: ActivityDelegate
    /**
     * Parent of every coroutine launched through this scope, so cancelling it in onDestroy cancels
     * any that are still pending.
     */
    private val job = Job()
    //endregion Member variables

    //region Overridden

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    override fun androidInjector() = androidInjector

    //endregion Overridden

    //region Open methods

    open fun createActivityDelegate() : ActivityDelegate = DefaultActivityDelegate(this)

    /**
     * Receives the intent stored by an earlier not-ready launch of this class, after onAppReady
     * has run. The default ignores it.
     */
    open fun onIntentReceived(savedInstanceState: Bundle?, intent: Intent) = Unit
    /**
     * Called from onCreate once the app is ready, after injection and the base onCreate have run.
     */
    @CallSuper
    open fun onAppReady(savedInstanceState: Bundle?) {
        // Overrides must call super, as @CallSuper requires, or this privacy check is skipped.
        showPrivacyDialogIfNeeded()
    }

    open fun onAppDestroyed() = Unit
    open fun onAppPaused() = Unit
    open fun onAppPostCreate(savedInstanceState: Bundle?) = Unit
    open fun onAppPostResume() = Unit
    @CallSuper
    open fun onAppResumed() = Unit
    open fun onAppStarted() = Unit
    open fun onAppStopped() = Unit

    //endregion Open methods

    //region Overridden
    override fun dispatchGenericMotionEvent(ev: MotionEvent): Boolean {
        // The delegate sees each event first. Its return value is ignored, and the result comes
        // from the framework's own dispatch.
        activityDelegate.dispatchGenericMotionEvent(ev)
        return super.dispatchGenericMotionEvent(ev)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        activityDelegate.dispatchKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    @SuppressLint("RestrictedApi")
    override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        activityDelegate.dispatchKeyShortcutEvent(event)
        return super.dispatchKeyShortcutEvent(event)
    }
    
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        activityDelegate.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchTrackballEvent(ev: MotionEvent): Boolean {
        activityDelegate.dispatchTrackballEvent(ev)
        return super.dispatchTrackballEvent(ev)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super, so the framework handles the result before the delegate sees it.
        activityDelegate.onActivityResult(requestCode, resultCode, data)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Created first because every later callback, including those on the not-ready path, reads
        // activityDelegate. An override of createActivityDelegate runs before injection, so it
        // can't use injected members.
        activityDelegate = createActivityDelegate()

        if(!activityDelegate.isAppReady) {
            // Keyed by the concrete subclass, so a later launch of the same activity picks this
            // intent up. A second not-ready launch overwrites the first.
            ActivityIntents.intents()[this::class] = intent

            // super.onCreate must still run before finish(), because an activity that skips it
            // fails with an exception.
            super.onCreate(savedInstanceState)
            finish()

            return
        }

        // The delegate's onCreate runs before injection and before the framework's onCreate.
        activityDelegate.onCreate(savedInstanceState)

        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        // Runs after injection and super.onCreate, so privacyHelper is set and subclasses may
        // build their views here.
        onAppReady(savedInstanceState)

        // remove both fetches and clears the stored intent, so it is delivered only once. With
        // nothing stored, onIntentReceived is not called.
        ActivityIntents.intents().remove(this::class)?.let {
            onIntentReceived(savedInstanceState, it)
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        activityDelegate.onDestroy()

        if(activityDelegate.isAppReady) {
            onAppDestroyed()
        }

        // Cancelled on every destroy, even when the app was never ready.
        job.cancel()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        activityDelegate.onNewIntent(intent)
    }

    final override fun onPause() {
        super.onPause()
        activityDelegate.onPause()

        // On the not-ready path the activity is finishing. The delegate's callbacks still run, but
        // these hooks stay silent.
        if(activityDelegate.isAppReady) {
            onAppPaused()
        }
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (activityDelegate.isAppReady) {
            onAppPostCreate(savedInstanceState)
        }
    }

    final override fun onPostResume() {
        super.onPostResume()

        if(activityDelegate.isAppReady) {
            onAppPostResume()
        }
    }

    final override fun onResume() {
        super.onResume()

        activityDelegate.onResume()

        if(activityDelegate.isAppReady) {
            onAppResumed()
        }
    }

    final override fun onStart() {
        super.onStart()

        activityDelegate.onStart()

        if(activityDelegate.isAppReady) {
            onAppStarted()
        }
    }

    final override fun onStop() {
        super.onStop()
        activityDelegate.onStop()

        if(activityDelegate.isAppReady) {
            onAppStopped()
        }
    }
    //endregion Overridden

    //region Public methods
    fun showPrivacyDialogForConfigChange():Job = launch {

        // Runs on a Default dispatcher thread, not on the main thread.
        val showPrivacyDialog = privacyHelper.validateConfigAndGetPrivacyDialogDisplaySetting()

        // Compared by ordinal, so only DISPLAY_FOR_ALL_USERS starts the privacy flow. Any other
        // value does nothing.
        if(showPrivacyDialog==DisplayPrivacyDialog.DISPLAY_FOR_ALL_USERS.ordinal) {
            privacyHelper.startPrivacy()
        }
    }

//endregion Public methods

    //region Private methods
    private fun showPrivacyDialogIfNeeded() {
       if (privacyHelper.shouldShowPrivacyDialogForConfigChange()) {
        showPrivacyDialogForConfigChange()
        // Cleared right after the launch, without waiting for the coroutine. Later onAppReady
        // calls therefore don't launch again while the check is still running.
        privacyHelper.setShowPrivacyDialogOnConfigChange(false)
        }
    }
    //endregion Private methods
    
    companion object {
        @Keep
        @JvmStatic
        fun warmUp() = Unit
    }
}
