/*
 * Turns a broadcast carrying a task id and name into a reminder notification that opens the task
 * when tapped. createIntent packs the two values as extras under the companion keys, and onReceive
 * reads them back into a ReminderNotification. showNotification then builds the notification on
 * CHANNEL_ID and posts it through NotificationChannelHelper, using the task id as the notification
 * id.
 */
package com.lormevio.solrodor.service

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.ReminderNotification
import com.lormevio.solrodor.ui.screen.navigation.PhoneNavigationActivity
import app.notification.NotificationChannelHelper

class ReminderNotificationBroadcastReceiver: BroadcastReceiver() {

    companion object {
        const val REMINDER_TASK_ID = "REMINDER_TASK_ID"
        const val REMINDER_TASK_NAME = "REMINDER_TASK_NAME"
        const val CHANNEL_ID = "CHANNEL_ID"
        /**
         * Only taskId and taskName go into the intent, and onReceive rebuilds the
         * ReminderNotification from these two extras alone.
         */
        fun createIntent(context: Context, reminderNotification: ReminderNotification): Intent {
            val reminderIntent = Intent(context, ReminderNotificationBroadcastReceiver::class.java)
            reminderIntent.putExtra(REMINDER_TASK_ID, reminderNotification.taskId)
            reminderIntent.putExtra(REMINDER_TASK_NAME, reminderNotification.taskName)
            return reminderIntent
        }
    }

    private fun showNotification(context: Context, reminderNotification: ReminderNotification) {
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setCategory(Notification.CATEGORY_MESSAGE)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.task_reminder))
            .setColor(ContextCompat.getColor(context, R.color.notebookColorPrimary))
            .setContentText(reminderNotification.taskName)
            .setAutoCancel(true)
            .apply {
                setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                val notificationIntent = PhoneNavigationActivity.getIntentForTask(context, reminderNotification.taskId)
                // The task id, narrowed with toInt, is the request code, so reminders for
                // different tasks get separate PendingIntents. Ids beyond Int range keep only
                // their low 32 bits (4294967297 becomes 1). FLAG_ONE_SHOT lets the intent be sent
                // once, and FLAG_IMMUTABLE stops the wrapped intent from being changed.
                val pendingIntent = PendingIntent.getActivity(context, reminderNotification.taskId.toInt(), notificationIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                setContentIntent(pendingIntent)
            }
        // The same narrowed id is the notification id, so a later reminder for the same task
        // replaces the one already shown.
        NotificationChannelHelper(context).postNotification(reminderNotification.taskId.toInt(), builder.build())
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing id becomes -1 and a missing name becomes empty text, so a notification is
        // still posted.
        showNotification(context, ReminderNotification(
            taskId = intent.getLongExtra(REMINDER_TASK_ID, -1L),
            taskName = intent.getStringExtra(REMINDER_TASK_NAME) ?: ""
        ))
    }

}
