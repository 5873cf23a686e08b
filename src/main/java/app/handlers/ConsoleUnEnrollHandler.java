/*
 * Chain step that asks the console server to unenroll this device, sending the server URL, the
 * device UID and the model's key. Success and failure both call handleNextHandler, so an unenroll
 * error is only logged and never stops the later steps. dataModel is stored in handle for those
 * callbacks to use.
 */
package app.handlers;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import app.util.Logger;


/**
 * Un Enroll from console.
 */
public class ConsoleUnEnrollHandler extends SdkBaseHandler implements Callback {
    public static final String TAG = "consoleUnEnrollHandler";
    public SDKDataModel dataModel;
    public Context context;

    public ConsoleUnEnrollHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handle(SDKDataModel model) {
        this.dataModel = model;
        reportProgress(model);
        mSdkContextHelper.unenrollFromConsole(0, context, model.getServerUrl(),
                LanriLorDevice.getAwDeviceUid(context), model.getKey(), this);
    }

    @Override
    public void onFailed(LanriLorSDKException ex) {
        Logger.errorWithThrowable(TAG, "failed to unenroll from console", ex);
        handleNextHandler(dataModel);
    }

    @Override
    public void onSuccess(int i, Object data) {
        handleNextHandler(dataModel);
    }
}
