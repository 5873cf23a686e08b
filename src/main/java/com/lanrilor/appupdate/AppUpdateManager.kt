package com.lanrilor.appupdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.util.Logger as LanriLorLogger
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Checks the store for a newer version of the app and runs the immediate update flow for it in
 * [AppUpdateActivity]. The update found by the last check is kept until its flow has finished or
 * been cancelled.
 */
object AppUpdateManager : KoinComponent {

    private const val TAG = "AppUpdateManager"

    /**
     * Receives the update availability found by a check (an [UpdateAvailability] value).
     */
    fun interface StatusListener {
        fun onStatus(status: Int)
    }

    private var pendingUpdate: AppUpdateInfo? = null

    private val storeUpdateManager by lazy { AppUpdateManagerFactory.create(get<Context>()) }

    /**
     * Asks the store whether an update is available and reports the answer to [listener]. When an
     * immediate update is allowed, it is kept and [AppUpdateActivity] is started to run it.
     */
    fun checkForUpdate(listener: StatusListener) {
        storeUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                val status = info.updateAvailability()
                listener.onStatus(status)
                if (status == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    pendingUpdate = info
                    val context = get<Context>()
                    context.startActivity(
                        Intent(context, AppUpdateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
            .addOnFailureListener { e ->
                LanriLorLogger.error(TAG, "App update check failed: ${e.message}")
                listener.onStatus(UpdateAvailability.UNKNOWN)
            }
    }

    /**
     * Starts the store's update flow for the pending update; its result reaches [activity] with
     * [requestCode]. Returns false when there is no pending update or the flow cannot start.
     */
    fun startUpdateFlow(activity: Activity, requestCode: Int): Boolean {
        val info = pendingUpdate ?: return false
        return try {
            storeUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, requestCode)
        } catch (e: Exception) {
            LanriLorLogger.error(TAG, "Unable to start the update flow: ${e.message}")
            false
        }
    }

    fun onUpdateCancelled() {
        LanriLorLogger.debug(TAG, "App update cancelled by the user")
        pendingUpdate = null
    }

    fun onUpdateFlowFinished() {
        pendingUpdate = null
    }
}
