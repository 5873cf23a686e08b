package com.lanrilor.integration.app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.injectors.IntentQueue
import app.injectors.ExceptionUtils
import javax.inject.Inject

/**
 * Base class for widgets that ensures that they are only displayed and updated when the container
 * app is unlocked.  `WidgetProvider`s for an integrated app should always sub class
 * this class.  Subclasses can choose to override `handleReceive` instead of `onReceive` or
 * `onWidgetsUpdated` instead of `onUpdate`.  Handling these callbacks instead will ensure that the
 * callback methods are only called when the app is unlocked.
 */
abstract class LockSafeAppWidgetProvider : AppWidgetProvider() {

    /**
     * Both fields must be injected before the first broadcast, because onReceive reads appState at
     * once and an unset lateinit throws.
     */
    @Inject
    lateinit var appState: AppState
    @Inject
    lateinit var intentQueue: IntentQueue

    /**
     * Starts locked and is refreshed only in onReceive. The other callbacks act on the state read
     * at the latest broadcast.
     */
    private var locked: Boolean = true

    final override fun onReceive(context: Context?, intent: Intent?) {
        // AppWidgetProvider dispatches to onUpdate, onDeleted and onAppWidgetOptionsChanged from
        // its onReceive. That happens only through handleReceive, so while locked none of them run
        // unless a subclass calls them.
        locked = appState.get() == AppState.State.Locked
        if (!locked) {
            handleReceive(context, intent)
        }
    }

    open fun handleReceive(context: Context?, intent: Intent?) {
        // An override that skips this super call also stops every onWidgets callback.
        super.onReceive(context, intent)
    }

    final override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?,
                                appWidgetIds: IntArray?) {
        // The framework handling always runs; only the subclass hook depends on the lock state.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (!locked) {
            onWidgetsUpdated(context, appWidgetManager, appWidgetIds)
        }
    }

    open fun onWidgetsUpdated(context: Context?, appWidgetManager: AppWidgetManager?,
                              appWidgetIds: IntArray?) {
        // Override in subclass
    }

    final override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Deletions seen while locked are queued with their widget ids rather than dropped.
        if (locked) {
            val intent = Intent()
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            intentQueue.enqueue(ExceptionUtils(intent))
        } else {
            onWidgetsDeleted(context, appWidgetIds)
        }
    }

    open fun onWidgetsDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Override in subclass
    }

    final override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?,
                                                 appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (!locked) {
            onWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        }
    }

    open fun onWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?,
                                    appWidgetId: Int, newOptions: Bundle?) {
        // Override in subclass
    }
}
