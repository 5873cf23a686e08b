/*
 * Implements TaskExecutor with two paths. Main-thread work is posted to a Handler bound to the
 * main Looper. Background work goes through a SerialExecutor that wraps the Executor passed to the
 * constructor. The exposed main-thread Executor only forwards to postToMainThread, so both
 * main-thread routes use the same Handler.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import app.task.SerialExecutor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DefaultTaskExecutor implements TaskExecutor {

    /**
     * This initializer runs before the constructor body, but it only captures this; mainHandler is
     * read when execute is called, after construction has finished.
     */
    public final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable runnable) {
            postToMainThread(runnable);
        }
    };
    public final SerialExecutor serialExecutor;
    public final Handler mainHandler;

    public DefaultTaskExecutor(@NonNull Executor backgroundExecutor) {
        mainHandler = new Handler(Looper.getMainLooper());
        serialExecutor = new SerialExecutor(backgroundExecutor);
    }

    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    public void executeOnBackground(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    @Override
    @NonNull
    public SerialExecutor getBackgroundExecutor() {
        return serialExecutor;
    }
}
