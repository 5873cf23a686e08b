package app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A task that executes as a serial queue on a shared {@link TaskExecutorService}. This is a thin veneer
 * of {@link SerialExecutor} combined with {@link AsyncTask2}.
 *
 * {@link #execute} is final; your subclass implements {@link AsyncTask2#doInBackground}.
 */
public abstract class SerialTask<P, R> extends AsyncTask2<P, R> {
    /**
     * One queue shared by every SerialTask subclass: tasks run one at a time in submission order,
     * each possibly on a different pooled thread.
     */
    public static final ExecutorService SERIAL_EXECUTOR =
            new TaskExecutorService(Executors.newCachedThreadPool());

    @Override
    public final Future<R> execute() {
        return super.executeOn(SERIAL_EXECUTOR);
    }
}
