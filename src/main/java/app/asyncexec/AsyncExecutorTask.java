/*
 * Runs AsyncTask2 work on one thread pool that is shared by every subclass and sized from the
 * processor count. The static block builds that pool once, when the class is first loaded. Both
 * execute overloads then forward to executeWith with it.
 */
package app.asyncexec;

import app.idling.IdlingThreadPoolExecutor;
import app.task.AsyncTask2;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class AsyncExecutorTask<S, T> extends AsyncTask2<S, T> {


    @Keep
    public static final ExecutorService EXECUTOR;
    public static final String EXECUTOR_NAME = "AsyncExecutorTask";
    public static final int CPU_COUNT;
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    public static final int KEEP_ALIVE_MINUTES = 1;

    static {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = CPU_COUNT + 1;
        // On a device reporting 4 processors this gives a core size of 5 threads and a maximum of
        // 9, so the pool scales with the hardware.
        MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;

        // The pool is built with a one-minute keep-alive, an unbounded LinkedBlockingQueue for
        // waiting work, and the thread factory from AsyncTask2.
        EXECUTOR = new IdlingThreadPoolExecutor(EXECUTOR_NAME, CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_MINUTES, TimeUnit.MINUTES, new LinkedBlockingQueue<Runnable>(), AsyncTask2.THREAD_FACTORY);
    }

    @Override
    public Future<T> execute() {
        // This passes a null varargs array, not an empty one, to the overload below.
        return execute(null);
    }

    @NonNull
    @SafeVarargs
    public final Future<T> execute(@Nullable S... parameters) {
        return executeWith(EXECUTOR, parameters);
    }

}
