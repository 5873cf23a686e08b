package app.ui.extension

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import f20.b_2

private const val TAG = "AlarmManagerExt"

fun AlarmManager?.setExactAlarm(
    type: Int,
    triggerAtMillis: Long,
    operation: PendingIntent?,
) {
    // A null manager or intent is only logged, and no alarm is scheduled.
    if (this == null) {
        b_2.a.H(TAG).a("Alarm Manager is null")
        return
    }

    if (operation == null) {
        b_2.a.H(TAG).a("Pending Intent is null")
        return
    }

    try {
        // From Android 12, exact alarms need permission; without it, fall back to an inexact
        // alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!canScheduleExactAlarms()) {
                set(type, triggerAtMillis, operation)
                return
            }
        }

        setExact(type, triggerAtMillis, operation)
    } catch (e: Exception) {
        b_2.a.H(TAG).d("Failed to set exact alarm")
    }
}
