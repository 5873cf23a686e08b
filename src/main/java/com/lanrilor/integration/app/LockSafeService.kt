/*
 * Base service whose subclass handlers run only if the app was unlocked when the service was
 * created. onCreate reads AppState once into appLocked, and that value decides every later
 * callback for this instance. While locked, each start intent goes into the IntentQueue and the
 * service stops itself. Binding returns no binder and unbinding reports false. handleOnCreate and
 * handleOnDestroy are both skipped, so they stay paired.
 */
package com.lanrilor.integration.app

import android.app.Service
import android.content.Intent
import android.os.IBinder
import dagger.android.DaggerService
import dagger.android.AndroidInjection
import app.injectors.IntentMessage
import app.injectors.IntentQueue
import javax.inject.Inject

abstract class LockSafeService : DaggerService() {

    //region Injected class members

    @Inject lateinit var appState: AppState
    @Inject lateinit var intentQueue: IntentQueue
    //endregion Injected class members

    //region Member properties

    private var appLocked : Boolean = false
    //endregion Member properties

    //region Overridden

    open fun handleOnBind(intent: Intent?): IBinder? = null
    final override fun onBind(intent: Intent?): IBinder? = if(appLocked) null else handleOnBind(intent)

    open fun handleOnCreate() = Unit
    final override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()

        // Read only once. A later unlock doesn't change this instance; it takes effect for the
        // next instance created.
        appLocked = appState.get() == AppState.State.Locked

        if (!appLocked) {
            handleOnCreate()
        }
    }

    open fun handleOnDestroy() = Unit
    final override fun onDestroy() {
        super.onDestroy()

        if (!appLocked) {
            handleOnDestroy()
        }
    }

    open fun handleOnStartCommand(intent: Intent?, flags : Int, startId: Int) : Int = Service.START_STICKY

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        return if(appLocked) {
            // a sticky restart delivers no intent, so there is nothing to queue
            intent?.let { intentQueue.enqueue(IntentMessage(it)) }
            stopSelf()
            // NOT_STICKY, so the system doesn't recreate the service it was just told to stop.
            Service.START_NOT_STICKY
        } else {
            handleOnStartCommand(intent, flags, startId)
        }
    }

    open fun handleOnUnbind(intent: Intent?) = false
    final override fun onUnbind(intent: Intent?): Boolean = super.onUnbind(intent).let {
        return if(appLocked) false else handleOnUnbind(intent)
    }

    //endregion //Overridden
}
