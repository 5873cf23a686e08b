/*
 * Chain step that processes the EULA with the id given at construction. On success it continues
 * the chain; on failure, thrown or reported, it passes the exception to the outer callback and
 * does not advance.
 */
package app.handlers;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

public class EulaHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public SDKDataModel dataModel;
    public SDKContextListeners.Callback callBack;
    public long eulaId;

    public EulaHandler(SDKContextListeners.Callback callBack, long eulaId) {
        this.callBack = callBack;
        this.eulaId = eulaId;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;
        try {
            // A synchronous exception from this call takes the same path as a failure reported
            // later through onFailed.
            mSdkContextHelper.processEula(0, eulaId, this);
        } catch (LanriLorSDKException e) {
            onFailed(e);
        }
    }

    @Override
    public void onSuccess(int requestType, Object result) {
        handleNextHandler(dataModel);
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        callBack.onFailed(e);
    }
}
