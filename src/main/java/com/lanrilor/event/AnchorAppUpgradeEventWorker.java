/*
 * A work unit that reads the upgrade flag from its input data and logs it. When a listener is
 * present, it forwards the flag with the application context to that listener. The work always
 * reports success.
 */
package com.lanrilor.event;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles "anchor_app_upgraded": passes the "is_anchorapp_upgrade" flag to the listener.
 */
public final class AnchorAppUpgradeEventWorker extends WSEventWorker {

    public AnchorAppUpgradeEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        // A missing key reads as false, so the listener is then told the anchor app was not
        // upgraded.
        boolean isAnchorUpgraded = getInputData().getBoolean("is_anchorapp_upgrade", false);
        Logger.info("WS1EventManager", "Handle anchor app upgrade " + isAnchorUpgraded);
        WS1AnchorEventListener listener = getProxyConfig();
        if (listener != null) {
            listener.onDeviceStatusChanged(getApplicationContext(), isAnchorUpgraded);
        }
        return ListenableWorker.Result.success();
    }
}
