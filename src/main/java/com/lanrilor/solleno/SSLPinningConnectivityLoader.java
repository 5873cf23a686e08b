/*
 * Loads a list of SSL pinning statuses through the androidx Loader lifecycle. Starting the loader
 * runs an SSLPinningChecker query whose future completes into a shared callback. Success delivers
 * the list, while failure is logged and delivered as a cancellation. Stopping, resetting and
 * cancelling each cancel the pending future, if there is one.
 */
package com.lanrilor.solleno;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.RestrictTo;

import app.concurrent.ResultFuture;
import app.concurrent.TaskCallback;

import java.util.List;

import androidx.loader.content.Loader;

import app.util.Logger;

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SSLPinningConnectivityLoader extends Loader<List<SSLPinningStatus>> {

    private final SSLPinningChecker connectivity;
    private final TaskCallback<List<SSLPinningStatus>> callback;
    private ResultFuture<List<SSLPinningStatus>> future;

    private static final String TAG = "SSLPinningConnectivityLoader";

    public SSLPinningConnectivityLoader(final Context context) {
        super(context);
        this.connectivity = new SSLPinningChecker(context);

        // The callback is built once and attached to each new query, so every check reports
        // through the same deliverResult and deliverCancellation path.
        callback = new TaskCallback<List<SSLPinningStatus>>() {
            @Override
            public void onSuccess(final List<SSLPinningStatus> result) {
                deliverResult(result);
            }

            @Override
            public void onFailure(final Exception e) {
                Logger.errorWithThrowable(TAG, "SSL pinning connectivity loader is being cancelled due to exception", e);
                deliverCancellation();
            }
        };
    }

    private ResultFuture<List<SSLPinningStatus>> check() {
        return connectivity.getPinningStatus(TAG).whenComplete(callback);
    }

    /**
     * Does nothing until future has been set by onStartLoading. Returns true only when this call cancelled
     * a still-pending check.
     */
    private boolean doIfCancel() {
        return future != null && !future.isCancelled() && !future.isDone() && future.cancel(true);
    }

    @Override public boolean onCancelLoad() {
        return doIfCancel();
    }

    @Override public void onForceLoad() {
    }

    @Override public void onReset() {
        doIfCancel();
    }

    /**
     * Each start launches a new check and replaces the stored future. Callers see results only
     * through the callback.
     */
    @Override public void onStartLoading() {
        future = check();
    }

    @Override public void onStopLoading() {
        doIfCancel();
    }
}
