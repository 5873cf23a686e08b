/*
 * Schedules and cancels exact AlarmManager alarms that send a WorkManager delay-met command to
 * SystemAlarmService for generation 0 of a work spec. Each alarm's request code is a system id
 * stored in WorkManager's SystemIdInfo table. setAlarm reuses a stored id after cancelling its old
 * alarm, or allocates and stores a new one. cancelAlarm cancels the alarm and then deletes the
 * row. The cancel and schedule paths build the same delay-met intent with the same request code,
 * so their PendingIntent lookups match each other.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.work.impl.WorkDatabase;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.Logger;

import androidx.work.impl.WorkManagerImpl;

import androidx.annotation.NonNull;

import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.WorkGenerationalId;

import androidx.work.impl.utils.IdGenerator;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AlarmHelper {

  public static final String TAG = Logger.tagWithPrefix("Alarms");

  /**
   * The intents of WorkManager's CommandHandler (its factory methods are package-private since
   * WorkManager 2.8): SystemAlarmService reads the action, the work spec id and its generation.
   * Work scheduled through these helpers is always of generation 0.
   */
  static final String ACTION_SCHEDULE_WORK = "ACTION_SCHEDULE_WORK";
  static final String ACTION_DELAY_MET = "ACTION_DELAY_MET";
  static final String ACTION_STOP_WORK = "ACTION_STOP_WORK";
  static final String KEY_WORKSPEC_ID = "KEY_WORKSPEC_ID";
  static final String KEY_WORKSPEC_GENERATION = "KEY_WORKSPEC_GENERATION";

  @NonNull
  static Intent commandIntent(@NonNull Context context, @NonNull String action, @NonNull WorkGenerationalId id) {
    Intent intent = new Intent(context, SystemAlarmService.class);
    intent.setAction(action);
    intent.putExtra(KEY_WORKSPEC_ID, id.getWorkSpecId());
    intent.putExtra(KEY_WORKSPEC_GENERATION, id.getGeneration());
    return intent;
  }

  @NonNull
  static Intent createDelayMetIntent(@NonNull Context context, @NonNull String workSpecId) {
    // The generation is fixed at 0 so the intent matches the SystemIdInfo rows that this class
    // reads and writes with generation 0.
    return commandIntent(context, ACTION_DELAY_MET, new WorkGenerationalId(workSpecId, 0));
  }

  public static void cancelAlarm(@NonNull Context context, @NonNull WorkManagerImpl workManager,
                                 @NonNull String workSpecId) {

    SystemIdInfoDao dao = workManager.getWorkDatabase().systemIdInfoDao();

    // Only the generation-0 row is looked up; if it is missing, no alarm is cancelled and no row
    // is removed.
    SystemIdInfo systemIdInfo = dao.getSystemIdInfo(workSpecId, 0);
    if (systemIdInfo != null) {
      cancelExistingAlarm(context, workSpecId, systemIdInfo.systemId);
      Logger.get().debug(TAG, String.format("Removing SystemIdInfo for workSpecId (%s)", workSpecId));
      dao.removeSystemIdInfo(workSpecId, 0);
    }

  }

  public static void cancelExistingAlarm(
      @NonNull Context context,
      @NonNull String workSpecId,
      int alarmId) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // With FLAG_NO_CREATE, getService returns null instead of creating a PendingIntent when none
    // matches this request code and intent, so cancelling an alarm that was never set does
    // nothing.
    PendingIntent pendingIntent =
        PendingIntent.getService(
            context, alarmId, createDelayMetIntent(context, workSpecId),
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

    SystemIdInfo info = systemIdInfoDao.getSystemIdInfo(workSpecId, 0);
    // The stored id is kept, so the database row stays unchanged and only the alarm is replaced.
    if (info != null) {
      // Cancel an existing alarm with the same ID.
      cancelExistingAlarm(context, workSpecId, info.systemId);
      scheduleExactAlarm(context, workSpecId, info.systemId, triggerAt);
    } else {
      // Schedule an alarm with a brand new ID.
      int alarmId = new IdGenerator(workDatabase).nextAlarmManagerId();
      systemIdInfoDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, 0, alarmId));
      scheduleExactAlarm(context, workSpecId, alarmId, triggerAt);
    }

  }

  public static void scheduleExactAlarm(
      @NonNull Context context,
      @NonNull String workSpecId,
      int alarmId,
      long triggerAt) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

    // FLAG_UPDATE_CURRENT reuses any matching PendingIntent and updates its extras instead of
    // making a second one for the same request code.
    PendingIntent pendingIntent =
        PendingIntent.getService(
            context, alarmId, createDelayMetIntent(context, workSpecId),
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    if (alarmManager != null) {
      // RTC_WAKEUP treats triggerAt as wall-clock milliseconds since the epoch and wakes the
      // device when it fires.
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
    }

  }
}
