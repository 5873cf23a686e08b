/*
 * Reads the "broadcast_from" input, logs it and, when getProxyConfig yields a listener, reports
 * enrollment completion with that value. The work reports success whether or not a listener was
 * there.
 */
package com.lanrilor.event;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles "enrollment_complete": passes the "broadcast_from" value to the listener.
 */
public final class EnrolmentCompleteEventWorker extends WSEventWorker {

    public EnrolmentCompleteEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        // getString gives null when the key is absent; that null is logged as "null" and passed to
        // the listener unchanged.
        String broadcastFrom = getInputData().getString("broadcast_from");
        Logger.info("WS1EventManager", "Handle enrollment complete from " + broadcastFrom);
        WS1AnchorEventListener listener = getProxyConfig();
        if (listener != null) {
            listener.onEnrollmentComplete(getApplicationContext(), broadcastFrom);
        }
        return ListenableWorker.Result.success();
    }
}
