/*
 * A work unit that logs the status request. Only when a listener is present does it initialise the
 * SDK manager, read the anchor app status, and pass that status with the application context to
 * the listener. A failed SDK call is logged and the work still reports success.
 */
package com.lanrilor.event;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;

import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles "anchor_app_status": reads the anchor app's event counts and passes them to the listener.
 */
public final class AnchorAppStatusEventWorker extends WSEventWorker {

    public AnchorAppStatusEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        Logger.info("WS1EventManager", "Handle anchor app status");
        WS1AnchorEventListener listener = getProxyConfig();
        if (listener != null) {
            try {
                // The SDK manager is initialised only inside this branch, so without a listener no
                // status is ever read.
                listener.onEnrollmentStatus(getApplicationContext(), SDKManager.init(getApplicationContext()).getAnchorAppStatus());
            } catch (LanriLorSDKException e) {
                Logger.error("WS1EventManager", "Error reading anchor app status", e);
            }
        }
        return ListenableWorker.Result.success();
    }
}
