package app.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class AsyncTask2<P, R> implements Callable<R> {
    public static final String TAG = "e";

    // use default thread stack size
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicLong counter = new AtomicLong();

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named AsyncTask2-1, AsyncTask2-2 and so on; the counter is shared by
            // every thread this factory makes.
            return new Thread(r, AsyncTask2.class.getSimpleName() + "-" + counter.incrementAndGet());
        }
    };

    public static final ExecutorService DEFAULT_EXECUTOR =
            Executors.newCachedThreadPool(THREAD_FACTORY);

    /**
     * Sentinel compared by identity in call(). Runs submitted with it, or with null, pass null to
     * doInBackground. An explicit empty varargs call creates a new array and is passed through
     * as-is.
     */
    public static final Object[] EMPTY_PARAMS = new Object[0];

    public final Handler handler;
    /**
     * Holds only the most recent submission; cancel, get and the state queries act on that one and
     * throw NullPointerException before the first execute.
     */
    public Future<R> future;
    /**
     * One entry per submission, taken by whichever run polls first. When runs overlap on a pooled
     * executor, parameters are not guaranteed to reach the run of their own submission.
     */
    public ConcurrentLinkedQueue<P[]> paramQueue = new ConcurrentLinkedQueue<P[]>();

    /**
     * Create a task and initialize the handler on the main thread.
     */
    public AsyncTask2() {
        // Callbacks then always run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Create a task that posts its callbacks to the given handler.
     * @param handler a {@link Handler} on any thread
     */
    public AsyncTask2(Handler handler) {
        this.handler = handler;
    }

    /**
     * Method run on the handler's thread before the background work starts.
     */
    public void onPreExecute() {
        // noop
    }

    /**
     * Method run as the background work. This is executed on a provided {@link Executor} -- make
     * sure this work is backgrounded! This allows you to execute multiple tasks on a single executor.
     * @param params the parameters for the task
     * @return the result of the background work
     */
    public abstract R doInBackground(P... params);

    /**
     * Method run on the handler's thread after the background work finishes and provides the result.
     * @param result the result of the task; may be null
     */
    public void onPostExecute(R result) {
        // noop
    }

    /**
     * Method run on the handler's thread after the task is cancelled.
     */
    public void onCancelled() {
        // noop
    }

    /**
     * Executes the task on an {@link AsyncTask2#DEFAULT_EXECUTOR}. There will likely be more than one
     * {@link Thread} associated with this {@link Executor}.
     * @return a {@link Future} representing the task
     */
    public Future<R> execute() {
        return executeOn(DEFAULT_EXECUTOR);
    }

    /**
     * Executes the task on an {@link ExecutorService} of your choice.
     * @param executor the {@link ExecutorService} on which to run the task
     * @return a {@link Future} representing the task
     */
    public Future<R> executeOn(ExecutorService executor) {
        return executeWith(executor, (P[]) EMPTY_PARAMS);
    }

    /**
     * Execute the task with a given executor and parameters.
     * @param executor the {@link ExecutorService} on which to run the task
     * @param params an array of parameters for this task
     * @return a {@link Future} representing the task
     */
    public Future<R> executeWith(ExecutorService executor, P... params) {
        final P[] entry = params == null ? (P[]) EMPTY_PARAMS : params;
        final AtomicBoolean started = new AtomicBoolean();
        paramQueue.add(entry);
        final FutureTask<R> task = new FutureTask<R>(() -> started.compareAndSet(false, true) ? call() : null) {
            @Override
            protected void done() {
                if (isCancelled() && started.compareAndSet(false, true)) {
                    paramQueue.remove(entry);
                }
            }
        };
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            paramQueue.remove(entry);
            throw e;
        }
        return future = task;
    }

    /**
     * Convenience method to execute the task on the default executor. {@see executeOn}.
     * @param params an array of parameters for this task
     * @return a {@link Future} representing the task
     */
    public Future<R> executeWithParams(P... params) {
        return executeWith(DEFAULT_EXECUTOR, params);
    }

    /**
     * Cancel this task.
     * @param interruptIfRunning interrupt this task if it's running
     * @return true if the task was cancelled
     */
    public boolean cancel(boolean interruptIfRunning) {
        // onCancelled is posted only when this call actually cancelled the future. If
        // doInBackground still returns afterwards, onPostExecute is posted as well.
        final boolean isCancelled = future.cancel(interruptIfRunning);
        if (isCancelled) {
            handler.post(() -> onCancelled());
        }
        return isCancelled;
    }

    /**
     * Get the value of this {@link Future}. This blocks the calling {@link Thread} until the task
     * is complete. Be careful in calling this from the {@link Handler}'s main loop as it could
     * cause the UI to become non-responsive.
     * @return the result of this task
     * @throws InterruptedException
     * @throws ExecutionException
     */
    public R get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    /**
     * Get the value of this {@link Future}, waiting at most the given time.
     * @param timeout the maximum time to wait
     * @param unit the unit of the timeout
     * @return the result of this task
     * @throws InterruptedException
     * @throws ExecutionException
     * @throws TimeoutException
     */
    public R getWithTimeout(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return future.get(timeout, unit);
    }

    /**
     * Return whether or not the task has been cancelled.
     * @return whether or not the task has been cancelled
     */
    public boolean isCancelled() {
        return future.isCancelled();
    }

    /**
     * Return whether or not the task is finished (either completed or cancelled).
     * @return whether or not the task is finished
     */
    public boolean isFinished() {
        return future.isDone();
    }

    final @Override
    public R call() throws Exception {
        // the param queue allows for running this "callable" more than once
        final P[] params = paramQueue.poll();
        // The background thread waits until onPreExecute has run on the handler's thread. Calling
        // get() on that thread before then blocks both forever.
        final CountDownLatch latch = new CountDownLatch(1);

        // "launch" task on the handler's thread
        handler.post(() -> runWithLatch(latch));
        latch.await();

        // execute in background (on calling thread b/c we're backgrounded already)
        R result = doInBackground(params == EMPTY_PARAMS ? null : params);

        // publish result
        handler.post(() -> publishResult(result));

        return result;
    }

    private void runWithLatch(CountDownLatch latch) {
        try {
            // countDown sits in finally so an exception thrown by onPreExecute still releases the
            // background thread; the exception itself is raised on the handler's thread.
            onPreExecute();
        } finally {
            latch.countDown();
        }
    }

    private void publishResult(R result) {
        onPostExecute(result);
    }
}
