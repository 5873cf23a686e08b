package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.CommandHandler;

import androidx.work.Logger;

import androidx.work.impl.WorkManagerImpl;

import androidx.annotation.NonNull;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import androidx.work.impl.utils.IdGenerator;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AlarmHelper {

  public static final String TAG = Logger.tagWithPrefix("Alarms");

  public static void cancelAlarm(@NonNull Context context, @NonNull WorkManagerImpl workManager,
                                 @NonNull String workSpecId) {

    SystemIdInfoDao dao = workManager.getWorkDatabase().systemIdInfoDao();

    // No stored row means no recorded alarm, so nothing is cancelled or removed.
    SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId);
    if (systemIdInfo != null) {
      cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
      Logger.get().debug(TAG, String.format("Removing SystemIdInfo for workSpecId (%s)", workSpecId));
      dao.removeSystemIdInfo(workSpecId);
    }

  }

  public static void cancelExistingAlarm(
      @NonNull Context context,
      @NonNull String workSpecId,
      int alarmId) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // FLAG_NO_CREATE returns null when no PendingIntent with this request code and intent exists,
    // so cancelling never creates one.
    PendingIntent pendingIntent =
        PendingIntent.getService(
            context, alarmId, CommandHandler.createDelayMetIntent(context, workSpecId),
            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

    if (pendingIntent != null && alarmManager != null) {
      Logger.get().debug(TAG,
          String.format(
              "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
              workSpecId, alarmId));
      alarmManager.cancel(pendingIntent);
    }
  }

  public static void setAlarm(
      @NonNull Context context,
      @NonNull WorkManagerImpl workManager,
      @NonNull String workSpecId,
      long triggerAt) {
    WorkDatabase workDatabase = workManager.getWorkDatabase();
    SystemIdInfoDao systemIdInfoDao = workDatabase.systemIdInfoDao();

    // Reusing the stored systemId keeps the same request code, so the new alarm replaces the old
    // one.
    SystemIdInfo info = systemIdInfoDao.getSystemIdInfo(workSpecId);
    if (info != null) {
      // Cancel an existing alarm with the same ID.
      cancelExistingAlarm(context, workSpecId, info.systemId);
      scheduleExactAlarm(context, workSpecId, info.systemId, triggerAt);
    } else {
      // Schedule an alarm with a brand new ID.
      int alarmId = new IdGenerator(workDatabase).nextAlarmManagerId();
      // The id is stored before scheduling so a later cancelAlarm can find this alarm.
      systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, alarmId));
      scheduleExactAlarm(context, workSpecId, alarmId, triggerAt);
    }

  }

  public static void scheduleExactAlarm(
      @NonNull Context context,
      @NonNull String workSpecId,
      int alarmId,
      long triggerAt) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    // FLAG_UPDATE_CURRENT reuses the PendingIntent matching this request code and intent,
    // replacing its extras.
    PendingIntent pendingIntent =
        PendingIntent.getService(
            context, alarmId, CommandHandler.createDelayMetIntent(context, workSpecId),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    if (alarmManager != null) {
      // RTC_WAKEUP takes triggerAt as wall-clock epoch milliseconds and wakes the device. With no
      // AlarmManager nothing fires, but the stored id stays.
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
    }

  }
}
