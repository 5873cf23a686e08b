/*
 * Runs tasks either in order from a bounded queue on one background thread, or at once on a thread
 * pool. Each named result is reported to a single listener held by a soft reference. For queued
 * tasks, startNextTask polls the queue and runs the task, then chains on to the next one until the
 * queue is empty. A null currentTask means the manager is idle. Tasks added with addTaskFirst or
 * addTaskLast wait until offerTask or startIfIdle starts the chain.
 */
package app.task2;

import android.text.TextUtils;

import com.lanrilor.core.task.TaskResult;

import androidx.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class TaskManager {

    public Task2 currentTask;
    public ExecutorService serialExecutor;
    public ExecutorService parallelExecutor;
    /**
     * A soft reference lets the listener be reclaimed under memory pressure, after which
     * notifications stop without any error.
     */
    public SoftReference<TaskListener> listenerRef;
    public final Object lock = new Object();
    public BlockingDeque<Task2> queue;

    public TaskManager() {
        serialExecutor = Executors.newSingleThreadExecutor();
        parallelExecutor = Executors.newCachedThreadPool();
        // Capacity 16: when the queue is full, addFirst and add throw IllegalStateException, while
        // offer returns false and the task is dropped.
        queue = new LinkedBlockingDeque<>(16);
    }

    public void addTaskFirst(final Task2 task) {
        if (null != task) {
            queue.addFirst(task);
        }
    }

    public void addTaskLast(final Task2 task) {
        if (null != task) {
            queue.add(task);
        }
    }

    public void offerTask(final Task2 asyncTask) {
        queue.offer(asyncTask);
        startIfIdle();
    }

    private void performTaskSync(final Task2 task) {
        performTask(task);
    }

    /**
     * Notification comes before handleResult, and only for tasks with a non-empty action.
     */
    public final void performTask(final Task2 task) {
        final TaskResult result = task.execute();
        final String action = task.getAction();
        if (!TextUtils.isEmpty(action)) {
            notifyListener(action, result);
        }
        task.handleResult(result);
    }

    public void executeAsync(final Task2 task) {
        parallelExecutor.submit(() -> {
            performTaskSync(task);
        });
    }

    @Keep
    public Task2 getFirstTask() {
        return queue.peekFirst();
    }

    @Keep
    public Task2 getLastTask() {
        return queue.peekLast();
    }

    public void moveTaskToLast(final Task2 task) {
        if (null != task) {
            queue.remove(task);
            queue.add(task);
        }
    }

    public void moveTaskToFirst(final Task2 task) {
        if (null != task) {
            queue.remove(task);
            queue.addFirst(task);
        }
    }

    public void notifyListener(final String action, final TaskResult result) {
        // The lock keeps callbacks from the serial and parallel executors from overlapping.
        synchronized (lock) {
            if (null != listenerRef && null != listenerRef.get()) {
                listenerRef.get().onTaskComplete(action, result);
            }
        }
    }

    public void unregisterListener(final TaskListener listener) {
        if (null != listenerRef) {
            listenerRef.clear();
        }
    }

    private void executeCurrentAndNext() {
        try {
            // The finally block makes sure the next queued task starts even if this one throws.
            performTask(currentTask);
        } finally {
            startNextTask();
        }
    }

    // Queued tasks run one after another on the serial executor
    public final synchronized void startNextTask() {
        // When the queue is empty the poll sets currentTask to null, and startIfIdle reads that as
        // idle.
        currentTask = queue.poll();
        if (currentTask != null) {
            serialExecutor.submit(() -> {
                executeCurrentAndNext();
            });
        }
    }

    public void registerListener(final TaskListener listener) {
        listenerRef = new SoftReference<TaskListener>(listener);
    }

    public synchronized void startIfIdle() {
        // Nothing new starts while a task is running, because the running chain polls the queue
        // itself when it finishes.
        if(null == currentTask) {
            startNextTask();
        }
    }
}
