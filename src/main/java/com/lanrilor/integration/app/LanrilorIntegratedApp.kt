package com.lanrilor.integration.app

import androidx.annotation.CallSuper
import com.lanrilor.app.AWApplication
import dagger.android.HasAndroidInjector
import app.injectors.IntentQueue
import javax.inject.Inject

/**
 * Application base that flushes the injected IntentQueue each time AppState reports Unlocked.
 */
abstract class LanrilorIntegratedApp : AWApplication(), HasAndroidInjector {

    //region Injected class members

    @Inject lateinit var appState: AppState
    @Inject lateinit var intentQueue: IntentQueue

    //endregion //Injected class members

    //region Overridden

    override fun getLoginType(): Int = 32

    @CallSuper
    override fun onPostCreate() {
        super.onPostCreate()

        // The listener is added once here and never removed, so it lasts as long as the
        // application. A change to Locked is ignored.
        appState.addListener(object : AppState.Listener {
            override fun onStateChanged(state: AppState.State) {
                if (state == AppState.State.Unlocked) {
                    intentQueue.flush(this@LanrilorIntegratedApp)
                }
            }
        })
    }

    //endregion //Overridden
}
