/*
 * Handler step that validates the stored credentials through mSdkContextHelper, with itself as the
 * callback. On success it stores the token and user id from an AuthenticationResponse, queues user
 * values and continues the chain. On failure it may count a failed attempt and hands the error to
 * the app callback, which ends the chain.
 */
package app.handlers;

import com.lanrilor.login.AuthenticationResponse;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import app.util.Logger;

import sdk.prefs.SdkContextHolder;

/**
 * class to validate the passed user credentials
 */
public class ValidateCredentialsHandler extends ContextAwareHandler implements SDKContextListeners.Callback {

    public static final String TAG = "ValidateCredentialsHand";
    public SDKContextListeners.Callback callBack;
    public SDKContextListeners.Credentials credentials;
    public SDKDataModel dataModel;

    /**
     * Instantiates a new Validate credentials handler.
     *
     * @param callback   the callback
     * @param credential the credential
     */
    public ValidateCredentialsHandler(SDKContextListeners.Callback callback, SDKContextListeners.Credentials credential) {
        callBack = callback;
        credentials = credential;
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        dataModel = sdkDataModel;
        try {
            mSdkContextHelper.validateCredentials(1, credentials, this);
        } catch (LanriLorSDKException e1) {
            onFailed(e1);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        // An attempt is counted only when getAllowedAttempts is above 0 and the error is not a
        // server communication failure. The new count is getOfflineAttempts plus one, so 2 becomes
        // 3.
        if (dataModel.getAllowedAttempts() > 0) {
            if (e.getStatusCode() != SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED) {
                int retryCount = dataModel.getOfflineAttempts();
                dataModel.setFailedAttempts(retryCount + 1);
            }
        }
        callBack.onFailed(e);
    }

    @Override
    public void onSuccess(int requestId, Object result) {
        Logger.verbose(TAG, "SITHUser credentials are valid");
        if (result instanceof AuthenticationResponse) {
            AuthenticationResponse response = (AuthenticationResponse) result;
            dataModel.setKey(response.getAuthToken().getBytes());
            dataModel.setUserId(response.getUserId());
            if (!credentials.isAnonymous()) {
                dataModel.putPendingValue("username", credentials.getUser().getUsername());
                // For non-anonymous credentials, the username and the password, wrapped in a
                // StringBuilder, are queued as pending values until the flush below.
                dataModel.putPendingValue("groupuserid", new StringBuilder().append(credentials.getUser().getPassword()));
            }
        }
        // Only a registered model with authentication type 2 has its failed-attempt count reset to
        // 0 and setStatus(true, true) applied.
        if (dataModel.isRegistered() && dataModel.getAuthenticationType() == 2) {
            dataModel.setFailedAttempts(0);
            dataModel.setStatus(true, true);
        }
        dataModel.setUserLoggedIn(true);
        // Pending values are flushed only when the SDK context is not IDLE; otherwise they stay
        // queued in the model.
        if (SdkContextHolder.getContext().getState() != SDKContext.State.IDLE) {
            dataModel.flushPendingValues();
        }
        handleNextHandler(dataModel);
    }
}
