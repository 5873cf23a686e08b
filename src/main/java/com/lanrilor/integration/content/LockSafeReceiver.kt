/*
 * A base receiver that injects its dependencies on every broadcast. It passes the intent to
 * subclasses only when the app state is Unlocked, and otherwise wraps a non-null intent and queues
 * it.
 */
package com.lanrilor.integration.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.injectors.ExceptionUtils
import app.injectors.IntentQueue
import com.lanrilor.integration.app.AppState
import dagger.android.AndroidInjection
import javax.inject.Inject

abstract class LockSafeReceiver : BroadcastReceiver() {

    @Inject
    lateinit var appState: AppState

    @Inject
    lateinit var intentQueue: IntentQueue

    open fun onUnlockedReceive(context: Context, intent: Intent?) {
    }

    final override fun onReceive(context: Context, intent: Intent?) {
        // Injection has to run first, because reading the lateinit fields before they are set
        // throws.
        AndroidInjection.inject(this, context)

        if (appState.get() == AppState.State.Unlocked) {
            onUnlockedReceive(context, intent)
        } else {
            // In any state other than Unlocked, a null intent is dropped.
            intent?.apply {
                intentQueue.enqueue(ExceptionUtils(this))
            }
        }
    }
}
