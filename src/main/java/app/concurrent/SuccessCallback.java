package app.concurrent;

/**
 * ResultFuture invokes this on the main thread with the task's result.
 */
public interface SuccessCallback<T> {
    void onSuccess(T result);
}
