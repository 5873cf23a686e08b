package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import app.util.Logger;


/**
 *
 * Callable task meant to mimic {@link android.os.AsyncTask} but which
 * runs on a named task queue and posts its callbacks through a handler.
 *
 */
public abstract class BackgroundTask<Params, Progress, Result> implements Callable<Result> {

    public static final String logTag = "d";

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    public static final Object[] EMPTY_PARAMS = {};

    public final Handler handler;
    public final String name;

    /**
     * One parameter array is queued per execute call and one is polled per call, so repeated
     * executions of the same instance receive their arguments in submission order. A call without
     * a matching execute polls null and hands a null array to doInBackground.
     */
    public ConcurrentLinkedQueue<Params[]> pendingParams = new ConcurrentLinkedQueue<>();

    public BackgroundTask(String queueName) {
        this(queueName, MAIN_HANDLER);
    }

    /**
     * Constructor that specifies a handler to use for the pre execute,
     * post execute and progress callbacks.
     */
    public BackgroundTask(String taskName, Handler handler) {
        this.name = taskName;
        this.handler = handler;
    }

    /**
     * Invoked on this task's handler before doInBackground runs
     * on the background queue.
     */
    public void onPreExecute() {
        // nothing to do
    }

    /**
     * Runs on the background thread specified by this task's queue.
     *
     * @param params: parameters used by this task
     * @return result of this task
     */
    public abstract Result doInBackground(Params... params);

    /**
     * Helper to allow subclasses to execute a Runnable on the current
     * task queue.
     */
    public ResultFuture<Boolean> executeOnQueue(Runnable runnable) {
        // The queue runs one message at a time on one thread. Work submitted here from
        // doInBackground starts only after the current task returns, so waiting on its future
        // inside doInBackground would never finish.
        return TaskQueueManager.getInstance().submitRunnable(name, runnable);
    }

    /**
     * Helper to allow subclasses to submit a Callable to
     * the current task queue.
     */
    public <T> ResultFuture<T> submitToQueue(Callable<T> callable) {
        return TaskQueueManager.getInstance().submitCallable(name, callable);
    }

    private void preExecuteAndRelease(CountDownLatch latch) {
        try {
            onPreExecute();
        } finally {
            // Released in finally so an exception from onPreExecute still lets the background
            // thread continue instead of waiting forever.
            latch.countDown();
        }
    }

    /**
     * Main method for invoking this BackgroundTask with the supplied parameters.
     * onPreExecute will be called on this task's handler, and then the parameters
     * will be supplied to doInBackground. Returns a ResultFuture that can be used
     * to retrieve the result.
     */
    public ResultFuture<Result> execute(Params... params) {
        // A null varargs array is replaced by the shared empty array before queuing.
        pendingParams.add(params == null ? (Params[]) EMPTY_PARAMS : params);
        return TaskQueueManager.getInstance().submitCallable(name, this);
    }

    /**
     * Returns true if this BackgroundTask is not pending on its queue.
     */
    public boolean cancelTask() {
        return TaskQueueManager.getInstance().isPendingCallable(name, this);
    }

    /**
     * Helper for running a Runnable on the handler
     * specified when this BackgroundTask was created,
     * or the main thread when not specified.
     */
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    /**
     * Invoked on this task's handler with the result of doInBackground.
     * Not called if this task was interrupted.
     */
    public void onPostExecute(Result result) {
        // default does nothing
    }

    /**
     * Invoked on this task's handler if progress is updated.
     */
    public void onProgressUpdate(Progress... progress) {
        // default does nothing
    }

    final public void publishProgress(final Progress... progress) {
        post(() -> dispatchProgress(progress));
    }

    private void dispatchProgress(Progress[] progress) {
        onProgressUpdate(progress);
    }

    private void dispatchPostExecute(Result result) {
        onPostExecute(result);
    }

    @Override
    public Result call() {
        // The latch holds the queue thread until onPreExecute has run on the handler, so
        // doInBackground never overlaps it. The handler must run on a different thread than this
        // queue, or the await cannot return.
        final CountDownLatch latch = new CountDownLatch(1);
        final Params[] params = pendingParams.poll();

        post(() -> preExecuteAndRelease(latch));

        Result result = null;
        try {
            latch.await();
            result = doInBackground(params);
            final Result finalResult = result;

            // Posted to the same handler after onPreExecute, so callbacks arrive in order. If
            // doInBackground throws, nothing is posted and the exception leaves call.
            post(() -> dispatchPostExecute(finalResult));

        } catch (InterruptedException e) {
            // interrupted while waiting, so onPostExecute is skipped
            Logger.info(logTag, "not executing onPostExecute due to thread interrupt");
        }

        return result;
    }
}
