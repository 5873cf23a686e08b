package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import app.util.Logger;


/**
 * Helper for throttling a task by delaying work that is submitted
 * in quick succession.
 *
 * This implementation queues up work to the executor immediately,
 * but with an artificial delay that depends on the last time
 * work was enqueued. If we recently inserted work, we use a bigger
 * delay for the next submission, up to the maximum timeout.
 *
 */
public abstract class ThrottleTask<Params, Progress, Result> {

    public static final String TAG = "ThrottleTask";

    public final int maxTimeoutMillis;
    public final ScheduledExecutorService executor;

    public long lastSubmitMillis;
    /**
     * Holds the delay in ms for the next submission and doubles as the key of its params bucket.
     */
    public long bucketId;
    public final int stepIntervalMillis;
    /**
     * Index into the backoff sum. It grows by one per quick submission until resetBackoff.
     */
    public int step;

    public final Handler handler;
    public Map<Long, Params[]> pendingBuckets = new BucketMap<>();

    /**
     * Construct a throttle task that uses its own named thread pool
     * when executing work.
     */
    public ThrottleTask(@NonNull final String throttleTaskName,
                        int stepIntervalMillis, int maxTimeoutMillis) {

        this(new ThrottleExecutor(throttleTaskName, 10),
                stepIntervalMillis, maxTimeoutMillis);
    }

    /**
     * Construct a throttle task that uses the given executor
     * for executing work.
     */
    public ThrottleTask(@NonNull ScheduledExecutorService executor,
                        int stepIntervalMillis, int maxTimeoutMillis) {
        this.handler = new Handler(Looper.getMainLooper());
        this.maxTimeoutMillis = maxTimeoutMillis;
        this.stepIntervalMillis = stepIntervalMillis;
        this.bucketId = 0;
        this.step = 1;
        // Set at construction, so a submit within one step interval of construction already counts
        // as rapid.
        this.lastSubmitMillis = System.currentTimeMillis();
        this.executor = executor;
    }

    /**
     * Sum of the step interval multiplied by each step from 1 up to the given step.
     */
    public static int totalBackoffMillis(int steps, int stepIntervalMillis) {
        // For 3 steps of 100 ms the sum is 100 + 200 + 300 = 600, that is interval * n * (n + 1) /
        // 2.
        int total = 0;
        for (int i = 1; i <= steps; i++) {
            total += i * stepIntervalMillis;
        }
        return total;
    }

    /**
     * Override this method to execute task logic. If you want progress
     * updates, invoke publishProgress(Progress) from this method, and
     * override onProgressUpdate(Progress) too.
     */
    public abstract Result doInBackground(Params... params) throws Exception;

    /**
     * Submits work to the executor and returns a future immediately.
     */
    public synchronized Future<Result> submit(final Params... params) {
        long now = System.currentTimeMillis();
        // Uses the delay computed by the previous submit; this call only prepares the next one.
        final long bucketIntervalMillis = bucketId;

        Logger.debug(TAG, "adding work to bucket bucketIntervalMillis=" + bucketIntervalMillis);
        // Submits that share a delay share a bucket. The params are replaced by the latest and the
        // count goes up, so each BucketTask in that bucket runs with whatever params the bucket
        // holds when it starts.
        pendingBuckets.put(bucketIntervalMillis, params);

        Logger.debug(TAG, "scheduling new task for bucketId=" + bucketIntervalMillis);
        Future<Result> future = executor.schedule(new BucketTask(bucketIntervalMillis), bucketIntervalMillis, TimeUnit.MILLISECONDS);

        // With a 100 ms step and a 1000 ms maximum, submits less than 100 ms apart get delays of
        // 0, 100, 300, 600, 1000 and 1000. A gap over 100 ms returns the next delay to 0.
        if (now - lastSubmitMillis <= stepIntervalMillis) {
            this.bucketId = nextBackoffMillis();
        } else {
            resetBackoff();
        }

        this.lastSubmitMillis = System.currentTimeMillis();

        return future;
    }

    public void onResult(Result result, Exception e) {
        // default implementation does nothing
    }

    /**
     * Post a result to be delivered on the main thread.
     */
    public final void postResult(final Result status, final Exception e) {
        handler.post(() -> dispatchResult(status, e));
    }

    private void dispatchResult(Result status, Exception e) {
        onResult(status, e);
    }

    public final synchronized Params[] removeBucket(long bucketId) {
        return pendingBuckets.remove(bucketId);
    }

    public ScheduledExecutorService getExecutor() {
        return executor;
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

    public long nextBackoffMillis() {
        long timeout = totalBackoffMillis(step, stepIntervalMillis);
        step++;
        return Math.min(maxTimeoutMillis, timeout);
    }

    public synchronized void resetBackoff() {
        this.bucketId = 0;
        this.step = 1;
    }

    /**
     * Map that stores a bucket id and the number of references
     * at that id.
     */
    public static class BucketMap<K,V>  extends HashMap<K,V> {

        public final HashMap<K,Integer> counts;

        public BucketMap() {
            counts = new HashMap<>();
        }

        @Override
        public V put(final K key, final V value) {

            Integer count = counts.get(key);
            if (count == null) {
                counts.put(key, 1);
            } else {
                counts.put(key, count+1);
            }

            return super.put(key, value);
        }

        @Override
        public V remove(final Object key) {

            Integer count = counts.get(key);
            int newCount = (count == null) ? 0 : (count - 1);

            // The last reference removes the entry. Earlier removals return the value and leave it
            // for the remaining tasks. Removing an absent key returns null.
            if (newCount < 1) {
                counts.remove(key);
                return super.remove(key);
            } else {
                counts.put((K) key, newCount);
                return super.get(key);
            }
        }
    }

    public class BucketTask implements Callable<Result> {

        public final long createdMillis;
        public final long bucketId;

        public BucketTask(long bucketId) {
            this.bucketId = bucketId;
            this.createdMillis = System.currentTimeMillis();
        }

        public final Result runBucket() throws Exception {
            final Params[] params = removeBucket(bucketId);

            try {
                Logger.debug(TAG, Thread.currentThread().getName() + " - running task bucketId=" + bucketId);
                return doInBackground(params);
            } catch (Exception e) {
                // Only failures reach onResult from here, on the main thread. The exception is
                // rethrown so the future fails too. A successful result is returned only through
                // the future.
                postResult(null, e);
                throw e;
            }
        }

        @Override
        public Result call() throws Exception {
            return runBucket();
        }
    }

    public static class ThrottleExecutor extends ScheduledThreadPoolExecutor {

        public final AtomicLong threadCounter;

        public ThrottleExecutor(final String throttleTaskName, int maxPoolSize) {
            // No core threads and a one-minute keep-alive, so idle threads end instead of
            // lingering.
            super(0);
            this.threadCounter = new AtomicLong(0);
            setThreadFactory((r) -> newThread(throttleTaskName, r));
            setKeepAliveTime(1L, TimeUnit.MINUTES);
            allowCoreThreadTimeOut(true);
            setMaximumPoolSize(maxPoolSize);
        }

        private Thread newThread(String throttleTaskName, Runnable r) {
            // Threads are numbered from 1 per executor.
            final String threadName = "T-" + throttleTaskName + "-" + threadCounter.incrementAndGet();
            return new Thread(r, threadName);
        }
    }
}
