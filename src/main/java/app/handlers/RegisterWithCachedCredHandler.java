/*
 * Chain step that silently revalidates the cached username and passcode when no HMAC is available,
 * and stores the returned auth token as the model's key. Every outcome, whether success, failure
 * or a synchronous error, continues the chain, so this step never stops login.
 */
package app.handlers;

import android.text.TextUtils;

import app.sdk.auth.Credentials2;
import app.util.ByteUtils;
import app.util.Logger;
import com.lanrilor.login.AuthenticationResponse;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Credentials;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

public class RegisterWithCachedCredHandler extends SdkBaseHandler implements Callback {
    public static final String TAG = "RegisterWithCachedCredH";
    public SDKDataModel dataModel;

    @Override
    public void handle(SDKDataModel model) {
        dataModel = model;
        reportProgress(model);
        String username = model.getUsername();
        char[] password = model.getPasscode();
        // Runs only without HMAC and with a non-empty username and passcode; otherwise the step is
        // skipped.
        if (!model.isHmacAvailable() && !TextUtils.isEmpty(username) && !ByteUtils.isNullOrEmpty(password)) {
            Credentials2 creds = new Credentials2(username, password);
            Credentials request = new Credentials(creds, 2);
            try {
                mSdkContextHelper.validateCredentials(0, request, this);
                // Return so the chain continues only once, from the callback.
                return;
            } catch (LanriLorSDKException ex) {
                // After a throw, control falls through and the chain continues with the key
                // unchanged.
                Logger.error(TAG, "failed to validate creds to refresh Token silently; " + ex.getMessage());
            }
        }
        handleNextHandler(model);
    }

    @Override
    public void onFailed(LanriLorSDKException exception) {
        Logger.errorWithThrowable(TAG, "failed to validate creds to refresh Token silently", exception);
        handleNextHandler(dataModel);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // Only an AuthenticationResponse replaces the key; any other result leaves it as it was.
        if (data instanceof AuthenticationResponse) {
            AuthenticationResponse response = (AuthenticationResponse) data;
            dataModel.setKey(response.getAuthToken().getBytes());
        }
        handleNextHandler(dataModel);
    }
}
