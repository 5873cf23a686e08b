/*
 * Declares how work is dispatched: an Executor for the main thread, direct posting to the main
 * thread, running on the background, and access to the background SerialExecutor.
 */
package app.executor;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Executor;

import app.task.SerialExecutor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TaskExecutor {
    Executor getMainThreadExecutor();

    void executeOnBackground(Runnable runnable);

    void postToMainThread(Runnable runnable);

    SerialExecutor getBackgroundExecutor();
}
