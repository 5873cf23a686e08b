/*
 * Schedules a one-time InactiveComplianceWorker run through WorkManager after a positive delay,
 * and cancels it. Both operations use the same unique work name, so a new schedule replaces any
 * pending run and cancel removes it.
 */
package compliance;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import com.lanrilor.core.compliance.InactiveComplianceWorker;

import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * This implementation of the scheduler enqueues a unique {@link InactiveComplianceWorker} run
 * after the given timeout, replacing any pending one.
 */
public final class InactiveComplianceScheduler implements ComplianceScheduler {

    @org.jetbrains.annotations.NotNull
    public final Context context;

    public InactiveComplianceScheduler(@org.jetbrains.annotations.NotNull Context context) {
        this.context = context;
    }

    @Override
    public void schedule(long timeout, @org.jetbrains.annotations.NotNull TimeUnit timeoutUnit) {
        // A zero or negative delay throws IllegalArgumentException before anything is enqueued.
        if (timeout <= 0L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(InactiveComplianceWorker.class)
                .setInitialDelay(timeout, timeoutUnit)
                .build();
        // REPLACE restarts the delay: scheduling 5 minutes, then 10 minutes, leaves only the
        // 10-minute run.
        WorkManager.getInstance(context)
                .enqueueUniqueWork(InactiveComplianceWorkNames.INACTIVE_WORK_NAME, ExistingWorkPolicy.REPLACE, request);
    }


    @Override
    public void cancel() {
        WorkManager.getInstance(context)
                .cancelUniqueWork(InactiveComplianceWorkNames.INACTIVE_WORK_NAME);
    }

}
