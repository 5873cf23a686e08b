/*
 * Calls mSdkContextHelper with the server URL, user id, device uid and key when the model has no
 * email and is not first-time initialized. The outcome arrives on this handler's callbacks, and
 * both continue the chain with the stored model.
 */
package app.handlers;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.Context;
import android.text.TextUtils;
import app.util.Logger;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

/**
 * Workflow handler to fetch user information
 */
public class UserInformationFetchHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String TAG = "UserInformationFetchHan";

    public final SDKContextListeners.Callback callBack;
    public final Context context;

    public SDKDataModel dataModel;

    public UserInformationFetchHandler(SDKContextListeners.Callback callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        dataModel = sdkDataModel;
        reportProgress(dataModel);
        // Both conditions must hold, so a model that has an email, or one already first-time
        // initialized, skips the call.
        if (TextUtils.isEmpty(dataModel.getEmail()) && !dataModel.isFirstTimeInitialized()){
            Logger.verbose(TAG,"SITHFetch user information");
            mSdkContextHelper.D(0, context, dataModel.getServerUrl(), dataModel.getUserId(),
                    LanriLorDevice.getAwDeviceUid(context), dataModel.getKey(), this);
        } else {
            handleNextHandler(dataModel);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        Logger.errorWithThrowable(TAG, "User information fetch failed", e);
        // A failure is logged and does not stop the chain.
        handleNextHandler(dataModel);
    }

    @Override
    public void onSuccess(int code, Object object) {
        handleNextHandler(dataModel);
    }
}
