/*
 * Reacts to SDK commands for this app; four of the callbacks are empty, so only the clear-app
 * command does any work. On that command the SDK context's clear action runs, ClearDataReceiver
 * starts clearing data, and then the app is relaunched or a high-priority notification is posted,
 * depending on the reason code. finishClearing is called last on both paths.
 */
package com.lanrilor.notebook

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.AndroidRuntimeException
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lanrilor.sdk.LanriLorSDKBaseIntentService
import com.lanrilor.sdk.shareddevice.ClearReasonCode
import core.app.shared.sdk.clear.receiver.ClearDataReceiver
import app.model.CertificateInfo
import app.model.EventCounts
import sdk.prefs.SdkContextHolder
import androidx.annotation.VisibleForTesting
import timber.log.Timber

open class LanriLorSDKIntentService : LanriLorSDKBaseIntentService() {

    override fun onAnchorAppStatus(context: Context, awAppStatus: EventCounts) {
    }

    override fun onAnchorAppUpgraded(context: Context, isUpgrade: Boolean) {
    }

    override fun onAppConfigReceived(applicationConfiguration: Bundle) {
    }

    override fun onApplicationProfile(context: Context, profileId: String, awAppProfile: CertificateInfo) {
    }

    override fun onClearApp(context: Context, reasonCode: ClearReasonCode) {
        Timber.i("Clear app data command received: %s", reasonCode)

        // The SDK context's clearAll runs before ClearDataReceiver starts clearing the app's data,
        // and both run before the reason code is checked.
        SdkContextHolder.getContext().clearAction.clearAll()
        ClearDataReceiver.startClearData(context)
        if (reasonCode == ClearReasonCode.REQUESTED_BY_APP) {
            // Relaunch the app after its data has been cleared.
            try {
                val backgroundIntent = packageManager.getLaunchIntentForPackage(packageName)
                // NEW_TASK lets the activity be started from this service context, and CLEAR_TOP
                // drops activities already above it in the task.
                backgroundIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                backgroundIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(backgroundIntent)
            } catch (e: AndroidRuntimeException) {
                // The exception is logged and swallowed, so no notification is shown on this path
                // and finishClearing still runs.
                Timber.e(e, "App in background. Cannot start activity")
            }

        } else {
            // Notify the user that the data has been cleared.
            showClearingDataNotification()
        }
        // This runs on both branches, so ClearDataReceiver is told clearing is finished after the
        // relaunch attempt or after the notification.
        finishClearing()
    }

    /**
     * Open, so a subclass or test can replace how the user is told about the clearing.
     */
    @VisibleForTesting
    open fun showClearingDataNotification() {
        // The channel is created before building and posting, so on Android O and later the
        // channel id used below exists.
        createNotificationChannel()
        val clearingNotification = NotificationCompat.Builder(this,
                "com.lanrilor.notebook.notifications.ws1-alerts")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(getString(R.string.sdk_service_clearing_data_title))
                .setContentText(getString(R.string.sdk_service_clearing_data_text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(createLaunchPendingIntent())
                .setAutoCancel(true)
                .build()
        val notificationManager = NotificationManagerCompat.from(this)
        // Cancelling all of the app's notifications first leaves the clearing notice as the only
        // one shown, and the fixed id -1 makes a repeat call replace it.
        notificationManager.cancelAll()
        notificationManager.notify(-1, clearingNotification)
    }

    open fun finishClearing() {
        ClearDataReceiver.finishedClearingData()
    }

    // Notification channels are required from Android O on.
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("com.lanrilor.notebook.notifications.ws1-alerts",
                    getString(R.string.sdk_service_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createLaunchPendingIntent(): PendingIntent {
        // When the package has no launch intent, MainActivity is opened instead.
        var backgroundIntent = packageManager.getLaunchIntentForPackage(packageName)
        if (backgroundIntent == null) {
            backgroundIntent = Intent(this, MainActivity::class.java)
        }
        // FLAG_IMMUTABLE is only passed from Android M on; older versions get no flags.
        return PendingIntent.getActivity(this, 0, backgroundIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
    }
}
