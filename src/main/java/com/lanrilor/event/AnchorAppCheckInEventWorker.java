/*
 * A background work unit that, when run, writes one info line under the event-manager log tag and
 * reports success. It reads no input data and calls no listener, so it has no failure path.
 */
package com.lanrilor.event;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles "anchor_app_check_in"; the listener has no check-in callback, so the event is only logged.
 */
public final class AnchorAppCheckInEventWorker extends WSEventWorker {

    public AnchorAppCheckInEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        Logger.info("WS1EventManager", "Handle anchor app check in");
        return ListenableWorker.Result.success();
    }
}
