/*
 * Receives the exception a ResultFuture reports when its work fails.
 */
package app.concurrent;

public interface FailureCallback {
    void onFailure(Exception e);
}
