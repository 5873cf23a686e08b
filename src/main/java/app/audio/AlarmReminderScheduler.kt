/*
 * Keeps one pending exact alarm per task in step with that task's reminder state. Each tick loads
 * the task from the repository and checks whether its reminder should still fire. If it should, it
 * builds the notification text and schedules an exact alarm whose broadcast carries that text.
 * Otherwise it cancels the alarm. Both paths build their PendingIntent in toPendingIntent, with
 * the task id as the request code, so a later call for the same task reaches the same alarm.
 */
package app.audio

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import data.tasks.TaskRepository
import app.settings.SettingsStore
import app.timer.TickListener
import app.ui.extension.setExactAlarm
import com.lanrilor.notebook.R
import com.lormevio.solrodor.model.ReminderNotification
import com.lormevio.solrodor.model.TaskState
import com.lormevio.solrodor.service.ReminderNotificationBroadcastReceiver
import logging.Logger2
import java.util.Date
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class AlarmReminderScheduler @Inject constructor(
    private val context: Context,
    private val tasksRepository: TaskRepository,
    private val userPreferencesRepository: SettingsStore,
    ) : TickListener {
    private val dateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MMM, d yyyy")

    override fun onTick(taskId: Long) {
        val now = Date()
        val task = tasksRepository.getTask(taskId)
        val state = task.state
        val hasReminder = task.hasReminder
        val reminderDueDate = task.reminderDueDate
        // The reminder counts only when it is enabled, has a date, and that date is strictly after
        // now, so a reminder whose time has passed falls through to cancellation.
        val reminderDoesShow: Boolean = hasReminder && reminderDueDate != null && reminderDueDate.after(now)

        // Completed tasks, lapsed reminders and reminder notifications switched off in settings
        // all take the else branch, which clears any stale alarm for this task.
        if (state !== TaskState.Completed && reminderDoesShow && userPreferencesRepository.isReminderNotificationEnabled()){
            val always = task.dueDate
            // Builds the body as "<title> (<no_due_date>)" when there is no due date, otherwise as
            // "<title> <is_due> <due date printed with dateFormatter>".
            val content = when {
                always == null -> String.format(
                    "%s (%s)", task.title,
                    context.getString(R.string.no_due_date))
                else -> String.format("%s %s %s", task.title,
                    context.getString(R.string.is_due),
                    dateFormatter.print(task.dueDate!!.time)
                )
            }

            scheduleAlarm(taskId, content, task.reminderDueDate!!)
        } else {
            cancelReminder(taskId)
        }
    }

    fun cancelReminder(taskId: Long) {
        Logger2.logger.tag(ReminderLogTags.TAG).log("cancelAlarmForReminder($taskId)")
        // The body text is left empty because cancellation only needs the intent for this task id.
        val reminderNotification = ReminderNotification(taskId, "")
        getAlarmManager().cancel(toPendingIntent(reminderNotification))
    }

    private fun toPendingIntent(reminderNotification: ReminderNotification): PendingIntent {
        val intent = ReminderNotificationBroadcastReceiver.createIntent(context, reminderNotification)
        // The task id is narrowed to Int for the request code. FLAG_UPDATE_CURRENT swaps in the
        // new extras, so rescheduling refreshes the body text.
        return PendingIntent.getBroadcast(context, reminderNotification.taskId.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun scheduleAlarm(taskId: Long, title: String, reminderDate: Date){

        Logger2.logger.tag(ReminderLogTags.TAG).log("updateAlarmForReminder($taskId, $title, ${reminderDate})")
        val reminderNotification = ReminderNotification(taskId, title)

        // The trigger time is the reminder's epoch milliseconds, taken from Date.time.
        getAlarmManager().setExactAlarm(0, reminderDate.time, toPendingIntent(reminderNotification))
    }

    private fun getAlarmManager(): AlarmManager {
        return context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
}
