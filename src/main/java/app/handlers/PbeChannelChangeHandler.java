/*
 * Chain step for an SSO app that has SDK settings and a nonzero authentication type. It registers
 * the PIN channels and queues a blocking token fetch from the shared PIN manager. The result goes
 * to handleTokenResult, which either stores the token on the policy and continues, or asks the
 * remote app for the full details. proceed issues the same token request again. dataModel is set
 * in handle and read by the later callbacks.
 */
package app.handlers;

import android.content.Context;

import app.auth.wrap.Token;
import app.concurrent.DefaultTaskQueue;
import app.p2p.ChannelManager;
import app.p2p.TimerConfig;
import app.p2p.TimerConfigHolder;
import app.sdk.auth.LoginSettingsHelper;
import app.util.Logger;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import login.chain.ManagedAppChain.ChainCollector;
import app.discovery.DetailsHandler;
import sdk.prefs.SdkContextHolder;
import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;

import androidx.annotation.Keep;

public class PbeChannelChangeHandler extends DetailsHandler {

    /**
     * Taken from the chain collector; fetchToken casts it to PrisaBexComponent.
     */
    public Context context;

    public PbeChannelChangeHandler(final DetailsCollector collector, final ChainCollector chainCollector) {
        super(collector);
        this.context = chainCollector.getContext();
    }

    /**
     * Blocks on the unified PIN manager using the per-app timeout, unit and retry count. The
     * context must implement PrisaBexComponent or the cast throws.
     */
    private Token fetchToken() throws Exception {
        PrisaBexManager manager = ((PrisaBexComponent) context).getPrisaBexManager();
        TimerConfig timerConfiguration = TimerConfigHolder.getInstance(context);
        String appId = manager.getId();
        return manager.getKey(timerConfiguration.getTimeoutMs(appId), timerConfiguration.getTimeUnit(appId),
                timerConfiguration.getMaxRetries(appId));
    }

    /**
     * Runs requestToken again, so handleTokenResult judges a freshly fetched token.
     */
    @Override
    public void proceed() {
        requestToken();
    }

    @Keep
    public void handleTokenResult(Token token) {
        // requestToken turns a failed fetch into null, and the chain then simply continues without
        // a token.
        if (token == null) {
            Logger.debug("PBEChannelChange", "SITH token is null.");
            handleNextHandler(dataModel);
            return;
        }
        Logger.debug("PBEChannelChange", "Token result validity: " + token.isUsable());
        // A token that has bytes and is either unusable or carries an authenticated user is kept
        // on the policy, and the chain continues. An empty token, or a usable one without an
        // authenticated user, goes to the remote app instead.
        if (!token.isTokenBytesEmpty() && (!token.isUsable() || token.getAuthType().userAuthenticated)) {
            // The token is stored only when the context offers a policy; the chain continues
            // either way.
            if (context instanceof PrisaBexComponent) {
                ((PrisaBexComponent) context).getPolicy().setToken(token);
            }
            handleNextHandler(dataModel);
        } else {
            Logger.debug("PBEChannelChange", "handleTokenResult: get a token without rs1, app will trigger other app's UI for init");
            startRemoteAppInit(token);
        }
    }

    @Override
    public void handle(SDKDataModel model) {
        dataModel = model;
        reportProgress(model);
        // Skipped on first initialization, without SDK settings or SSO, or when the authentication
        // type is 0.
        if (!model.isFirstTimeInitialized() && model.hasSdkSettings() && model.isSsoEnabled() && model.getAuthenticationType() != 0) {
            Logger.debug("PBEChannelChange", "SITHPBEChannelChange" + "request token to check if there is an token exists");
            ChannelManager.registerPinChannels(context);
            requestToken();
        } else {
            handleNextHandler(model);
        }
    }

    public final void requestToken() {
        // fetchToken runs as a queued callable; any exception becomes a null result, which
        // handleTokenResult treats as no token.
        DefaultTaskQueue.submitCallable(() -> {
            try {
                return fetchToken();
            } catch (Exception e) {
                Logger.debug("PBEChannelChange", "requestToken: token fetch failed: " + e.getMessage());
                return null;
            }
        }).whenSuccess(this::handleTokenResult);
    }

    public final void startRemoteAppInit(Token token) {
        // Reads the authentication type from login settings built from the token, the current SDK
        // configuration and the context.
        int authMode = LoginSettingsHelper.getInstance(token, SdkContextHolder.getContext().getSdkConfiguration(), context).getAuthenticationType();
        Logger.debug("PBEChannelChange", "SITHPBE: start other app init activity for getting the full token");
        // Type 1 requests details with code 9, and any other type uses code 8; both pass the
        // token's auth type.
        if (authMode == 1) {
            callback.getDetailsFromRemoteApp(9, this, token.getAuthType());
        } else {
            callback.getDetailsFromRemoteApp(8, this, token.getAuthType());
        }
    }

}
