/*
 * Builds, posts and cancels low-importance notifications on one channel, whose id, title and
 * description come from the constructor. On Android O and later, each build first deletes the
 * "CLEAR_APP_CHANNEL" channel if it exists and then creates the configured channel through
 * channelManager. The channel therefore exists before the notification is built. showNotification
 * builds a notification and posts it through NotificationManagerCompat under the caller's id. That
 * same id is what cancelNotification needs later.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import common.R
import androidx.annotation.RequiresApi
import app.util.Logger

class NotificationHelper(
    val context: Context,
    private val channelID: String,
    private val channelTitleID: Int,
    private val channelDesID: Int
) {

    /**
     * Strings and the compat manager use the application context; the builder and the system
     * service lookup use context as passed.
     */
    val appContext = context.applicationContext
    private val logTag = "EventNotification"

    /**
     * Used only on O and later code paths, where notification channels exist.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    internal val channelManager =
        com.lanrilor.sdk.NotificationHelper(appContext)

    private val clearChannelId = "CLEAR_APP_CHANNEL"

    fun showNotification(notificationId: Int, titleResId: Int, textResId: Int) {
        val notification = buildNotification(titleResId, textResId)
        NotificationManagerCompat.from(appContext).apply {
            Logger.log(logTag, "notify notification")
            notify(notificationId, notification)
        }
    }

    fun buildNotification(
        notificationTitleResId: Int,
        notificationTextResId: Int
    ): Notification {
        // Below O there are no channels, so this whole block is skipped and the builder's channel
        // id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) (context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager).apply {
            // The channel is deleted only when the system reports that it exists.
            if (getNotificationChannel(clearChannelId) != null) {
                (context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager).deleteNotificationChannel(clearChannelId)
            }
            // The channel is created before building, so a notification posted on channelID has a
            // channel to go to.
            channelManager.createChannel(
                channelID,
                appContext.getString(channelTitleID),
                appContext.getString(channelDesID),
                NotificationManager.IMPORTANCE_LOW
            )
        }

        val notificationTitle = appContext.getString(notificationTitleResId)
        val notificationText = appContext.getString(notificationTextResId)
        return NotificationCompat.Builder(context, channelID)
            .setContentTitle(notificationTitle)
            .setSmallIcon(R.drawable.generic_notification)
            .setColor(Color.BLACK)
            .setContentText(notificationText)
            .build()
    }

    fun cancelNotification(notificationId: Int) {
        // From O on, cancelling goes through channelManager; older versions cancel through
        // NotificationManagerCompat directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelManager.cancelNotification(notificationId)
        } else {
            NotificationManagerCompat.from(appContext).apply {
                Logger.log(logTag, "cancel notification")
                cancel((notificationId))
            }
        }
    }
}
