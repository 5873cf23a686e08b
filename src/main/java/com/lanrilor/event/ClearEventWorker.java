/*
 * A work unit that decides from its input data whether a clear request may be acted on, and with
 * which reason code. Local broadcasts pass directly; any other request must carry a broadcast
 * token that the SDK manager accepts. An accepted request with the clear flag set blanks the
 * stored anchor app package name and version in the default shared preferences before calling the
 * listener. Every path returns success, so a dropped request is not retried.
 */
package com.lanrilor.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import app.notification2.WS1AnchorEventListener;
import app.util.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Handles "clear_app_data". A broadcast that is not local is processed only with a valid broadcast
 * token, and then counts as cleared by the anchor app; the listener clears only when
 * "need_clear_appdata" is set.
 */
public final class ClearEventWorker extends WSEventWorker {

    public ClearEventWorker(@NotNull Context ctx, @NotNull WorkerParameters params) {
        super(ctx, params);
    }

    @NotNull
    @Override
    public ListenableWorker.Result performWork() {
        Data data = getInputData();
        String messageType = data.getString("message_type");
        // Without a message type the request is ignored before any check is made.
        if (messageType == null) {
            return ListenableWorker.Result.success();
        }
        // The reason code is only in the data when the intent carried one.
        ClearReasonCode reason = data.getKeyValueMap().containsKey("clear_app_request_code")
                ? ClearReasonCode.fromCode(data.getInt("clear_app_request_code", 0)) : null;
        boolean canProcess = data.getBoolean("is_local_broadcast", false);
        if (!canProcess) {
            // If the token check throws, the work ends here. If it returns false, the work falls
            // through and the request is logged as dropped below.
            try {
                canProcess = SDKManager.init(getApplicationContext()).isBroadcastTokenValid(data.getString("message_token"));
            } catch (LanriLorSDKException e) {
                Logger.warn("LanriLorSDK", "Invalid Clear Message" + messageType);
                return ListenableWorker.Result.success();
            }
            // Any non-local request, whether its token is valid or not, has its incoming reason
            // code replaced with the anchor app reason.
            reason = ClearReasonCode.ANCHOR_APP;
            Logger.warn("SDKClearApp", "app clear triggered by anchor app");
        } else {
            Logger.warn("SDKClearApp", "app clear triggered locally");
        }
        if (!canProcess) {
            Logger.info("LanriLorSDK", "Intent: " + messageType + " dropped. Insufficient data to process");
        } else if (data.getBoolean("need_clear_appdata", false)) {
            // A local request with no reason code in its data is reported as unknown.
            if (reason == null) {
                reason = ClearReasonCode.UNKNOWN;
            }
            Logger.warn("SDKClearApp", "clear application data received calling onClearApp for reason " + reason);
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Both keys are written as empty strings rather than removed.
            sharedPreferences.edit().putString("awSdkEnrolledAnchorAppPkgName", "").apply();
            sharedPreferences.edit().putString("awSdkEnrolledAnchorAppPkgNameVersion", "").apply();
            WS1AnchorEventListener listener = getProxyConfig();
            if (listener != null) {
                listener.onClearApp(getApplicationContext(), reason);
            }
        }
        return ListenableWorker.Result.success();
    }
}
