/*
 * Chain step that initializes the SDK context with the settings given at construction when needed,
 * and otherwise passes the model on. A successful init advances the chain. A failure goes to the
 * outer callback and stops the chain at this step.
 */
package app.handlers;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import app.util.Logger;


public class SdkInitHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String TAG = "InitContextHandler";
    public SDKDataModel dataModel;
    public SDKContextListeners.ContextSettings initSettings;
    public SDKContextListeners.Callback callBack;

    public SdkInitHandler(SDKContextListeners.ContextSettings initSettings, SDKContextListeners.Callback callBack) {
        this.initSettings = initSettings;
        this.callBack = callBack;
    }

    @Override
    public void handle(final SDKDataModel dataModel) {
        this.dataModel = dataModel;
        reportProgress(dataModel);
        //Initialize the context, unless the check passes and a passcode state is set
        if (dataModel.isAppEnabled(this.initSettings.getContext()) || dataModel.getAuthType() == 0) {
            // Runs when the app is enabled for the settings' context or the auth type is 0; the
            // result of request type 1 comes back through onSuccess or onFailed.
            mSdkContextHelper.initializeContext(this.initSettings, 1, this);
        } else {
            handleNextHandler(dataModel);
        }
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        Logger.debug(TAG, "Login: Initialize SDK Context success.");
        handleNextHandler(dataModel);
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        callBack.onFailed(e);
    }
}
