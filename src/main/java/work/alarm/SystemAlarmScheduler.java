/*
 * Passes WorkManager scheduling to SystemAlarmService by starting it with command intents. It
 * sends one schedule command per work spec, carrying that spec's id and current generation, and a
 * stop command to cancel by id. It never calls AlarmManager itself; the service acts on the
 * commands it receives.
 */
package work.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.RestrictTo;

import androidx.work.Logger;

import androidx.work.impl.Scheduler;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecKt;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SystemAlarmScheduler implements Scheduler {

  public static final String TAG = Logger.tagWithPrefix("SystemAlarmScheduler");

  public final Context context;

  public SystemAlarmScheduler(@NonNull Context context) {
    // Holds only the application context, so this long-lived scheduler keeps no reference to a
    // shorter-lived context such as an Activity.
    this.context = context.getApplicationContext();
  }

  @Override
  public void schedule(@NonNull WorkSpec... workSpecs) {
    for (WorkSpec workSpec : workSpecs) {
      scheduleWorkSpec(workSpec);
    }
  }

  public final void scheduleWorkSpec(@NonNull WorkSpec workSpec) {
    Logger.get().debug(TAG, String.format("Scheduling work with workSpecId %s", workSpec.id));
    // generationalId pairs the spec id with its current generation, unlike AlarmHelper's delay-met
    // intents, which always use generation 0.
    Intent intent = AlarmHelper.commandIntent(context, AlarmHelper.ACTION_SCHEDULE_WORK, WorkSpecKt.generationalId(workSpec));
    context.startService(intent);
  }

  @Override
  public void cancel(@NonNull String workSpecId) {
    // Without a generation, SystemAlarmService stops every generation of the work.
    Intent intent = new Intent(context, androidx.work.impl.background.systemalarm.SystemAlarmService.class);
    intent.setAction(AlarmHelper.ACTION_STOP_WORK);
    intent.putExtra(AlarmHelper.KEY_WORKSPEC_ID, workSpecId);
    context.startService(intent);
  }

  public boolean canSchedule() {
    // Always true; there is no runtime condition under which this scheduler declines work.
    return true;
  }

  @Override
  public boolean hasLimitedSchedulingSlots() {
    // Alarms have no slot limit of their own, but like WorkManager's own alarm scheduler this
    // one counts as limited.
    return true;
  }
}
