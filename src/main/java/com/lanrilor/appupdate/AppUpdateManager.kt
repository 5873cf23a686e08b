package com.lanrilor.appupdate

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.util.Logger as LanriLorLogger
import com.google.android.gms.tasks.Task
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Checks the store for a newer version of the app and runs the immediate update flow for it in
 * [AppUpdateActivity]. The update found by the last check is kept until its flow has finished or
 * been cancelled.
 *
 * The Play in-app update library (com.google.android.play:app-update) is reached by reflection, so
 * this compiles without it; when it is not in the APK every check reports [UNKNOWN].
 */
object AppUpdateManager : KoinComponent {

    private const val TAG = "AppUpdateManager"

    /** Values of Play's UpdateAvailability. */
    const val UNKNOWN = 0
    const val UPDATE_NOT_AVAILABLE = 1
    const val UPDATE_AVAILABLE = 2
    const val DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS = 3

    /** Play's AppUpdateType.IMMEDIATE. */
    private const val IMMEDIATE = 1

    /**
     * Receives the update availability found by a check (one of the values above).
     */
    fun interface StatusListener {
        fun onStatus(status: Int)
    }

    /** The pending Play AppUpdateInfo. */
    private var pendingUpdate: Any? = null

    /** Play's AppUpdateManager, or null when the library is not in the APK. */
    private val storeUpdateManager: Any? by lazy {
        try {
            Class.forName("com.google.android.play.core.appupdate.AppUpdateManagerFactory")
                .getMethod("create", Context::class.java)
                .invoke(null, get<Context>())
        } catch (e: Exception) {
            LanriLorLogger.error(TAG, "Play app update library unavailable: ${e.message}")
            null
        }
    }

    /**
     * Asks the store whether an update is available and reports the answer to [listener]. When an
     * immediate update is allowed, it is kept and [AppUpdateActivity] is started to run it.
     */
    @JvmStatic
    fun checkForUpdate(listener: StatusListener) {
        val manager = storeUpdateManager
        val task = try {
            manager?.javaClass?.getMethod("getAppUpdateInfo")?.invoke(manager) as? Task<*>
        } catch (e: Exception) {
            LanriLorLogger.error(TAG, "App update check failed: ${e.message}")
            null
        }
        if (task == null) {
            listener.onStatus(UNKNOWN)
            return
        }
        task.addOnSuccessListener { info ->
            val status = try {
                info!!.javaClass.getMethod("updateAvailability").invoke(info) as Int
            } catch (e: Exception) {
                UNKNOWN
            }
            listener.onStatus(status)
            val immediateAllowed = try {
                info!!.javaClass.getMethod("isUpdateTypeAllowed", Int::class.javaPrimitiveType)
                    .invoke(info, IMMEDIATE) as Boolean
            } catch (e: Exception) {
                false
            }
            if (status == UPDATE_AVAILABLE && immediateAllowed) {
                pendingUpdate = info
                val context = get<Context>()
                context.startActivity(
                    Intent(context, AppUpdateActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }.addOnFailureListener { e ->
            LanriLorLogger.error(TAG, "App update check failed: ${e.message}")
            listener.onStatus(UNKNOWN)
        }
    }

    /**
     * Starts the store's update flow for the pending update; its result reaches [activity] with
     * [requestCode]. Returns false when there is no pending update or the flow cannot start.
     */
    fun startUpdateFlow(activity: Activity, requestCode: Int): Boolean {
        val info = pendingUpdate ?: return false
        val manager = storeUpdateManager ?: return false
        return try {
            val infoClass = Class.forName("com.google.android.play.core.appupdate.AppUpdateInfo")
            manager.javaClass.getMethod(
                "startUpdateFlowForResult",
                infoClass, Int::class.javaPrimitiveType, Activity::class.java, Int::class.javaPrimitiveType
            ).invoke(manager, info, IMMEDIATE, activity, requestCode) as Boolean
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
