package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;
import app.util.Logger;


/**
 *
 * Helper to keep a task from running too often. While a run is already scheduled, further
 * attempts to schedule the task only update its parameters.
 *
 * Repeated attempts within a short window double the delay before the next run, up to a
 * maximum timeout; otherwise the delay is reset to the minimum timeout.
 *
 */
abstract public class DelayedTask<Params, Progress, Result> implements Runnable, Callable<Result> {

    public static final String TAG = "DelayedTask";

    public static final int DEFAULT_MIN_TIMEOUT_MS = 150;
    public static final int DEFAULT_MAX_TIMEOUT_MS = 2500;
    public static final int BACKOFF_WINDOW_MS = 500;

    public ResultFuture<Result> executionFuture;
    public ResultFuture scheduledFuture;
    public long lastRunTimeMillis; // time of the last scheduling attempt
    public int minTimeoutMillis; // delay used after the backoff is reset
    public int maxTimeoutMillis; // maximum delay before the task runs
    /**
     * Starts at 0. The first scheduleRun sees a lastRunTimeMillis of 0, falls outside the window
     * and resets to the minimum.
     */
    public int currentTimeoutMillis;
    public Params[] params;
    public final String queueName;

    public static final String SCHEDULER_QUEUE= "DelayedTaskScheduler";
    public final Handler handler;

    /**
     *
     * Creates a new DelayedTask with the default minimum and maximum timeouts,
     * but doesn't schedule it.
     *
     */
    public DelayedTask(@NonNull String name) {
        this.handler = new Handler(Looper.getMainLooper());
        this.minTimeoutMillis = DEFAULT_MIN_TIMEOUT_MS;
        this.maxTimeoutMillis = DEFAULT_MAX_TIMEOUT_MS;
        this.queueName = name;
    }

    public DelayedTask(@NonNull String name, int minimumTimeoutMillis, int maximumTimeoutMillis) {
        this.handler = new Handler(Looper.getMainLooper());
        this.queueName = name;
        this.minTimeoutMillis = minimumTimeoutMillis;
        this.maxTimeoutMillis = maximumTimeoutMillis;
    }

    /**
     * Cancel the scheduled or actively running task
     */
    public synchronized void cancel() {

        // Both stages are cancelled: the pending delay and the submitted work. cancel(true) may
        // interrupt the queue thread running doInBackground.
        if (scheduledFuture != null && !scheduledFuture.isCancelled()
                                    && !scheduledFuture.isDone()) {
            scheduledFuture.cancel(true);
        }

        if (executionFuture != null && !executionFuture.isCancelled()
                                    && !executionFuture.isDone()) {
            executionFuture.cancel(true);
        }

    }

    public void onComplete(Result result, Exception error) {
        // nothing to do
    }

    /**
     * Invoked on the main thread if progress is updated.
     */
    public void onProgressUpdate(Progress... progress) {
        // default does nothing
    }

    public void publishProgress(final Progress... progress) {
        handler.post(() -> dispatchProgress(progress));
    }

    private void dispatchProgress(Progress[] progress) {
        onProgressUpdate(progress);
    }

    /**
     * This method is invoked on the queue designated for this task.
     */
    public abstract Result doInBackground(Params... params) throws Exception;

    @Override
    public final Result call() throws Exception {
        // Params are read under the task lock, but doInBackground runs without it, so scheduleRun
        // and cancel from other threads do not block while it runs.
        Params[] currentParams;
        synchronized (this) {
            currentParams = this.params;
        }
        return currentParams == null ? doInBackground() : doInBackground(currentParams);
    }

    /**
     *
     * Attempt to schedule this task. If the previous attempt was made within the backoff
     * window, the delay is doubled, up to the maximum timeout. Otherwise the delay is reset
     * to the minimum timeout.
     *
     * The task is not scheduled again while a previously scheduled run is still pending.
     *
     * @return true if this task was scheduled to run. False otherwise.
     */
    public synchronized boolean scheduleRun(Params... params) {

        // store the params for later use
        this.params = params;

        updateBackoff();

        boolean didSchedule = false;

        // While a run is pending, only params change. call reads this.params when it runs, so the
        // latest arguments win.
        if (scheduledFuture == null || scheduledFuture.isDone()) {
            Logger.debug(TAG, "scheduling task to run");
            // The delay is spent on the shared scheduler queue. run then hands the work to this
            // task's own queue, so doInBackground does not hold up other delayed tasks.
            scheduledFuture = TaskQueueManager.getInstance()
                    .scheduleRunnable(SCHEDULER_QUEUE, this, currentTimeoutMillis);
            didSchedule = true;
        }

        return didSchedule;
    }

    public synchronized long getLastRunTimeMillis() {
        return lastRunTimeMillis;
    }

    public final void updateBackoff() {

        long now = System.currentTimeMillis();
        // With the defaults, attempts less than 500 ms apart give delays of 150, 300, 600, 1200
        // and 2400, then 2500 for every further one. A gap over 500 ms returns to 150. Every
        // attempt counts, even one that only replaces params. A minimum of 0 keeps the delay at 0.
        long timeSinceLastRun = now - lastRunTimeMillis;

        if (timeSinceLastRun <= BACKOFF_WINDOW_MS) {
            currentTimeoutMillis *= 2;
            if (currentTimeoutMillis >= maxTimeoutMillis) {
                currentTimeoutMillis = maxTimeoutMillis;
            }
        } else {
            currentTimeoutMillis = minTimeoutMillis;
        }

        lastRunTimeMillis = now;
    }

    /**
     * Runs on the scheduler queue and submits this task to its own queue.
     */
    @Override
    public final synchronized void run() {
        // The callbacks reach onComplete on the main thread. A failure, including cancellation,
        // arrives as (null, e).
        executionFuture = TaskQueueManager.getInstance().submitCallable(queueName, this)
                            .whenComplete(new TaskCallback<Result>() {

                                @Override
                                public void onFailure(Exception e) {
                                    onComplete(null, e);
                                }

                                @Override
                                public void onSuccess(Result result) {
                                    onComplete(result, null);
                                }
                            });
    }
}
