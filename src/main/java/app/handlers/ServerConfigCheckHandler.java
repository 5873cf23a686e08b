/*
 * Only for a model not yet first-time initialized, calls mSdkContextHelper with the server URL and
 * this handler as the callback before continuing. A model that is already initialized passes
 * straight on.
 */
package app.handlers;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

public class ServerConfigCheckHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public SDKContextListeners.Callback callBack;
    public SDKDataModel dataModel;

    public ServerConfigCheckHandler(SDKContextListeners.Callback callback) {
        callBack = callback;
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        dataModel = sdkDataModel;
        reportProgress(sdkDataModel);
        if (!sdkDataModel.isFirstTimeInitialized()) {
            try {
                boolean serverConfigLoading = mSdkContextHelper.S(0, sdkDataModel.getServerUrl(), this);
                // A false result continues at once. A true result leaves continuation to
                // onSuccess, and failures are forwarded to callBack, which stops the chain.
                if (!serverConfigLoading) {
                    handleNextHandler(dataModel);
                }
            } catch (LanriLorSDKException e) {
                onFailed(e);
            }
        } else {
            handleNextHandler(dataModel);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        callBack.onFailed(e);
    }

    @Override
    public void onSuccess(int i, Object o) {
        handleNextHandler(dataModel);
    }
}
