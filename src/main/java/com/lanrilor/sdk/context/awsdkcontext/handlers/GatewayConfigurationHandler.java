/*
 * Starts the gateway proxy when it is needed, as one step in a handler chain, and advances once
 * the gateway is running. The setup starts only when there is no certificate data, the gateway is
 * enabled, and either the app tunnel is on or the proxy type is PACV2. GatewayHelper builds the
 * proxy configuration and reports back to this object, which serves as the callback. onSuccess
 * loads that configuration into GatewayManager and starts it, with this object registered for
 * status changes. Any failure either skips ahead once, when skipping is allowed, or goes to the
 * outer callback.
 */
package com.lanrilor.sdk.context.awsdkcontext.handlers;

import android.text.TextUtils;

import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.GatewayManager;
import com.lanrilor.gateway.IGatewayStatusListener;
import com.lanrilor.gateway.config.BaseGatewayConfig;
import com.lanrilor.gateway.datamodel.GatewayDataModel;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.GatewayHelper;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import sdk.prefs.SdkContextHolder;

import app.handlers.SdkBaseHandler;

import app.util.Logger;

public class GatewayConfigurationHandler extends SdkBaseHandler implements SDKContextListeners.Callback, IGatewayStatusListener
{
    private static final String TAG = "GatewayConfigurationHandler";
    private SDKContextListeners.Callback callBack;
    private SDKContextListeners.GatewayInfo gatewayInfo;
    private GatewayManager gatewayManager;
    private SDKDataModel dataModel;

    public GatewayConfigurationHandler(SDKContextListeners.Callback callback, SDKContextListeners.GatewayInfo gatewayInfo)
    {
        this.callBack = callback;
        this.gatewayInfo = gatewayInfo;
    }

    @Override
    public void handle(SDKDataModel sdkDataModel)
    {
        // Kept in a field because the later callbacks have no other way to reach the model, so
        // handle must run before any of them.
        this.dataModel = sdkDataModel;

        reportProgress(sdkDataModel);

        GatewayDataModel gatewayDataModel = new GatewayDataModel(SdkContextHolder.getContext().getContext());

        // For example, with no certificate data, the gateway enabled, the app tunnel off and proxy
        // type PACV2, the proxy is configured. Once certificate data is present, the step is
        // skipped.
        if (TextUtils.isEmpty(sdkDataModel.getMagCertData())
                && gatewayInfo.isGatewayEnabled()
                && (sdkDataModel.isAppTunnelEnabled()
                || gatewayDataModel.getProxyType() == ProxySetupType.PACV2))
        {
            GatewayHelper gatewayHelper = new GatewayHelper();

            try
            {
                // This handler is passed as the callback that receives the built configuration or
                // the failure.
                gatewayHelper.createProxyConfiguration(0, this);
            } catch (LanriLorSDKException e)
            {
                onFailed(e);
            }
        } else
        {
            handleNextHandler(sdkDataModel);
        }
    }

    /**
     * Passes on to the next handler, then unregisters the gateway status listener.
     */
    @Override
    public void handleNextHandler(SDKDataModel sdkDataModel)
    {
        super.handleNextHandler(sdkDataModel);

        // Dropping the listener after advancing keeps later status changes from advancing the
        // chain again. This does nothing while gatewayManager is still null.
        unregister();
    }

    @Override
    public void onError(int i)
    {
        Logger.debug(TAG, "GatewayConfigurationHandler onError called errorCode:" + i);
        // Every error code is mapped to GATEWAY_INVALID_CONFIG and takes the same skip-or-fail
        // path.
        onFailed(new LanriLorSDKException(SDKStatusCode.GATEWAY_INVALID_CONFIG));
    }

    @Override
    public void onFailed(LanriLorSDKException sdkException)
    {
        // Skipping is allowed only once. The flag is cleared before advancing, so a later failure
        // goes to the callback instead.
        if(dataModel.isSkipAllowed()){
            Logger.debug(TAG, "Skipping setup when onFailed e:" +sdkException);
            dataModel.setSkipAllowed(false);
            handleNextHandler(dataModel);
        }else{
            Logger.error(TAG, "onFailed called e:" + sdkException);
            callBack.onFailed(sdkException);
            unregister();
        }
    }

    @Override
    public void onStatusChange(int status)
    {
        Logger.debug(TAG, "onStatusChange called gatewayStatus:" + status);

        // 3: gateway is running
        if (3 == status)
        {
            // Any other status is only logged.
            handleNextHandler(dataModel);
        }
    }

    @Override
    public void onSuccess(int level, Object config)
    {
        Logger.debug(TAG, "onSuccess called");

        try
        {
            gatewayManager = GatewayManager.getInstance(SdkContextHolder.getContext().getContext());

            // An already running gateway gets no new configuration and the chain advances at once.
            // Otherwise the listener is registered before start so that the running status is
            // delivered.
            if (!gatewayManager.isRunning())
            {
                gatewayManager.loadConfiguration((BaseGatewayConfig) config);

                gatewayManager.registerGatewayStatusListener(this);
                gatewayManager.start();
            } else
            {
                handleNextHandler(dataModel);
            }
        } catch (GatewayException e)
        {
            onFailed(new LanriLorSDKException(SDKStatusCode.GATEWAY_INVALID_CONFIG));
        }
    }

    private void unregister()
    {
        // Null when onSuccess never ran, or when getInstance threw before assignment.
        if (gatewayManager != null)
        {
            try
            {
                gatewayManager.unregisterGatewayStatusListener(this);
            } catch (GatewayException e1)
            {
                Logger.error(TAG, "exception while unRegistering gateway listener");
            }
        }
    }
}
