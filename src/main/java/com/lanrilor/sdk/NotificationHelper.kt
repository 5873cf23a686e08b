/*
 * Wraps the system NotificationManager, fetched once from the context at construction, to create
 * and delete notification channels and cancel posted notifications by id.
 */
package com.lanrilor.sdk

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
/**
 * NotificationChannel exists only from API 26, so callers must check the platform version before
 * constructing this helper.
 */
@RequiresApi(26)
internal class NotificationHelper(private val appContext: Context) {

    /**
     * Declared as var, so every method below uses whatever manager is assigned here at the time of
     * the call.
     */
    var notificationManager: NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createChannel(id: String, name: String, description: String, importance: Int) {
        val channel = NotificationChannel(id, name, importance)
        channel.description = description
        notificationManager.createNotificationChannel(channel)
    }

    @VisibleForTesting
    fun deleteSdkChannels() {
        notificationManager.deleteNotificationChannel("sdk_framework_sso")
        notificationManager.deleteNotificationChannel("sdk_framework_admin")
        notificationManager.deleteNotificationChannel("CLEAR_APP_CHANNEL")
        notificationManager.deleteNotificationChannel("sdk_framework_wipe")
    }

    fun cancelNotification(id: Int) {
        notificationManager.cancel(id)
    }

    fun deleteChannel(channelID: String) {
        notificationManager.deleteNotificationChannel(channelID)
    }
}
