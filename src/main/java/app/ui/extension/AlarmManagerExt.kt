/*
 * Schedules an alarm on a possibly null AlarmManager. It uses an exact alarm where allowed and
 * falls back to an inexact set on Android 12 and later when exact scheduling is not permitted. A
 * null manager or intent, and any exception, is logged and then ignored.
 */
package app.ui.extension

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import timber.log.Timber

private const val TAG = "AlarmManagerExt"

fun AlarmManager?.setExactAlarm(
    type: Int,
    triggerAtMillis: Long,
    operation: PendingIntent?,
) {
    if (this == null) {
        Timber.tag(TAG).e("Alarm Manager is null")
        return
    }

    if (operation == null) {
        Timber.tag(TAG).e("Pending Intent is null")
        return
    }

    try {
        // canScheduleExactAlarms exists only from API 31 (S), so the check is guarded by the
        // version test.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!canScheduleExactAlarms()) {
                set(type, triggerAtMillis, operation)
                return
            }
        }

        setExact(type, triggerAtMillis, operation)
    } catch (e: Exception) {
        Timber.tag(TAG).e("Failed to set exact alarm")
    }
}
