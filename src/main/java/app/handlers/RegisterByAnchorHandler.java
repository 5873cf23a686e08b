/*
 * Chain step that, when the model requires HMAC, registers the app through the anchor app in two
 * requests. onSuccess tells the two replies apart by request code: 1 starts registration with code
 * 2, and 2 continues the chain. On failure, continueOnFail decides whether the chain goes on or
 * stops with the outer callback.
 */
package app.handlers;

import android.content.Context;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import app.util.Logger;


/**
 * Register by Anchor app handler.
 */
public class RegisterByAnchorHandler extends SdkBaseHandler implements Callback {

    public static final String TAG = "RegisterByAnchorHandler";
    public SDKDataModel dataModel;
    public Callback callBack;
    /**
     * When true, a failure in either request is logged and the chain continues; when false, it
     * goes to callBack.
     */
    public boolean continueOnFail;
    public Context context;

    public RegisterByAnchorHandler(Callback callBack, boolean continueOnFail, Context context) {
        this.callBack = callBack;
        this.continueOnFail = continueOnFail;
        this.context = context;
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        dataModel = sdkDataModel;
        reportProgress(sdkDataModel);
        if (sdkDataModel.isHmacRequired()) {
            mSdkContextHelper.initializeAnchorApp(1, this, context);
        } else {
            handleNextHandler(sdkDataModel);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException exception) {
        if (continueOnFail) {
            Logger.verbose(TAG, "SITHRegistration by anchor app failed. Continuing");
            handleNextHandler(dataModel);
        } else {
            callBack.onFailed(exception);
        }
    }

    @Override
    public void onSuccess(int i, Object o) {
        // Code 1 is the reply to the anchor app initialization and triggers registration; code 2
        // is the reply to registration. Any other code does nothing.
        if (i == 1) {
            try {
                Logger.verbose(TAG, "SITHAnchor app initialized. Registering by anchor app.");
                mSdkContextHelper.registerByAnchorApp(2, this);
            } catch (LanriLorSDKException e) {
                // A synchronous throw follows the same continueOnFail rule as an asynchronous
                // failure.
                onFailed(e);
            }
        } else if (i == 2) {
            Logger.verbose(TAG, "SITHApp registration by anchor app successful");
            handleNextHandler(dataModel);
        }
    }
}
