/*
 * Runs a two-step chain on a fresh SDK data model: an EulaHandler built with the model's EULA
 * content id, then a handler that reports success with request code 1 and no data. Failures
 * reported to the inner callback are forwarded to the caller's callback. That callback is held
 * only weakly, so a caller that is no longer reachable receives nothing.
 */
package login.chain;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import java.lang.ref.WeakReference;

import app.handlers.EulaHandler;
import app.handlers.SdkBaseHandler;

/**
 * Runs the EULA handler and reports the result to the callback.
 */
public class ChainLauncher {

    public WeakReference<SDKContextListeners.Callback> callbackRef;
    public SDKDataModel dataModel;

    public ChainLauncher(SDKContextListeners.Callback callBack) {
        callbackRef = new WeakReference<>(callBack);
        dataModel = new AwSdkDataModelImpl();
    }

    public final long getTimestamp() {
        return dataModel.getEulaMessage().getEulaContentId();
    }

    public String getSessionId() {
        return dataModel.getEulaMessage().getEulaContent();
    }

    /**
     * Its empty onSuccess means the caller hears of success only through successHandler.
     */
    public SDKContextListeners.Callback callback = new SDKContextListeners.Callback() {
        @Override
        public void onSuccess(int requestCode, Object data) {
        }

        @Override
        public void onFailed(LanriLorSDKException exception) {
            SDKContextListeners.Callback callBack = callbackRef.get();
            if (callBack != null) {
                callBack.onFailed(exception);
            }
        }
    };

    public SdkBaseHandler successHandler = new SdkBaseHandler() {
        @Override
        public void handle(SDKDataModel model) {
            final SDKContextListeners.Callback cb = callbackRef.get();
            if (cb != null) {
                cb.onSuccess(1, null);
            }
        }
    };

    public void start() {
        // Field initializers run before the constructor body, so callback and successHandler are
        // already set here.
        new EulaHandler(callback, getTimestamp())
                .setNextHandler(successHandler).handle(dataModel);
    }
}
