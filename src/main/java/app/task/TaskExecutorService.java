package app.task;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A "fake" {@link ExecutorService} that delegates tasks to a {@link SerialExecutor}, which itself
 * delegates to another {@link Executor}.
 *
 * It does not support the normal lifecycle of an {@link ExecutorService}; however, here
 * {@link shutdown} and {@link shutdownNow} means "drain the queue", {@link isShutdown} and
 * {@link isTerminated} mean "has the queue been drained?" and {@link awaitTermination} means "drain
 * the queue and wait until the {Thread} completes on the Executor".
 *
 * You are responsible for submitting & awaiting tasks as normal.
 *
 * This also serves as a serialized {@link Executor} wherever that is necessary.
 */
public class TaskExecutorService extends AbstractExecutorService {
    /**
     * Set by shutdown and shutdownNow and never cleared. It does not stop execute from accepting
     * further tasks.
     */
    public boolean shutdownRequested = false;
    public final SerialExecutor serialExecutor;

    public TaskExecutorService(Executor executor) {
        this.serialExecutor = new SerialExecutor(executor);
    }

    /**
     * Queues a drain behind every task already submitted. True means those tasks finished and
     * anything queued after the drain was discarded. On timeout the drain stays queued and false
     * is returned. shutdownRequested is not changed.
     */
    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit)
            throws InterruptedException {
        // add a task at the end of the SerialExecutor's queue that drains the queue
        Future<?> future = submit((Runnable) serialExecutor::drain);

        // block until the drain task completes or we time out
        try {
            future.get(timeout, unit);
            return true;
        } catch (ExecutionException e) {
            // Failure of the drain task is reported as InterruptedException so the method keeps
            // the standard signature.
            throw new InterruptedException("could not wait for termination task to finish");
        } catch (TimeoutException e) {
            return false;
        }
    }

    @Override
    public void execute(Runnable command) {
        serialExecutor.execute(command);
    }

    @Override
    public boolean isShutdown() {
        return shutdownRequested;
    }

    @Override
    public boolean isTerminated() {
        // Same flag as isShutdown; a task still running does not delay it.
        return shutdownRequested;
    }

    @Override
    public void shutdown() {
        shutdownRequested = true;
        serialExecutor.drain();
    }

    @Override
    public List<Runnable> shutdownNow() {
        shutdownRequested = true;
        // The returned runnables are the serial wrappers, not the originally submitted commands.
        return serialExecutor.drain();
    }
}
