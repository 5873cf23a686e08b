/*
 * Background worker that refreshes the SDK profile. performWork initializes SDKManager with the
 * application context and asks ProfileManager to refresh. A LanriLorSDKException is only logged,
 * and the work still reports success.
 */
package com.lanrilor.sdk;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanrilor.event.WSEventWorker;

import org.jetbrains.annotations.NotNull;

import app.logging5.LogFacade;
import app.util.Logger;

/**
 * Event worker which is responsible for updating the SDK profile.
 */
public final class UpdateSDKProfileEventWorker extends WSEventWorker {
    @NotNull
    public final WorkerParameters workerParams;

    public UpdateSDKProfileEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
        this.workerParams = params;
    }

    @NotNull
    @Override
    public Result performWork() {
        Logger.infoWithDefaults("LanriLorSDK", "Handle update SDK profile", null, 4, null);
        // Only LanriLorSDKException is caught; any other exception propagates out of performWork.
        try {
            ProfileManager profileManager = ProfileManager.getInstance(SDKManager.init(getApplicationContext()));
            profileManager.refreshProfile();
        } catch (LanriLorSDKException e) {
            LogFacade.logWarning("LanriLorSDK", "Error fetching and notification of SDK configuration settings", e);
        }
        // Result.success is returned even after a caught failure, so WorkManager does not retry
        // this work.
        Result success = ListenableWorker.Result.success();
        return success;
    }

    @NotNull
    public final WorkerParameters getWorkerParams() {
        return workerParams;
    }
}
