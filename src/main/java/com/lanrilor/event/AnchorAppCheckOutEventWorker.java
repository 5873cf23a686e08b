/*
 * A work unit that logs the check-out, then gets the listener from the base class and, if one is
 * present, passes it the application context. It returns success in every case, so WorkManager
 * does not retry a run that found no listener.
 */
package com.lanrilor.event;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles "anchor_app_check_out": tells the app's event listener that the anchor app checked out.
 */
public final class AnchorAppCheckOutEventWorker extends WSEventWorker {

    public AnchorAppCheckOutEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        Logger.info("WS1EventManager", "Handle anchor app check out");
        WS1AnchorEventListener listener = getProxyConfig();
        if (listener != null) {
            listener.onAnchorAppCheckOut(getApplicationContext());
        }
        return ListenableWorker.Result.success();
    }
}
