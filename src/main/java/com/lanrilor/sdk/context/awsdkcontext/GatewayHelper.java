/*
 * Starts asynchronous gateway proxy configuration for the SDK. createProxyConfiguration first
 * checks four preconditions on the calling thread: the SDK context is not IDLE, a server URL is
 * present, HMAC is available, and SDK settings exist. If any check fails it throws
 * LanriLorSDKException straight to the caller. Only then does it queue a ContextCallable that
 * builds the proxy configuration off the calling thread. That callable reports the configuration,
 * or a mapped failure, to the callback with the caller's id.
 */
package com.lanrilor.sdk.context.awsdkcontext;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.lanrilor.gateway.GatewayConfigurationAdaptor;
import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.config.BaseGatewayConfig;
import com.lanrilor.gateway.datamodel.GatewayDataModel;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;

import sdk.prefs.SdkContextHolder;

public class GatewayHelper {

    public void createProxyConfiguration(final int id,
                                         final SDKContextListeners.Callback callback) throws LanriLorSDKException {

        // The state check comes first so that none of the data model reads run before the SDK
        // context has been initialized.
        final SDKContext.State contextState = SdkContextHolder.getContext().getState();
        if (contextState == SDKContext.State.IDLE) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_MANAGER_MUST_INIT_FIRST);
        }

        SDKDataModel dataModel = new AwSdkDataModelImpl();
        if (TextUtils.isEmpty(dataModel.getServerUrl())){
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_MANAGER_SERVER_URL_MUST_VALIDATE);
        }

        if (!dataModel.isHmacAvailable()) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_HMAC_NOT_AVAILABLE);
        }

        if (!dataModel.hasSdkSettings()) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_SDK_SETTING_NOT_AVAILABLE);
        }

        // From here on errors are no longer thrown to the caller; ContextCallable.onFailure
        // delivers them to callback.onFailed.
        ContextCallable proxyConfigurator = new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                Context context = SdkContextHolder.getContext().getContext();
                GatewayDataModel dataModel1 = new GatewayDataModel(context);
                GatewayConfigurationAdaptor gateWayConfigurator =
                        new GatewayConfigurationAdaptor(context, dataModel1);
                BaseGatewayConfig config;
                try {
                    config = gateWayConfigurator.createProxyConfiguration();
                } catch (GatewayException e) {
                    // Gateway error codes are translated into SDK status codes. For example, code
                    // 3 becomes GATEWAY_PROXY_TYPE_NOT_SUPPORTED, and any code without its own
                    // case, such as 1, falls to GATEWAY_FAILED_IN_CONFIGURING.
                    switch (e.getErrCode()) {
                        case 0:
                            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NO_NETWORK);

                        case 2:
                            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_MAG_FETCH_FAILED);

                        case 3:
                            throw new LanriLorSDKException(SDKStatusCode.GATEWAY_PROXY_TYPE_NOT_SUPPORTED);

                        case 4:
                            throw new LanriLorSDKException(SDKStatusCode.GATEWAY_PROXY_NOT_ENABLED);

                       default:
                           throw new LanriLorSDKException(SDKStatusCode.GATEWAY_FAILED_IN_CONFIGURING);
                    }
                }
                // The caller's id is echoed back as the first element of the pair, so the callback
                // can tell concurrent requests apart.
                return createResult(id, config);
            }
        };
        // The returned future is not kept; results reach the caller only through the callback.
        ContextCallable.submit(proxyConfigurator);
    }
}
