/*
 * Keeps one HandlerQueue per queue name, each on its own HandlerThread created on first use, and
 * routes schedule, submit and cancel requests to it. A shared instance is built when the class
 * loads. Its constructor starts a reaper thread that runs this object every REAPER_INTERVAL_MS and
 * safely quits queues with no scheduling activity for longer than IDLE_TIMEOUT_MS. Priorities set
 * by name are kept, so queues created later, or rebuilt after being reaped, start with them. Both
 * maps are guarded by this object's monitor.
 */
package app.concurrent;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import app.util.Logger;


/**
 * Manages named task queues, each backed by its own HandlerThread. A reaper thread
 * periodically quits queues that have been idle for too long.
 */
public class TaskQueueManager implements Thread.UncaughtExceptionHandler, Runnable {

    public static final int REAPER_INTERVAL_MS = 60000;
    public static final int DEFAULT_THREAD_PRIORITY = 1;
    public static final long IDLE_TIMEOUT_MS = 60000;
    public static final String TAG = TaskQueueManager.class.getSimpleName();

    /**
     * Live queues by name. A name is absent until it is first scheduled, and absent again after
     * its queue is quit and removed.
     */
    public final HashMap<Object, HandlerQueue> queues;
    public final Handler reaperHandler;
    /**
     * Requested priorities by name. They are kept even when no queue exists yet, so getQueue can
     * apply them when it creates one.
     */
    public final HashMap<Object, Integer> priorities;

    public static TaskQueueManager INSTANCE = new TaskQueueManager();

    /**
     * Removes the given runnable job from the named task queue if it is still pending.
     * Returns true if the job was removed.
     */
    public synchronized boolean execute(Object queueName, Runnable job) {
        return cancel(queueName, job);
    }

    public synchronized boolean executeCallable(Object queueName, Callable callable) {
        return cancel(queueName, callable);
    }

    final public boolean isAbsent(Object queueName, Object key) {
        // The lookup does not create a queue, so checking a name never starts a thread.
        HandlerQueue queue = getQueue(queueName, false);
        return queue == null || queue.isAbsent(key);
    }

    /**
     * Quits and removes all queue handlers and clears the configured priorities.
     */
    public synchronized void quitAll() {

        // The iterator's remove lets entries be dropped while walking the map. quit(false) stops
        // each looper even with work queued, except the main looper, which quit refuses; that
        // entry is still removed.
        Iterator<Map.Entry<Object, HandlerQueue>> iterator = queues.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Object, HandlerQueue> entry = iterator.next();
            entry.getValue().quit(false);
            iterator.remove();
        }

        priorities.clear();
    }

    final public boolean cancel(Object queueName, Object key) {
        HandlerQueue queue = getQueue(queueName, false);
        return queue != null && queue.cancel(key);
    }

    public final synchronized HandlerQueue getQueue(Object queueName, boolean shouldCreate) {
        HandlerQueue queue = queues.get(queueName);
        if (queue == null && shouldCreate) {
            Integer priority = priorities.get(queueName);
            if (priority == null) {
                priority = DEFAULT_THREAD_PRIORITY;
            }
            // Each queue gets its own thread named after the queue, and that thread's uncaught
            // exceptions go to uncaughtException. start() must come before getLooper, which waits
            // until the thread's looper is ready.
            HandlerThread thread = new HandlerThread("Q-" + queueName, priority);
            thread.setUncaughtExceptionHandler(this);
            thread.start();
            queue = new HandlerQueue(new Handler(thread.getLooper()));
            queues.put(queueName, queue);
        }
        return queue;
    }

    public TaskQueueManager() {
        this.queues = new HashMap<>();
        this.priorities = new HashMap<>();

        HandlerThread reaperThread = new HandlerThread("QReaper", DEFAULT_THREAD_PRIORITY);
        reaperThread.start();

        this.reaperHandler = new Handler(reaperThread.getLooper());
        // The first reaper pass waits a full interval. run() posts itself again each time, so
        // passes continue as long as the reaper thread runs.
        reaperHandler.postDelayed(this, REAPER_INTERVAL_MS);
    }

    public static TaskQueueManager getInstance() {
        return INSTANCE;
    }

    public boolean isPending(Object queueName, Runnable task) {
        return isAbsent(queueName, task);
    }

    public boolean isPendingCallable(Object queueName, Callable callable) {
        return isAbsent(queueName, callable);
    }

    public ResultFuture<Boolean> submitRunnable(Object queueName, Runnable job) {
        return scheduleRunnable(queueName, job, -1);
    }

    public <T> ResultFuture<T> submitCallable(Object queueName, Callable<T> callable) {
        return scheduleCallable(queueName, callable, -1);
    }

    public synchronized ResultFuture<Boolean> scheduleRunnable(Object queueName, Runnable job, long delay) {
        // The queue is created if needed, so scheduling on a reaped name builds a fresh thread
        // with the stored priority.
        return getQueue(queueName, true).scheduleRunnable(job, delay);
    }

    public synchronized <T> ResultFuture<T> scheduleCallable(Object queueName, Callable<T> callable, long delay) {
        return getQueue(queueName, true).scheduleCallable(callable, delay);
    }

    /**
     * Attempt to quit the handler queue, and remove it if it was quit.
     * If graceful is specified, then the worker queue will only be quit when no messages are
     * pending within its message queue.
     */
    public synchronized TaskQueueManager quitQueue(Object queueName, boolean graceful) {
        HandlerQueue queue = queues.get(queueName);

        // The queue is removed only when quit succeeded. A graceful quit with tagged work still
        // queued leaves it registered.
        if (queue != null && queue.quit(graceful)) {
            queues.remove(queueName);
        }

        return this;
    }

    public synchronized TaskQueueManager setPriority(Object queueName, int priority) {
        // The priority is stored first, so a queue created later also gets it.
        priorities.put(queueName, priority);
        HandlerQueue queue = getQueue(queueName, false);
        if (queue != null) {
            queue.setPriority(priority);
        }
        return this;
    }

    @Override
    public synchronized void run() {

        // The keys are copied because entries are removed during the loop.
        Set<Object> queuers = new HashSet<>(queues.keySet());
        long now = System.currentTimeMillis();

        for (Object queueName : queuers) {
            HandlerQueue queue = queues.get(queueName);

            // Example: a queue last scheduled at t=0 is still kept at t=60000 and becomes eligible
            // at t=60001. It is then quit only if no tagged messages remain.
            if (queue != null && (now - queue.lastActivityMillis) > IDLE_TIMEOUT_MS) {
                // quit and remove the queue if we can
                Logger.debug(TAG, "attempting to quit task queue handler " + queueName + " after timeout");

                if (queue.quit(true)) {
                    Logger.debug(TAG, "removing queue after quit safely success for task queue handler "
                                              + queueName);
                    queues.remove(queueName);
                }
            }

        }

        reaperHandler.postDelayed(this, REAPER_INTERVAL_MS);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // This only logs. The thread that threw still terminates, as with any uncaught exception.
        Logger.errorWithThrowable(TAG,
                                     "uncaught exception in task queue " + thread.getName(), throwable);
    }
}
