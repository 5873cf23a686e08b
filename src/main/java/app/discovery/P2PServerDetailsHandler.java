/*
 * Chain step that fetches server details over the P2P channel keyed by
 * ServerDetailsChannel.getChannelKey(). It does so only when the model has no server details and
 * common identity is enabled for the configuration's context. onSuccess ignores the returned data
 * and continues with the stored model. Failures, thrown or reported, go to the outer callback and
 * end the chain, and in every other case the chain continues straight away.
 */
package app.discovery;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.handlers.SdkBaseHandler;
import app.p2p.ServerDetailsChannel;
import app.util.Logger;

import login.chain.ChainDataProvider;

public class P2PServerDetailsHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String TAG = "FetchSrvDetailsP2PHandl";

    public ChainDataProvider appConfiguration;
    public SDKContextListeners.Callback callback;
    public SDKDataModel dataModel;

    public P2PServerDetailsHandler(ChainDataProvider configuration, SDKContextListeners.Callback callback) {
        this.callback = callback;
        this.appConfiguration = configuration;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        // Kept so onSuccess, which runs later, forwards this same model.
        this.dataModel = dataModel;
        reportProgress(dataModel);

        if (!dataModel.hasServerDetails() && dataModel.isCommonIdentityEnabled(appConfiguration.getContext())) {
            try {
                Logger.verbose(TAG, "SITHFetching server details from P2P channel");
                mSdkContextHelper.fetchDetailsFromChannel(1, appConfiguration.getContext(), this, ServerDetailsChannel.getChannelKey());
            } catch (LanriLorSDKException e) {
                onFailed(e);
            }
        } else {
            Logger.verbose(TAG, "SITHServer details exists or common identity not enabled. Not fetching from P2P. Continuing with other handlers");
            handleNextHandler(dataModel);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        callback.onFailed(e);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        handleNextHandler(dataModel);
    }
}
