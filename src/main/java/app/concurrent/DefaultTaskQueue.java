/*
 * Static shortcuts that send work to the default named queue of the shared TaskQueueManager.
 * Unlike the other fixed queues, it sets no priority, so its thread starts at the manager's
 * default priority.
 */
package app.concurrent;

import java.util.concurrent.Callable;

/**
 * This class manages the default task queue.
 */
public class DefaultTaskQueue {

    public static final String DEFAULT_QUEUE_NAME = "DefaultQueue";

    public static boolean execute(Runnable runnable) {
        return TaskQueueManager.getInstance().execute(DEFAULT_QUEUE_NAME, runnable);
    }

    public static boolean executeCallable(Callable callable) {
        return TaskQueueManager.getInstance().executeCallable(DEFAULT_QUEUE_NAME, callable);
    }

    /**
     * This schedules with a delay of -1, so the job is posted with no delay, and the future yields
     * true once the runnable finishes.
     */
    public static ResultFuture<Boolean> submit(Runnable runnable) {
        return TaskQueueManager.getInstance().submitRunnable(DEFAULT_QUEUE_NAME, runnable);
    }

    public static <T> ResultFuture<T> submitCallable(Callable<T> callable) {
        return TaskQueueManager.getInstance().submitCallable(DEFAULT_QUEUE_NAME, callable);
    }

    public static ResultFuture<Boolean> schedule(Runnable runnable, long delay) {
        return TaskQueueManager.getInstance().scheduleRunnable(DEFAULT_QUEUE_NAME, runnable, delay);
    }

    public static <T> ResultFuture<T> scheduleCallable(Callable<T> callable, long delay) {
        return TaskQueueManager.getInstance().scheduleCallable(DEFAULT_QUEUE_NAME, callable, delay);
    }

}
