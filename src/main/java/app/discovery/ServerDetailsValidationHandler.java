/*
 * Chain step that validates the model's server and group id through the SDK helper. On success it
 * stores the server URL and the group id returned by validation, and promotes a pending username.
 * It then runs a new EmmValidationHandler linked to this handler's next handler, so the EMM check
 * sits between this step and the rest of the chain. Failures go to the outer callback.
 */
package app.discovery;

import android.text.TextUtils;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.handlers.SdkBaseHandler;
import app.handlers.EmmValidationHandler;
import app.util.Logger;

import android.util.Pair;

public class ServerDetailsValidationHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String TAG = "ValidateServerDetailsHandler";
    public SDKContextListeners.Callback callback;
    public SDKDataModel dataModel;

    public ServerDetailsValidationHandler(SDKContextListeners.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;
        reportProgress(dataModel);

        try {
            Pair<String, String> headers = dataModel.getServerConfig();
            // A missing server config passes nulls to validateServerDetails and leaves the
            // decision to it; nothing is rejected here.
            String server = headers != null ? headers.first : null;
            String groupId = headers != null ? headers.second : null;
            mSdkContextHelper.validateServerDetails(1, server, groupId, this);
        } catch (LanriLorSDKException e) {
            onFailed(e);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        callback.onFailed(e);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        Logger.verbose(TAG, "SITHValidation of server details passed");
        // The confirmed server and group id are stored where the next steps read them (hasServerDetails).
        dataModel.setServerUrl(dataModel.getServerConfig().first);
        // The group id is taken from the validation result, which must be a String, so the
        // returned value replaces the one read from the config.
        dataModel.setGroupId((String) data);
        // A user name that came with the server details (a QR code's) becomes the user name, and
        // the model is marked valid.
        if (!TextUtils.isEmpty(dataModel.getPendingUsername())) {
            dataModel.setUsername(dataModel.getPendingUsername());
            dataModel.setValid(true);
        }
        // A new EMM handler is made on each success and inherits mNextHandler, so that handler,
        // not this one, continues the chain.
        new EmmValidationHandler(callback).setNextHandler(mNextHandler).handle(dataModel);
    }
}
