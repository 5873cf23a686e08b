/*
 * Static shortcuts that send runnables and callables to one named queue of the shared
 * TaskQueueManager, after asking for background thread priority for it. Each call looks the queue
 * up by name, so its worker thread is created on first use.
 */
package app.concurrent;

import android.os.Process;

import java.util.concurrent.Callable;

/**
 * This task queue is intended for general background priority tasks.
 */
public class BackgroundTaskQueue {

    public static final String QUEUE_NAME = "BackgroundTaskQueue";

    static {
        // This runs once, when the class is first used, so the priority is stored before any
        // method here can create the queue. The manager applies it when it builds the worker
        // thread.
        int priority = Process.THREAD_PRIORITY_BACKGROUND;
        TaskQueueManager.getInstance().setPriority(QUEUE_NAME, priority);
    }

    public static boolean execute(Runnable runnable) {
        return TaskQueueManager.getInstance().execute(QUEUE_NAME, runnable);
    }

    public static boolean executeCallable(Callable callable) {
        return TaskQueueManager.getInstance().executeCallable(QUEUE_NAME, callable);
    }

    public static ResultFuture<Boolean> submit(Runnable runnable) {
        return TaskQueueManager.getInstance().submitRunnable(QUEUE_NAME, runnable);
    }

    public static <T> ResultFuture<T> submitCallable(Callable<T> callable) {
        return TaskQueueManager.getInstance().submitCallable(QUEUE_NAME, callable);
    }

    /**
     * A delay of zero or less is sent with no delay.
     */
    public static ResultFuture<Boolean> schedule(Runnable runnable, long delay) {
        return TaskQueueManager.getInstance().scheduleRunnable(QUEUE_NAME, runnable, delay);
    }

    public static <T> ResultFuture<T> scheduleCallable(Callable<T> callable, long delay) {
        return TaskQueueManager.getInstance().scheduleCallable(QUEUE_NAME, callable, delay);
    }
}
