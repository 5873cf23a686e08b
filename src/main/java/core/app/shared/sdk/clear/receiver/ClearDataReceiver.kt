package core.app.shared.sdk.clear.receiver

import android.content.Context

/**
 * Written for LanriLorSDKIntentService, its only user, with just the two members it calls; the
 * class exists nowhere else in the tree. It records that an SDK clear-app command is in progress,
 * from the wipe until the relaunch or notification is done, so others can ask isClearingData.
 */
object ClearDataReceiver {

    @Volatile
    var isClearingData: Boolean = false
        private set

    fun startClearData(context: Context) {
        isClearingData = true
    }

    fun finishedClearingData() {
        isClearingData = false
    }
}
