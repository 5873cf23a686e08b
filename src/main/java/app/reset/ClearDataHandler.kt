/*
 * Handles a clear-app command from the listener interface. It wipes SDK-held data through the
 * context's clear action and empties the navigation back stack. It then either relaunches the
 * app's launch activity, when the reason is REQUESTED_BY_APP, or posts a high-priority
 * notification whose tap opens the app. Both branches end with clearServiceState. Every other
 * listener callback is an empty body, and subclasses can override clearServiceState and
 * showClearingNotification.
 */
package app.reset

import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AndroidRuntimeException
import androidx.core.app.NotificationCompat
import androidx.annotation.Keep
import app.model.CertificateInfo
import app.model.EventCounts
import app.nav.NavigationRouter
import app.notification.NotificationChannelHelper
import app.notification2.WS1AnchorEventListener
import com.lanrilor.notebook.MainActivity
import com.lanrilor.notebook.R
import com.lanrilor.sdk.shareddevice.ClearReasonCode
import logging.Logger2
import sdk.prefs.SdkContextHolder

open class ClearDataHandler: WS1AnchorEventListener {

    override fun onClearApp(context: Context, reasonCode: ClearReasonCode) {
        Logger2.info("Clear app data command received: %s", reasonCode)

        SdkContextHolder.getContext().clearAction.clearAll()
        NavigationRouter.clearBackStack(context)

        if (reasonCode === ClearReasonCode.REQUESTED_BY_APP) {
            try {
                val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
                // NEW_TASK is needed because the context may not be an Activity; without it,
                // startActivity from such a context throws an AndroidRuntimeException.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            } catch (are: AndroidRuntimeException) {
                Logger2.error(are, "App in background. Cannot start activity")
            }
        } else {
            showClearingNotification(context)
        }

        clearServiceState()
    }

    override fun onProfileReceived(context: Context, profileId: String, awAppProfile: CertificateInfo) {}
    override fun onDeviceStatusChanged(context: Context, newDeviceStatus: Boolean) {}
    override fun onEnrollmentStatus(context: Context, awAppStatus: EventCounts) {}
    override fun onEventReceived(bundle: Bundle?, context: Context?) {}

    open fun clearServiceState() {
        NavigationRouter.reset()
    }

    /**
     * Falls back to an explicit MainActivity intent when the package manager returns no launch
     * intent. Request code 0 with an equal intent yields the same PendingIntent on repeated calls,
     * and FLAG_IMMUTABLE stops the receiver from filling in or altering it.
     */
    fun createLaunchPendingIntent(context: Context): PendingIntent {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(context, MainActivity::class.java)

        return PendingIntent.getActivity(
            /* context = */ context,
            /* requestCode = */ 0,
            /* intent = */ launchIntent,
            /* flags = */ FLAG_IMMUTABLE,
        )
    }

    /**
     * Post notification to user informing that the app data is being cleared.
     *
     * @param context application context.
     */
    @Keep
    open fun showClearingNotification(context: Context) {
        val builder = NotificationCompat
            .Builder(context, "com.lanrilor.notebook.notifications.ws1-alerts")
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setContentTitle(context.getString(R.string.sdk_service_clearing_data_title))
            .setContentText(context.getString(R.string.sdk_service_clearing_data_text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(createLaunchPendingIntent(context))
            .setAutoCancel(true)
            .build()

        NotificationChannelHelper(context).apply {
            // Existing notifications are cancelled first, so the clearing notice is the only one
            // left showing.
            cancelAllNotifications()
            postNotification(ID_CLEAR_DATA_NOTIFICATION, builder)
        }
    }

    private companion object {
        /**
         * A fixed id means each new clearing notification replaces the previous one instead of
         * stacking.
         */
        const val ID_CLEAR_DATA_NOTIFICATION = -1
    }
}
