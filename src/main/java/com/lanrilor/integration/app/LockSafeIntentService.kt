package com.lanrilor.integration.app

import android.app.IntentService
import android.content.Intent
import android.os.IBinder
import dagger.android.AndroidInjection
import app.injectors.IntentMessage
import app.injectors.IntentQueue
import javax.inject.Inject

/**
 * A lock safe IntentService.  When the application is locked, intents handled by the service are
 * put in the intent queue instead of being handled; when it is unlocked they are passed to
 * handleIntent.
 *
 * Note that the binding interface does NOT queue intents
 */
abstract class LockSafeIntentService(name: String?) : IntentService(name) {

    //region Injected class members

    @Inject lateinit var intentQueue: IntentQueue
    @Inject lateinit var appState: AppState
    //endregion Injected class members

    //region Member properties

    private var appLocked : Boolean = false
    //endregion Member properties

    //region Overridden

    open fun handleOnBind(intent: Intent?): IBinder? = null
    /**
     * While locked, binding falls back to IntentService's onBind, which returns null, and the bind
     * request is not queued.
     */
    final override fun onBind(intent: Intent?): IBinder? = if(appLocked) super.onBind(intent) else handleOnBind(intent)

    open fun handleOnCreate() = Unit
    final override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()

        // The lock state is captured once at creation. If the app unlocks later, intents keep
        // being queued until the service is recreated.
        appLocked = appState.get() == AppState.State.Locked

        if (!appLocked) {
            handleOnCreate()
        }
    }

    abstract fun handleIntent(intent: Intent?)

    final override fun onHandleIntent(intent: Intent?) {
        // A null intent is dropped without being queued.
        if(intent != null) {
            if (appLocked) {
                // The app replays queued intents when the state becomes Unlocked.
                intentQueue.enqueue(IntentMessage(intent))
            } else {
                handleIntent(intent)
            }
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int  =
        super.onStartCommand(intent, flags, startId)

    //endregion //Overridden
}
