/*
 * Runs SDK work on a background queue and delivers the outcome to an SDKContextListeners.Callback.
 * A subclass implements call() to return an (id, data) pair, usually built with createResult.
 * submit or submitWithTag hands the object to the shared TaskQueueManager and also registers it as
 * the completion handler. onSuccess then unpacks the pair into callback.onSuccess, and onFailure
 * turns any exception into callback.onFailed.
 */
package com.lanrilor.sdk.context.awsdkcontext;

import android.util.Pair;

import app.concurrent.ResultFuture;
import app.concurrent.TaskCallback;
import app.concurrent.TaskQueueManager;
import app.util.Logger;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;

import androidx.annotation.MainThread;

import java.util.concurrent.Callable;

/**
 * This class is used to wrap {@link SDKContextListeners.Callback} and return asynchronous threads response.
 */
public abstract class ContextCallable implements Callable<Pair<Integer, Object>>, TaskCallback<Pair<Integer, Object>> {

    public static final String TAG = "AWSDKContextCallable";

    public final SDKContextListeners.Callback callback;

    public ContextCallable(SDKContextListeners.Callback callback) {
        this.callback = callback;
    }

    public static ResultFuture<Pair<Integer, Object>> submit(ContextCallable callable) {
        return submitWithTag(callable, TAG);
    }

    public static ResultFuture<Pair<Integer, Object>> submitWithTag(ContextCallable callable, String tag) {
        ResultFuture<Pair<Integer, Object>> future =
                TaskQueueManager.getInstance().submitCallable(tag, callable);
        // The callable doubles as its own TaskCallback, so whatever call() returns or throws comes
        // back to this same instance's onSuccess or onFailure.
        future.whenComplete(callable);

        return future;
    }

    @Override
    @MainThread
    public void onSuccess(Pair<Integer, Object> data) {
        this.callback.onSuccess(data.first, data.second);
    }

    public Pair<Integer, Object> createResult(int id, Object data) {
        return new Pair<Integer, Object>(id, data);
    }

    @Override
    @MainThread
    public final void onFailure(Exception exception) {
        // SDK exceptions pass through unchanged; anything else is logged and replaced with
        // SDK_RES_UNEXPECTED_EXCEPTION, so the callback only ever receives LanriLorSDKException.
        if (exception instanceof LanriLorSDKException) {
            callback.onFailed((LanriLorSDKException) exception);
        } else {
            Logger.errorWithThrowable(TAG, "unexpected exception for AW SDK context", exception);
            callback.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_RES_UNEXPECTED_EXCEPTION));
        }
    }

}
