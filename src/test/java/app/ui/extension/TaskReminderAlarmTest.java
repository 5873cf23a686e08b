/*
 * Calls AlarmManagerExtKt.setExactAlarm on Robolectric's shadowed alarm manager while switching
 * the shadow's exact-alarm permission, and checks the trigger time and window of what gets
 * scheduled, plus that a null intent or null manager schedules nothing.
 */
package app.ui.extension;

// Task reminders: exact alarm when allowed, inexact at the same time otherwise.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskReminderAlarmTest {

    @After
    public void tearDown() {
        // The permission flag is static on the shadow, so it is reset to true after each test so
        // no later test inherits false.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @Test
    public void exactWhenAllowedInexactOtherwise() {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The same PendingIntent is reused in every case, so cancel removes the alarm set just
        // before.
        PendingIntent reminder = PendingIntent.getBroadcast(app, 7, new Intent("reminder").setPackage(app.getPackageName()),
                PendingIntent.FLAG_IMMUTABLE);
        // One minute from now, in wall-clock milliseconds to match RTC_WAKEUP.
        long at = System.currentTimeMillis() + 60_000;

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        AlarmManagerExtKt.setExactAlarm(alarms, AlarmManager.RTC_WAKEUP, at, reminder);
        ShadowAlarmManager.ScheduledAlarm exact = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(at, exact.getTriggerAtMs());
        // WINDOW_EXACT marks an alarm set through an exact API.
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, exact.getWindowLengthMs());

        // Cancelling before each case leaves only the new alarm for getNextScheduledAlarm.
        alarms.cancel(reminder);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        AlarmManagerExtKt.setExactAlarm(alarms, AlarmManager.RTC_WAKEUP, at, reminder);
        ShadowAlarmManager.ScheduledAlarm inexact = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(at, inexact.getTriggerAtMs());
        // Without the permission the trigger time is kept but the window is not exact.
        assertNotEquals(ShadowAlarmManager.WINDOW_EXACT, inexact.getWindowLengthMs());

        // without an intent or an alarm manager nothing is scheduled and nothing throws
        alarms.cancel(reminder);
        AlarmManagerExtKt.setExactAlarm(alarms, AlarmManager.RTC_WAKEUP, at, null);
        AlarmManagerExtKt.setExactAlarm(null, AlarmManager.RTC_WAKEUP, at, reminder);
        // Both null calls returned without throwing, and the cancel above left nothing else
        // scheduled.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }
}
