package com.lanrilor.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.auth.wrap.Token;
import app.auth.wrap.TokenUtils;
import app.notification2.EventJobManager;
import app.keysetup.TokenChannel;
import app.p2p.ChannelRegistry;
import app.p2p.P2PChannel;
import app.passcode.PasscodeState;
import app.session.SessionManager;
import app.util.Logger;
import app.util.ReportAdapterUtil;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;
import com.lanrilor.storage.PreferenceErrorListener;

import androidx.annotation.WorkerThread;
import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import sdk.prefs.SdkContextHolder;
import prisabex.PrisaBexComponent;

/**
 * This class facilitates the communication to the LanriLorSDKService.
 */
public class LanriLorSDKServiceIntentHelper
{
    public static final String LOG_TAG = "LanriLorSDKServiceIntentHelper";
    public final Context context;


    public LanriLorSDKServiceIntentHelper(Context context)
    {
        this.context = context;
    }


    /**
     * @deprecated use {@link SDKContext#getClearAction()#clearAll()} instead.
     *
     * clear the shared and private storages of SDK internal
     * WARNING: this is a public method and will cause data lost, use with cautions
     * @param context {@link Context}
     */
    @Deprecated
    public static void clearAllStorage(@NonNull Context context)
    {
        SdkContextHolder.getContext().getClearAction().clearAll();
    }

    public static void lockSessionWithToken(Context context) {
        // only works off the main thread with a unified pin context
        if (context == null || !(context instanceof PrisaBexComponent) || Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        //try to notify p2p to lock sso
        try {
            Bundle localToken = ((PrisaBexComponent) context).getPrisaBexManager().fetchLocalData(2, TimeUnit.SECONDS);
            Token token = localToken != null ? TokenUtils.fromBundle(localToken) : null;
            if (token != null) {
                PasscodeState authType = token.getAuthType();
                if (authType != null && authType.userAuthenticated) {
                    authType.userAuthenticated = false;
                    token.timestamp = TokenUtils.currentTimeUtc();
                    //update the local store at first
                    ((PrisaBexComponent) context).getPrisaBexManager().setListener(token);
                    //hook with sdk p2p
                    P2PChannel channel = ((ChannelRegistry) context).getChannel(TokenChannel.buildChannelId(context));
                    //send data to peers
                    if (channel != null) {
                        channel.pushLocalData();
                    }
                    Logger.debug("PBEChannelToken", "lock session and pushed");
                }
            }
        } catch (InterruptedException e) {
            Logger.debug("PBEChannelToken", "unable to get local token for lock sso");
        }
    }

    @WorkerThread
    public static void lockSso(final Context context) {
        if(SdkContextHolder.getContext().getState() != SDKContext.State.IDLE) {
            Logger.debug("PBEChannelToken", "lock sso by internal manager");
            //notify session manager
            SessionManager.getOrCreate(context).onAuthenticationTimeout();
        } else {
            Logger.debug("PBEChannelToken", "lock sso by token retrieve");
            lockSessionWithToken(context);
        }
    }

    /**
     * clear app data , time stamp update as well
     * @param clearCommandType - Clear reason code {@link ClearReasonCode}
     */
    public LanriLorSDKServiceIntentHelper clearAppData(ClearReasonCode clearCommandType)
    {
        Logger.warn("SDKClearApp", "sending intent to service to clear app data with clear reason " + clearCommandType);
        ReportAdapterUtil.reportWarnings(context, PreferenceErrorListener.PreferenceErrorCode.WIPE_REASON,
                "SDK Wipe clear reason code " + clearCommandType);
        Intent intent = new Intent();
        intent.setClassName(context, context.getPackageName() + ".LanriLorSDKIntentService");
        intent.putExtra("message_type", "clear_app_data");
        intent.putExtra("is_local_broadcast", true);
        intent.putExtra("need_clear_appdata", true);
        intent.putExtra("clear_app_request_code", clearCommandType);
        Logger.debug(LOG_TAG, "clearAppData call JobManager");
        EventJobManager.runJob(context, intent);
        return this;
    }
}
