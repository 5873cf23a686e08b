/*
 * Handler step that either skips the agreement check or runs it through mSdkContextHelper, with
 * itself as the callback. A success result always moves the chain on. A failure moves on only when
 * the model reports first-time initialization; otherwise the chain ends and the error goes to the
 * app's callback.
 */
package app.handlers;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import app.util.Logger;


/**
 * class to check whether agreement needs to be shown to the user
 */
public class EulaCheckHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String TAG = "CheckEulaHandler";
    public SDKDataModel dataModel;
    public SDKContextListeners.Callback callBack;

    /**
     * Instantiates a new Eula check handler.
     *
     * @param callback the callback
     */
    public EulaCheckHandler(SDKContextListeners.Callback callback) {
        callBack = callback;
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        try {
            // Stored before anything can fail, because onSuccess and onFailed read this field
            // later, and a thrown exception is routed through onFailed as well.
            dataModel = sdkDataModel;
            reportProgress(sdkDataModel);
            if (sdkDataModel.isEulaCheckDue()) {
                Logger.verbose(TAG, "SITHEula Check start");
                mSdkContextHelper.checkEula(1, this);
            } else {
                handleNextHandler(sdkDataModel);
            }
        } catch (LanriLorSDKException e1) {
            onFailed(e1);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        if (dataModel.isFirstTimeInitialized()) {
            handleNextHandler(dataModel);
        } else {
            callBack.onFailed(e);
        }
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        handleNextHandler(dataModel);
    }

}
