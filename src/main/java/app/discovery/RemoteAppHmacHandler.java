/*
 * Chain step that gets the hmac from another app. When the model is not first-time initialized,
 * common identity is on, no hmac is available and a P2P channel key exists, it fetches from that
 * channel. On success, if isAllZero holds for the model's key and the context supplies a token
 * whose auth type is not user-authenticated, it asks the collector to launch the other app. When
 * that app returns, proceed() fetches from the channel again. Otherwise the chain continues.
 */
package app.discovery;

import android.content.Context;
import android.text.TextUtils;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.passcode.PasscodeState;
import app.auth.wrap.Token;
import app.auth.wrap.TokenManager;
import app.p2p.HmacP2PChannel;
import app.util.ByteArrayUtilsKt;
import app.util.Logger;

import login.chain.ChainDataProvider;

import prisabex.PrisaBexComponent;

public class RemoteAppHmacHandler extends DetailsHandler implements SDKContextListeners.Callback {

    public ChainDataProvider appConfiguration;
    /**
     * Named apart from the base fields: the base callback is the DetailsCollector used to launch
     * the other app, while this one receives failures. The model lives in dataModel2, so the base
     * dataModel stays unset, which is why proceed is overridden.
     */
    public SDKContextListeners.Callback callback2;
    public SDKDataModel dataModel2;
    public Context context;

    public RemoteAppHmacHandler(DetailsCollector detailsCollector, Context context, ChainDataProvider configuration, SDKContextListeners.Callback callback) {
        super(detailsCollector);
        this.context = context;
        this.callback2 = callback;
        this.appConfiguration = configuration;
    }

    @Override
    public void proceed() {
        // The collector calls this when the other app returns. onSuccess then repeats its checks,
        // so the loop ends only once the user is authenticated, the key check fails or no token is
        // available.
        fetchServerDetails();
    }

    public final void fetchServerDetails() {
        try {
            // cacheHost is read again here instead of reused from handle, so the fetch always uses
            // the key current at call time.
            mSdkContextHelper.fetchDetailsFromChannel(1, appConfiguration.getContext(), this, HmacP2PChannel.cacheHost(appConfiguration.getContext()));
        } catch (LanriLorSDKException e) {
           onFailed(e);
        }
    }

    public final void launchOtherAppForHmac(Token token) {
        PasscodeState authType = token.getAuthType();
        Logger.debug("PBEChannelChange", "SITHPBE: start other app init activity for getting the hmac");
        // Auth type 1 selects REQUEST_CODE_9 and any other value REQUEST_CODE_8. Both pass the
        // PasscodeState itself as data.
        if (authType.authType == 1) {
            callback.getDetailsFromRemoteApp(REQUEST_CODE_9, this, token.getAuthType());
        } else {
            callback.getDetailsFromRemoteApp(REQUEST_CODE_8, this, token.getAuthType());
        }
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel2 = dataModel;
        reportProgress(dataModel);
        if (!dataModel.isFirstTimeInitialized() && dataModel.isCommonIdentityEnabled(appConfiguration.getContext()) &&
                !dataModel.isHmacAvailable() && !TextUtils.isEmpty(HmacP2PChannel.cacheHost(appConfiguration.getContext()))) {
            fetchServerDetails();
        } else {
            handleNextHandler(dataModel);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        callback2.onFailed(e);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // check if PBE is unlocked or not, proceed further if unlocked in the app itself
        if (ByteArrayUtilsKt.isAllZero(dataModel2.getKey()) && context instanceof PrisaBexComponent) {
            // Only a context that implements PrisaBexComponent can supply the token manager. Any
            // other context goes straight to the next handler.
            TokenManager tokenGetter = ((PrisaBexComponent) context).getPolicy();
            if (tokenGetter.isAvailable()) {
                Token token = tokenGetter.getToken();
                final PasscodeState authType = token.getAuthType();
                // A null auth type also falls through to the next handler.
                if (authType != null && !authType.userAuthenticated) {
                    launchOtherAppForHmac(token);
                    return;
                }
            }
        }
        handleNextHandler(dataModel2);
    }
}
