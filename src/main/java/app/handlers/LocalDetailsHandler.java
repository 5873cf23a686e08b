/*
 * Chain step that runs token rotation for the model and moves on only when the rotation succeeds.
 * handle builds a TokenRotationHandler with an inline callback and starts it. Success calls
 * handleNextHandler with the model that was passed to handle, while failure goes to the outer
 * callback and stops the chain.
 */
package app.handlers;

import android.content.Context;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.keysetup.TokenRotationHandler;
import login.chain.ManagedAppChain.ChainCollector;

/**
 * Handle Local details.
 */
public class LocalDetailsHandler extends SdkBaseHandler {
    public Context context;
    public Callback callBack;

    public LocalDetailsHandler(final ChainCollector collector, final Callback callback) {
        this.context = collector.getContext();
        this.callBack = callback;
    }

    @Override
    public void handle(final SDKDataModel model) {
        reportProgress(model);
        TokenRotationHandler tokenRotationHandler = new TokenRotationHandler(context, model, new Callback() {
            @Override
            public void onFailed(final LanriLorSDKException e) {
                callBack.onFailed(e);
            }

            @Override
            public void onSuccess(final int i, final Object o) {
                // Uses the captured model, so the next handler receives the same object that
                // handle was given.
                handleNextHandler(model);
            }
        });
        tokenRotationHandler.startRotation();
    }
}
