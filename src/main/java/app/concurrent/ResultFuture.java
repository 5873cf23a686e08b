/*
 * FutureTask that records how its work ended and delivers the outcome to success or failure
 * callbacks on the main thread. done() runs on the thread that ran the work; it stores the result
 * or the error and dispatches to whatever callbacks are registered. Callbacks added later are
 * dispatched at once if an outcome is already stored. Dispatching one outcome discards the
 * callbacks for the other, and each list is drained, so a registered callback fires at most once.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class ResultFuture<T> extends FutureTask<T> {

    /**
     * Caches one main-looper Handler per calling thread, so dispatching does not build a new
     * Handler each time.
     */
    public static final ThreadLocal<Handler> threadHandler = new ThreadLocal<>();

    /**
     * Set only on success. A failure is marked by a non-null error instead.
     */
    public boolean completed = false;
    public T result;

    public Exception error;
    public LinkedList<FailureCallback> failureCallbacks;
    public LinkedList<SuccessCallback<T>> successCallbacks;

    public ResultFuture(Callable<T> callable) {
        super(callable);
    }

    public ResultFuture(Runnable runnable, T result) {
        super(runnable, result);
    }

    @Override
    public synchronized void done() {
        try {
            // done() runs after completion, so get() returns at once with the value or throws the
            // stored failure.
            result = super.get();
            completed = true;
            dispatchSuccess(result);

        } catch (InterruptedException | ExecutionException | CancellationException e) {
            Throwable cause = e.getCause();
            // An ExecutionException carries the work's exception as its cause. A cancellation has
            // no cause, so the error becomes a new Exception wrapping null.
            error = (cause instanceof Exception) ? (Exception) cause : new Exception(cause);
            dispatchFailure(error);
        }
    }

    /**
     * If this future has already completed, notify the callbacks. We clear
     * the complete future callbacks to avoid notification more than once.
     */
    public final void notifyIfCompleted() {
        if (completed) {
            dispatchSuccess(result);
        } else if (error != null) {
            dispatchFailure(error);
        }
    }

    /**
     * Convenience method to handle both success and failure and
     * runs both callbacks on the main thread.
     */
    public synchronized ResultFuture<T> whenComplete(TaskCallback<T> callback) {
        // The same object goes on both lists. Whichever outcome is dispatched nulls the other
        // list, so only one of its two methods is called.
        addSuccessCallback(callback);
        addFailureCallback(callback);
        notifyIfCompleted();
        return this;
    }

    /**
     * Callback is executed on the main thread if the operation encounters an error.
     */
    public synchronized ResultFuture<T> whenFailure(FailureCallback callback) {
        addFailureCallback(callback);
        notifyIfCompleted();
        return this;
    }

    /**
     * Callback is executed on the main thread if the operation succeeds.
     */
    public synchronized ResultFuture<T> whenSuccess(SuccessCallback<T> callback) {
        addSuccessCallback(callback);
        notifyIfCompleted();
        return this;
    }

    public final void addSuccessCallback(SuccessCallback<T> callback) {

        if (successCallbacks == null) {
            successCallbacks = new LinkedList<>();
        }

        successCallbacks.add(callback);
    }

    public final void addFailureCallback(FailureCallback callback) {

        if (failureCallbacks == null) {
            failureCallbacks = new LinkedList<>();
        }

        failureCallbacks.add(callback);
    }

    public static void notifyFailure(ArrayList<FailureCallback> failureCallbacks, Exception e) {
        for (FailureCallback failureCallback : failureCallbacks) {
            failureCallback.onFailure(e);
        }
    }

    public static void notifySuccess(ArrayList<SuccessCallback> successCallbacks, Object result) {
        for (SuccessCallback successCallback : successCallbacks) {
            successCallback.onSuccess(result);
        }
    }

    public final void dispatchFailure(final Exception e) {

        if (failureCallbacks == null) {
            return;
        }

        successCallbacks = null;
        // The list is copied before it is cleared, so the posted loop is not affected by callbacks
        // added afterwards.
        final ArrayList<FailureCallback> callbacks = new ArrayList<>(failureCallbacks);
        failureCallbacks.clear();
        postToMainThread(() -> notifyFailure(callbacks, e));
    }

    public final void dispatchSuccess(final T result) {

        if (successCallbacks == null) {
            return;
        }

        failureCallbacks = null;
        final ArrayList<SuccessCallback> callbacks = new ArrayList<>(successCallbacks);
        successCallbacks.clear();
        postToMainThread(() -> notifySuccess(callbacks, result));
    }

    public static void postToMainThread(Runnable runnable) {

        Handler handler = threadHandler.get();
        // The handler is created lazily, the first time a given thread dispatches.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            threadHandler.set(handler);
        }

        handler.post(runnable);
    }
}
