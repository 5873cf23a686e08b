/*
 * Chain step that discovers the server and group id from the email address given at construction.
 * discoverFromEmail answers through onSuccess, which stores the pair and the email in the model
 * and continues the chain. Failures, whether thrown or reported, go to the outer callback and do
 * not continue the chain.
 */
package app.discovery;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import app.handlers.SdkBaseHandler;
import app.util.Logger;

import android.util.Pair;

public class EmailDiscoveryHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String TAG = "ValidateEmailHandler";
    public String emailAddress;
    public SDKContextListeners.Callback callback;
    public SDKDataModel dataModel;

    public EmailDiscoveryHandler(SDKContextListeners.Callback callback, String data) {
        this.callback = callback;
        this.emailAddress = data;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;
        try {
            mSdkContextHelper.discoverFromEmail(1, emailAddress, this);
        } catch (LanriLorSDKException e) {
           onFailed(e);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        Logger.verbose(TAG, "SITHAuto discovery failed");
        callback.onFailed(e);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        Logger.verbose(TAG, "SITHFetched server details from email auto discovery");
        // The cast only checks that data is a Pair. The String element types are not checked until
        // setServerConfig receives the values, and a wrong type fails there.
        Pair<String, String> accountDetails = (Pair<String, String>) data;
        Logger.debug(TAG, "srv: " + accountDetails.first + ", group id: " + accountDetails.second);
        // First is taken as the server and second as the group id, in that order.
        dataModel.setServerConfig(accountDetails.first, accountDetails.second);
        dataModel.setEmail(emailAddress);
        handleNextHandler(dataModel);
    }
}
