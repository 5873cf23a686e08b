/*
 * Attempts an HMAC key refresh at most once per hour, gated by static fields shared across all
 * instances. execute sends the data model through cached-credential registration, anchor
 * registration and master HMAC validation. This object is both the last handler and the anchor
 * handler's callback. Ending through handle, onSuccess or onFailed runs resetRunningState, which
 * sets the SDK state and releases the in-progress flag.
 */
package login.chain;

import android.content.Context;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.SDKStateManager;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.state.SDKRunningState;

import java.util.concurrent.atomic.AtomicBoolean;

import app.handlers.MasterHmacValidationHandler;
import app.handlers.RegisterByAnchorHandler;
import app.handlers.RegisterWithCachedCredHandler;
import app.handlers.SdkBaseHandler;
import app.util.Logger;


/**
 * <p>
 * Performs an HMAC token refresh, at most once every 3600000L milliseconds (one hour).
 *</p>
 *
 */
public class HmacRefreshChain extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String refreshChainTag = "HmacRefreshChain";
    public final long refreshIntervalMs = 3600000L; // 1 hr
    public Context context;
    public SDKDataModel dataModel;
    public SDKStateManager stateManager;
    public static long lastRefreshTime = 0L;
    public static AtomicBoolean refreshInProgress = new AtomicBoolean(false); // We don't want parallel executions of this chain

    public HmacRefreshChain(Context context, SDKDataModel dataModel, SDKStateManager sdkStateManager) {
        this.context = context;
        this.dataModel = dataModel;
        this.stateManager = sdkStateManager;
    }

    public void execute() {
        Logger.info(refreshChainTag, "HmacRefreshChain.execute entry!");
        // Without HMAC it returns untouched; compareAndSet admits one caller while a run is open,
        // and others return.
        if (!dataModel.isHmacAvailable() || !refreshInProgress.compareAndSet(false, true)) {
            return;
        }
        if (!isRefreshDue()) {
            // Releases the flag it just took, since no chain will run to release it.
            refreshInProgress.set(false);
            return;
        }
        // Stamped before the chain runs, so a failed attempt also waits the full interval; after a
        // stamp at T, a call at T + 3599999 ms skips and one at T + 3600000 proceeds.
        lastRefreshTime = System.currentTimeMillis(); // check now as we have lock, that lock will be released at finish
        dataModel.setKey(new byte[0]);
        Logger.info(refreshChainTag, "HmacRefreshChain.execute attempting HMAC refresh");
        SdkBaseHandler accessMasterKeyHandler = new RegisterWithCachedCredHandler().setNextHandler(
                new RegisterByAnchorHandler(this, true, context)
                        .setNextHandler(new MasterHmacValidationHandler(context)
                                .setNextHandler(HmacRefreshChain.this)));
        accessMasterKeyHandler.handle(dataModel);
    }

    public final void resetRunningState() {
        // The state depends on whether HMAC is available after the run: NORMAL if so, otherwise
        // USER_LOGIN.
        if (dataModel.isHmacAvailable()) {
            stateManager.updateSdkRunningState(SDKRunningState.NORMAL);
        } else {
            stateManager.updateSdkRunningState(SDKRunningState.USER_LOGIN);
        }
        refreshInProgress.set(false); // done with execute chain
    }

    @Override
    public void handle(SDKDataModel model) {
        resetRunningState();
    }

    public final boolean isRefreshDue(){
        return ((System.currentTimeMillis() - lastRefreshTime) >= refreshIntervalMs);
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        resetRunningState();
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        resetRunningState();
    }
}
