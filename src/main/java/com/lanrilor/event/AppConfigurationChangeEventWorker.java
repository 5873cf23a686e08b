/*
 * A work unit that, when a listener is present, initialises the SDK manager, reads the application
 * configuration and passes it with the application context to the listener. Without a listener
 * nothing is read. SDK failures are logged and the work still reports success.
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
 * Handles "app_config_changed": reads the application configuration and passes it to the listener.
 */
public final class AppConfigurationChangeEventWorker extends WSEventWorker {

    public AppConfigurationChangeEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        Logger.info("WS1EventManager", "Handle app configuration change");
        WS1AnchorEventListener listener = getProxyConfig();
        if (listener != null) {
            try {
                // The call passes the configuration first and the context second.
                listener.onEventReceived(SDKManager.init(getApplicationContext()).getApplicationConfiguration(), getApplicationContext());
            } catch (LanriLorSDKException e) {
                Logger.error("WS1EventManager", "Error getting app configuration", e);
            }
        }
        return ListenableWorker.Result.success();
    }
}
