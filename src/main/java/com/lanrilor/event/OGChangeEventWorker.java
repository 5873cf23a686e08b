/*
 * Logs the organization group update and, when getProxyConfig yields a listener, tells it the
 * group changed, passing only the application context.
 */
package com.lanrilor.event;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles "og_update_status": tells the listener that the organization group changed.
 */
public final class OGChangeEventWorker extends WSEventWorker {

    public OGChangeEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        Logger.info("WS1EventManager", "Handle OG update status");
        WS1AnchorEventListener listener = getProxyConfig();
        if (listener != null) {
            listener.onOGChangeStatus(getApplicationContext());
        }
        // Success is returned even when there was no listener, so WorkManager does not retry and
        // the event is simply dropped.
        return ListenableWorker.Result.success();
    }
}
