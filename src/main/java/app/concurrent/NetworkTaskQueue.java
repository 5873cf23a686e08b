/*
 * Static shortcuts that send work to the network named queue of the shared TaskQueueManager, which
 * runs at background thread priority. The submit and schedule methods return the manager's
 * ResultFuture typed as a plain Future, so callers cannot attach completion callbacks without a
 * cast.
 */
package app.concurrent;

import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * This task queue is intended for tasks that need to interact with a server over the network.
 */
public class NetworkTaskQueue {

    public static final String QUEUE_NAME = "NetworkQueue";

    static {
        // The priority is stored when the class initializes. It is applied when the manager first
        // creates this queue's thread, or at once if the queue already exists.
        int priority = Process.THREAD_PRIORITY_BACKGROUND;
        TaskQueueManager.getInstance().setPriority(QUEUE_NAME, priority);
    }

    public static boolean execute(Runnable runnable) {
        return TaskQueueManager.getInstance().execute(QUEUE_NAME, runnable);
    }

    public static boolean executeCallable(Callable callable) {
        return TaskQueueManager.getInstance().executeCallable(QUEUE_NAME, callable);
    }

    public static Future<?> submit(Runnable runnable) {
        return TaskQueueManager.getInstance().submitRunnable(QUEUE_NAME, runnable);
    }

    public static <T> Future<T> submitCallable(Callable<T> callable) {
        return TaskQueueManager.getInstance().submitCallable(QUEUE_NAME, callable);
    }

    public static Future<?> schedule(Runnable runnable, long delay) {
        return TaskQueueManager.getInstance().scheduleRunnable(QUEUE_NAME, runnable, delay);
    }

    public static <T> Future<T> scheduleCallable(Callable<T> callable, long delay) {
        return TaskQueueManager.getInstance().scheduleCallable(QUEUE_NAME, callable, delay);
    }
}
