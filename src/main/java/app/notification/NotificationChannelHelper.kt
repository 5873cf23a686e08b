/*
 * Wraps the system NotificationManager to register two notification channels and to post or cancel
 * notifications by id. On API 26 and later, a notification that names one of these channel ids
 * needs its channel created first. createChannels registers a default-importance task reminder
 * channel and a high-importance service alerts channel there, and does nothing on older versions.
 * When posting on API 26 and later, the notification is skipped and a log line written if the user
 * has turned notifications off for the app.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import app.util.Logger
import com.lormevio.solrodor.ui.AppResources

class NotificationChannelHelper(val context: Context) {

    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @RequiresApi(Build.VERSION_CODES.O)
    fun createTaskReminderChannel() {
        val channel =
            NotificationChannel(
                CHANNEL_ID_KEY,
                context.getString(AppResources.string.task_reminder),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        // Creating a channel whose id already exists does not add a second one. The system keeps
        // the importance it first stored, so changing IMPORTANCE_DEFAULT here won't affect
        // installs that already have the channel.
        notificationManager.createNotificationChannel(channel)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createServiceAlertsChannel() {
        val channel =
            NotificationChannel(
                ALERTS_CHANNEL_ID,
                context.getString(AppResources.string.sdk_service_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
        notificationManager.createNotificationChannel(channel)
    }

    fun createChannels() {
        if (isChannelSupported()) {
            createTaskReminderChannel()
            createServiceAlertsChannel()
        }
    }

    fun postNotification(
        notificationId: Int,
        notification: Notification
    ) {
        // areNotificationsEnabled reflects the app-wide switch, not one channel. A single blocked
        // channel therefore still reaches notify, and the system drops the notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.areNotificationsEnabled()) {
                notificationManager.notify(notificationId, notification)
            } else {
                Logger.log("Notifications Channels disabled")
            }
        } else {
            notificationManager.notify(notificationId, notification)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun isNotificationsEnabled() = notificationManager.areNotificationsEnabled()

    fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    fun cancelAllNotifications() {
        notificationManager.cancelAll()
    }

    fun isChannelSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    companion object {
        const val CHANNEL_ID_KEY = "CHANNEL_ID"
        const val ALERTS_CHANNEL_ID = "com.example.notebook.notifications.alerts"
    }
}
