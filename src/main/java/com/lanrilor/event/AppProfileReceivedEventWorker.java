/*
 * A work unit that reads the profile id from its input data and logs it. When a listener is
 * present and the id is non-empty, it initialises the SDK manager and passes the context, the id
 * and the application profile to the listener. The work reports success in every case.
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
 * Handles "application_profile": when a "profile_id" is given, reads the application profile and passes it to the listener.
 */
public final class AppProfileReceivedEventWorker extends WSEventWorker {

    public AppProfileReceivedEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        String profileId = getInputData().getString("profile_id");
        Logger.info("WS1EventManager", "Handle application profile " + profileId);
        WS1AnchorEventListener listener = getProxyConfig();
        // A null or empty id skips the lookup entirely. The profile is read without the id, which
        // is only passed through to the listener as received.
        if (listener != null && profileId != null && profileId.length() > 0) {
            try {
                listener.onProfileReceived(getApplicationContext(), profileId, SDKManager.init(getApplicationContext()).getApplicationProfile());
            } catch (LanriLorSDKException e) {
                Logger.error("WS1EventManager", "Error getting application profile", e);
            }
        }
        return ListenableWorker.Result.success();
    }
}
