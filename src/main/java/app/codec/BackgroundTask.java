package app.codec;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public abstract class BackgroundTask<T> {
    /**
     * All instances share one single-thread executor, so repeated execute calls on one task run
     * in order.
     */
    private static final Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract T doInBackground();

    public void onPostExecute(T result) {}

    public void execute() {
        executor.execute(new BackgroundRunnable(this));
    }

    public static Handler getMainHandler(BackgroundTask t) {
        return t.mainHandler;
    }

}
