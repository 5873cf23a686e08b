package app.task;

import android.annotation.SuppressLint;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Executes {@link Runnable}s in a serial fashion on a given {@link Executor}.
 *
 * It has no "shutdown" feature, but a {@link drain} method is provided which will drain all
 * pending tasks; however, this does not prevent new tasks from being executed on the same pool.
 * This  responsibility falls to the enclosing {@link ExecutorService}, see: {@link TaskExecutorService}
 */
@SuppressLint("NewApi")
public class SerialExecutor implements Executor {
    /**
     * tasks and active are only touched under lock. A non-null active means a wrapper has been
     * handed to executor and has not finished.
     */
    public final Deque<Runnable> tasks = new ArrayDeque<Runnable>();
    public final Executor executor;
    /**
     * Must be reentrant: execute holds it while calling scheduleNext, which locks again.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    private void runAndSchedule(Runnable r) {
        try {
            r.run();
        } finally {
            scheduleNext();
        }
    }

    public List<Runnable> drain() {
        lock.lock();
        try {
            // Clearing active lets the next execute start at once, even while a task is still
            // running, so that task and a new one can overlap.
            active = null;
            // The copy holds the wrapping runnables created in execute, not the runnables callers
            // passed in.
            return new ArrayList<Runnable>(tasks);
        } finally {
            tasks.clear();
            lock.unlock();
        }
    }

    public void scheduleNext() {
        lock.lock();
        try {
            if ((active = tasks.poll()) != null) {
                executor.execute(active);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void execute(final Runnable runnable) {
        lock.lock();
        try {
            // The wrapper schedules the successor in finally, so a task that throws does not stall
            // the queue.
            tasks.offer(() -> runAndSchedule(runnable));
            // When a task is active, its wrapper starts this one on completion.
            if (active == null) {
                scheduleNext();
            }
        } finally {
            lock.unlock();
        }
    }
}
