/*
 * Chain step that, for a model that is not first-time initialized, has common identity enabled and
 * has an empty passcode, fetches details from the P2P channel whose key HmacP2PChannel.cacheHost
 * returns. The fetch answers through onSuccess or onFailed, and both continue the chain with the
 * stored model, so a channel failure never stops login at this step. With no channel key, or when
 * the conditions fail, the chain continues at once.
 */
package app.discovery;

import android.content.Context;
import android.text.TextUtils;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.handlers.SdkBaseHandler;
import app.p2p.HmacP2PChannel;
import app.util.ByteUtils;

public class CommonIdentityHandler extends SdkBaseHandler implements SDKContextListeners.Callback {


    public Context context;
    public SDKContextListeners.Callback callback;
    public SDKDataModel dataModel;

    public CommonIdentityHandler(Context context, SDKContextListeners.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;
        reportProgress(dataModel);

        if (!dataModel.isFirstTimeInitialized() && dataModel.isCommonIdentityEnabled(context) && ByteUtils.isEmpty(dataModel.getPasscode())) {
            String channelKeyForPublicApps = HmacP2PChannel.cacheHost(context);
            if (!TextUtils.isEmpty(channelKeyForPublicApps)) {
                try {
                    mSdkContextHelper.fetchDetailsFromChannel(1, context, this, channelKeyForPublicApps);
                } catch (LanriLorSDKException e) {
                    // A thrown exception takes the same route as a reported failure, so this also
                    // just continues the chain.
                    onFailed(e);
                }
            } else {
                handleNextHandler(dataModel);
            }
        } else {
            handleNextHandler(dataModel);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        handleNextHandler(dataModel);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        handleNextHandler(dataModel);
    }
}
