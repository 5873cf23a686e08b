/*
 * Makes sure the model has both an analytics common identity and a session id before the chain
 * continues. If either is empty, handle requests them over the common id channel with this handler
 * as the callback. Success and failure both end in ensureCommonIds, which fills any still-empty
 * value with a random device uid or UUID and then continues the chain. When both values are
 * already set, the channel is not contacted.
 */
package app.handlers;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.Context;
import android.text.TextUtils;

import app.p2p.CommonIdChannel;
import app.util.Logger;
import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import java.util.UUID;

public class InitCommonIdHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String TAG = "InitCommonIDHandler";

    public Context context;
    public SDKDataModel dataModel;

    public InitCommonIdHandler(Context context) {
        this.context = context;
    }

    public final void ensureCommonIds() {
        // Each id is checked separately, so a value that was fetched is kept and only a missing
        // one is generated.
        if (TextUtils.isEmpty(dataModel.getAnalyticsCommonIdentity())) {
            Logger.verbose(TAG, "SITHNo common Analytics identity from P2P channel");
            //fall back to a random id
            String randomUid = LanriLorDevice.getRandomUid();
            dataModel.setAnalyticsCommonIdentity(randomUid);
        }

        if (TextUtils.isEmpty(dataModel.getSessionId())) {
            Logger.verbose(TAG, "SITHNo common opdata identity from P2P channel");
            //fall back to a random UUID
            dataModel.setSessionId(UUID.randomUUID().toString());
        }

        //continue on
        handleNextHandler(dataModel);
    }

    public final Boolean needsCommonIdFetch() {
        // True when either id is null or empty, as judged by TextUtils.isEmpty.
        return (TextUtils.isEmpty(dataModel.getAnalyticsCommonIdentity()) || TextUtils.isEmpty(dataModel.getSessionId()));
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        reportProgress(sdkDataModel);
        dataModel = sdkDataModel;
        //only fetch when a common id is missing
        if (!needsCommonIdFetch()) {
            handleNextHandler(sdkDataModel);
            return;
        }

        Logger.verbose(TAG, "SITHFetching common identity from P2P channel");

        //fetch the common ids over the P2P channel
        try {
            SDKContextListeners contextHelper = new SDKContextListeners();
            contextHelper.fetchDetailsFromChannel(1, context, this,
                    CommonIdChannel.defaultChannelId());
        } catch (LanriLorSDKException e) {
            // A synchronous failure takes the same path as an async one, so the fallback ids are
            // still set and the chain still continues.
            onFailed(e);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        Logger.warnWithThrowable(TAG, "Fetch Common ID exception", e);
        ensureCommonIds();
    }

    @Override
    public void onSuccess(int code, Object object) {
        ensureCommonIds();
    }
}
