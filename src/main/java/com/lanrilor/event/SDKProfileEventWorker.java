/*
 * Reads a profile group's type, UUID and status from the input data. For an active
 * "LoggingSettingsV2" group, the SDK's logging settings are read and applied as the SDK log level
 * before the listener hears of the group. Every group, logging or not, then goes to the listener
 * if getProxyConfig yields one.
 */
package com.lanrilor.event;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanrilor.log.SDKLogManager;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;

import app.model.LogFolderPreferences;
import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles "profile_broadcast": an active "LoggingSettingsV2" profile group sets the SDK log level
 * (7 when logging is off); every profile group is then passed to the listener.
 */
public final class SDKProfileEventWorker extends WSEventWorker {

    public SDKProfileEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        Data data = getInputData();
        String profileGroupType = data.getString("profileGroupType");
        String profileGroupUuid = data.getString("profileGroupUUID");
        // A missing status reads as false, so a logging group without one leaves the log level
        // alone.
        boolean profileGroupStatus = data.getBoolean("profileGroupStatus", false);
        Logger.info("WS1EventManager", "Handle profile broadcast " + profileGroupType);
        // Comparing against the constant keeps a null type from throwing. A disabled logging group
        // leaves the level as it was.
        if ("LoggingSettingsV2".equals(profileGroupType) && profileGroupStatus) {
            try {
                LogFolderPreferences loggingSettings = SDKManager.init(getApplicationContext()).getLoggingSettings();
                // With logging turned off, 7 replaces the configured level. For example, enabled
                // with level 3 sets 3, while disabled sets 7 whatever level is stored.
                SDKLogManager.INSTANCE.setLogLevel(loggingSettings.getEnabled() ? loggingSettings.getLogLevel() : 7);
            } catch (LanriLorSDKException e) {
                // A failed read is only logged; the listener below still gets the group and the
                // work still succeeds.
                Logger.error("LanriLorSDK", "Error getting logging settings", e);
            }
        }
        WS1AnchorEventListener listener = getProxyConfig();
        if (listener != null) {
            listener.onProfileReady(getApplicationContext(), profileGroupType, profileGroupUuid, profileGroupStatus);
        }
        return ListenableWorker.Result.success();
    }
}
