package work.alarm;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.RestrictTo;
import androidx.work.impl.background.systemalarm.CommandHandler;

import androidx.work.Logger;

import androidx.work.impl.Scheduler;

import androidx.annotation.NonNull;

import androidx.work.impl.model.WorkSpec;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SystemAlarmScheduler implements Scheduler {

  public static final String TAG = Logger.tagWithPrefix("SystemAlarmScheduler");

  public final Context context;

  public SystemAlarmScheduler(@NonNull Context context) {
    // Holding the application context keeps a long-lived scheduler from retaining an Activity.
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
    // No alarm is set here; the intent hands the work to a service.
    Intent intent = CommandHandler.createScheduleWorkIntent(context, workSpec.id);
    context.startService(intent);
  }

  @Override
  public void cancel(@NonNull String workSpecId) {
    Intent intent = CommandHandler.createStopWorkIntent(context, workSpecId);
    context.startService(intent);
  }

  @Override
  public boolean canSchedule() {
    // Always reports it can schedule.
    return true;
  }
}
