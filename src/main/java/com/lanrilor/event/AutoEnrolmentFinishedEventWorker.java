/*
 * A work unit that logs the event and, if a listener is present, reports auto enrollment status 1
 * to it. It takes no input data and always returns success.
 */
package com.lanrilor.event;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles the auto enrollment finished action: reports status 1 to the listener.
 */
public final class AutoEnrolmentFinishedEventWorker extends WSEventWorker {

    public AutoEnrolmentFinishedEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        Logger.info("WS1EventManager", "Handle auto enrollment finished");
        WS1AnchorEventListener listener = getProxyConfig();
        if (listener != null) {
            // The status value is a fixed literal and is not read from the input.
            listener.onAutoEnrollmentStatus(1);
        }
        return ListenableWorker.Result.success();
    }
}
