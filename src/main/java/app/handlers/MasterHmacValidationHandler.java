/*
 * Handler step that, when common identity is enabled, registers the app in one of two ways. With
 * an hmac available and an all-zero secret, it requests the master hmac. With a non-zero secret
 * and no hmac, it requests the app hmac. Any other combination, or common identity being disabled,
 * skips registration. pendingRequest records which request was started so onFailed can react to
 * it. Success and failure both end by continuing to the next handler.
 */
package app.handlers;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import app.util.Logger;

import app.util.ByteArrayUtilsKt;

import app.p2p.ChannelRegistry;
import app.p2p.HmacP2PChannel;
import app.p2p.P2PChannel;

/**
 * class to register the app by fetching whichever of master hmac and app hmac is missing
 */
public class MasterHmacValidationHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    /**
     * These request ids are passed to registerApp, come back as requestType in onSuccess, and are
     * also stored in pendingRequest.
     */
    public static final int MASTER_REGISTRATION_REQUEST = 40;
    public static final int APP_REGISTRATION_REQUEST = 20;
    public static final String TAG = "MasterHmacValidationHan";
    public Context context;
    /**
     * Holds 0 when no registration was started, so onFailed then does nothing but continue.
     */
    public int pendingRequest;
    public SDKDataModel dataModel;

    /**
     * Instantiates a new Master hmac validation handler.
     *
     * @param contextFromApp the context from app
     */
    public MasterHmacValidationHandler(Context contextFromApp) {
        this.context = contextFromApp;
    }

    /**
     * Called after a new master hmac is stored. It pushes local data on the P2P channel for this
     * context's cache host, and does nothing if the context is not a ChannelRegistry or no channel
     * is registered.
     */
    public final void refreshP2pSession() {
        if (context instanceof ChannelRegistry) {
            ChannelRegistry receiver = (ChannelRegistry) context;
            P2PChannel p2pChannel = receiver.getChannel(HmacP2PChannel.cacheHost(context));
            if (p2pChannel != null) {
                p2pChannel.pushLocalData();
            }
        }
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        dataModel = sdkDataModel;
        reportProgress(sdkDataModel);
        // Reset on every run, so a request type left over from an earlier run cannot steer
        // onFailed.
        pendingRequest = 0;
        if (dataModel.isCommonIdentityEnabled(context)) {
            if (dataModel.isHmacAvailable() && ByteArrayUtilsKt.isAllZero(dataModel.getSecret())) {
                pendingRequest = MASTER_REGISTRATION_REQUEST;
                Logger.verbose(TAG, "SITHStarting app registration. Fetching master hmac using app hmac");
                String deviceId = LanriLorDevice.getAwDeviceUid(context);
                // The two requests swap the positions of the app's package name and the fixed
                // package argument. The master request passes the key, while the app request
                // passes the secret.
                mSdkContextHelper.registerApp(MASTER_REGISTRATION_REQUEST, context, dataModel.getServerUrl(),
                        deviceId, "com.lanrilor.sso", dataModel.getKey(), context.getPackageName(), this);
            } else if (!ByteArrayUtilsKt.isAllZero(dataModel.getSecret()) && !dataModel.isHmacAvailable()) {
                pendingRequest = APP_REGISTRATION_REQUEST;
                Logger.verbose(TAG, "SITHStarting app registration. Fetching app hmac using master hmac");
                String deviceId = LanriLorDevice.getAwDeviceUid(context);
                mSdkContextHelper.registerApp(APP_REGISTRATION_REQUEST, context, dataModel.getServerUrl(),
                        deviceId, context.getPackageName(), dataModel.getSecret(), "com.lanrilor.sso", this);
            } else {
                Logger.verbose(TAG, "SITHSkipping app registration");
                handleNextHandler(sdkDataModel);
            }
        } else {
            Logger.verbose(TAG, "SITHCommon identity disabled. Continuing without app registration");
            handleNextHandler(sdkDataModel);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        // A master request failure only logs. An app request failure other than no-network
        // replaces the key with an empty array and expiry 0, while a network failure leaves the
        // model unchanged. Neither case ends the chain.
        if (pendingRequest == MASTER_REGISTRATION_REQUEST) {
            Logger.error(TAG, "SITHMaster Hmac request failed please make sure com.lanrilor.sso package is in your console to apply common identity");
        } else if (pendingRequest == APP_REGISTRATION_REQUEST) {
            if (e.getStatusCode() != SDKStatusCode.SDK_CONTEXT_NO_NETWORK) {
                dataModel.setKeyWithExpiry(new byte[0], 0L);
                Logger.error(TAG, "SITHusing Master Hmac to register App failed, please make sure com.lanrilor.sso package is in your console to apply common identity");
            }
        }
        handleNextHandler(dataModel);
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        // An unknown request type stores nothing but still continues the chain.
        switch (requestType) {
            case MASTER_REGISTRATION_REQUEST:
                Logger.verbose(TAG, "SITHApp registration successful. Master hmac fetched successfully");
                String masterHmac = (String) result;
                // The master hmac is stored with setKeyWithExpiry and expiry 0 and triggers a P2P
                // push, while the app hmac uses plain setKey. Both use getBytes with the platform
                // default charset.
                dataModel.setKeyWithExpiry(masterHmac.getBytes(), 0L);
                refreshP2pSession();
                break;
            case APP_REGISTRATION_REQUEST:
                Logger.verbose(TAG, "SITHApp registration successful. App hmac fetched successfully");
                String appHmac = (String) result;
                dataModel.setKey(appHmac.getBytes());
                break;
            default:
                break;
        }
        handleNextHandler(dataModel);
    }
}
