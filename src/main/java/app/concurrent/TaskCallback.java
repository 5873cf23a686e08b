package app.concurrent;

/**
 * Listener for both success and failure callbacks.
 */
public interface TaskCallback<T> extends SuccessCallback<T>, FailureCallback {
}
