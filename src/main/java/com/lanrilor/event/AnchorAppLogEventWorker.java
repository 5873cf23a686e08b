/*
 * A work unit that reads the log period and level from its input data, initialises the SDK
 * manager, and sends the diagnostic data first. It then either uploads the logs at once or hands
 * them to the log manager for timed collection. SDK failures are logged and the work still ends in
 * success.
 */
package com.lanrilor.event;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanrilor.log.SDKLogManager;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;

import app.notification2.WS1EventConstants;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles "req_app_logs": sends the diagnostic data, then uploads the application logs at once for
 * a log period of up to 60 seconds, or starts a timed collection for a longer one.
 */
public final class AnchorAppLogEventWorker extends WSEventWorker {

    public AnchorAppLogEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        // Missing keys default to 0, so a request with no period takes the immediate-upload
        // branch.
        int logPeriod = getInputData().getInt(WS1EventConstants.LOG_PERIOD_KEY, 0);
        int logLevel = getInputData().getInt(WS1EventConstants.LOG_LEVEL_KEY, 0);
        try {
            SDKManager sdkManager = SDKManager.init(getApplicationContext());
            Logger.info("LanriLorSDK", "Uploading Application Logs log period: " + logPeriod + " loglevel: " + logLevel);
            sdkManager.sendAppDataForDiagnosticLog();
            if (logPeriod <= 60) {
                sdkManager.uploadApplicationLogs();
            } else {
                // Only periods of 61 or more reach here. The level is passed one higher than
                // received: an input level of 2 goes out as 3.
                SDKLogManager.INSTANCE.startTimedCollection(getApplicationContext(), logPeriod, logLevel + 1, true);
            }
        } catch (LanriLorSDKException e) {
            Logger.error("LanriLorSDK", "Error:", e);
        }
        return ListenableWorker.Result.success();
    }
}
