/*
 * Decides whether a clear-app-data message, carried as WorkManager Data, should trigger a clear,
 * and records the outcome in clearRequested and clearReasonCode. Messages flagged as local
 * broadcasts are accepted directly; others need a token that SDKManager validates. An accepted
 * message that also sets need_clear_appdata blanks the stored anchor app package name and version
 * in default preferences and latches clearRequested. Nothing in this class resets the flag, so
 * once it is true every later call returns true.
 */
package com.lanrilor.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.work.Data;

import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import app.util.Logger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClearCommandHandler {

    /**
     * Set to true by the first accepted clear and returned from every exit of handleClearMessage.
     */
    public boolean clearRequested;
    // Reason code of the clear app data request
    public int clearReasonCode = ClearReasonCode.UNKNOWN.getCode();

    @NotNull
    public final String LOG_TAG = "ClearCommand";

    /**
     * Handles the `CLEAR_APP_DATA` message type
     *
     * @param appContext  The app context
     * @param inputData The input message
     * @return true if message was handled else false
     */
    public final boolean handleClearMessage(@NotNull Context appContext, @NotNull Data inputData) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(inputData, "inputData");

        Logger.logDebug(LOG_TAG, "handleClearMessage", null, 4, null);
        final String messageType = inputData.getString("message_type");
        final String broadcastToken = inputData.getString("message_token");
        if(messageType == null) {
            // A message without a type leaves all state untouched and only reports the earlier
            // outcome.
            return clearRequested;
        }
        boolean isLocalBroadcast = inputData.getBoolean("is_local_broadcast",false);
        boolean isPassingToken = false;
        if(!isLocalBroadcast)
        {
            try
            {
                // If SDK init or token validation throws, the message is treated as invalid and
                // neither field changes.
                final SDKManager sdkManager = SDKManager.init(appContext);
                isPassingToken = sdkManager.isBroadcastTokenValid(broadcastToken);
            }
            catch (LanriLorSDKException e)
            {
                Logger.logError("LanriLorSDK","Invalid Clear Message "+messageType, null, 4, null);
                return clearRequested;
            }
            // Set whether or not the token was valid, so getClearReasonCode can report ANCHOR_APP
            // after a rejected remote message.
            clearReasonCode = ClearReasonCode.ANCHOR_APP.getCode();
            Logger.logWarning("SDKClearApp", "app clear triggered by anchor app. Valid: " + isPassingToken, null, 4, null);
        }
        else
        {
            Logger.logWarning("SDKClearApp", "app clear triggered locally", null, 4, null);
            // Local broadcasts skip token checking entirely.
            isPassingToken = true;
        }

        if (isPassingToken) {
            Logger.logDebug("LanriLorSDK", "clearData now", null, 4, null);
            // A valid message without this flag is accepted but changes nothing, and
            // clearRequested keeps its earlier value.
            boolean needClearAppData = inputData.getBoolean("need_clear_appdata",false);

            if (needClearAppData) {
                int clearAppRequestCode = inputData.getInt("clear_app_request_code",-1);
                // The -1 default marks an absent extra, which maps to UNKNOWN. For example, a
                // message carrying 3 stores 3, while one without the extra stores UNKNOWN's code.
                if (clearAppRequestCode == -1) {
                    clearReasonCode = ClearReasonCode.UNKNOWN.getCode();
                } else {
                    clearReasonCode = clearAppRequestCode;
                }

                Logger.logWarning("SDKClearApp", "clear application data received calling onClearMethod in service for reason " + clearAppRequestCode, null, 4, null);
                // Both anchor keys are overwritten with empty strings rather than removed, so
                // readers get "" instead of a missing key.
                SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);

                // clear out anchor app info
                defaultPrefs.edit()
                        .putString("awSdkEnrolledAnchorAppPkgName", "")
                        .apply();

                defaultPrefs.edit()
                        .putString("awSdkEnrolledAnchorAppPkgNameVersion", "")
                        .apply();

                Logger.logDebug(LOG_TAG, "onClearAppDataCommandReceived", null, 4, null);
                clearRequested = true;
            }
        } else {
            // drop the Intent
            Logger.logDebug(LOG_TAG, "Intent: " + messageType + " dropped. Insufficient data to process", null, 4, null);
        }
        return clearRequested;
    }

    /**
     * Get the clear reason Code.
     *
     * @return Clear reason Code
     */
    public final int getClearReasonCode() {
        return clearReasonCode;
    }
}
