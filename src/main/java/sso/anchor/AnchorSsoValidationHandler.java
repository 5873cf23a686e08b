/*
 * A step in a handler chain that decides how an SDK login goes on from the authentication mode
 * already stored in the data model. In sso mode it asks the SDK context helper for an SDKManager;
 * onSuccess then checks the SSO session and either requests details through the callback or passes
 * the model on. ssoDisabled passes the model on at once, standAlone only when allowed. Failures
 * reported through onFailed go to awCallback.
 */
package sso.anchor;

import app.discovery.DetailsHandler;
import app.util.Logger;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import login.chain.ManagedAppChain;

public class AnchorSsoValidationHandler extends DetailsHandler implements SDKContextListeners.Callback {

    public static final String LOG_TAG = "AnchorSSOValidationUiHandler";

    public SDKContextListeners.Callback awCallback;
    public ManagedAppChain.ChainCollector collector;
    public boolean standAloneAllowed;

    public AnchorSsoValidationHandler(
            SDKContextListeners.Callback awCallback,
            ManagedAppChain.ChainCollector collector,
            DetailsHandler.DetailsCollector callback,
            boolean isStandAloneAllowed
    ) {
        super(callback);
        this.awCallback = awCallback;
        this.collector = collector;
        this.standAloneAllowed = isStandAloneAllowed;
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        dataModel = sdkDataModel;
        reportProgress(dataModel);

        // A mode other than these three strings matches no case, so neither the next handler nor
        // any callback is called from here.
        switch (dataModel.getAuthenticationMode()) {
            case "sso": {
                // The manager arrives in onSuccess, which ignores the request code and casts the
                // data to SDKManager.
                mSdkContextHelper.requestSdkManager(0, this, collector.getContext());
                break;
            }
            case "ssoDisabled": {
                handleNextHandler(sdkDataModel);
                break;
            }
            case "standAlone": {
                if (standAloneAllowed) {
                    handleNextHandler(sdkDataModel);
                } else {
                    onFailed(new LanriLorSDKException(SDKStatusCode.SDK_NO_ANCHOR_APP_FAILED));
                }
                break;
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        SDKManager sdkManager = (SDKManager) data;
        checkSsoSession(sdkManager);
    }

    public final void checkSsoSession(SDKManager sdkManager) {
        try {
            // The session passes if the SDK reports it valid or the model is still within its
            // session timeout. Example: an invalid SSO session whose timeout has not run out still
            // continues the chain; only when both are false is validation requested.
            if (!(sdkManager.isSSOSessionValid() || dataModel.isWithinSessionTimeout())) {
                // If SSO Session is not valid, prompt for validation using anchor app
                Logger.debug(LOG_TAG, "Login: Call anchor app validation UI");
                // Passes request type 4 and this handler to the details collector; on this branch
                // this method does not continue the chain itself.
                callback.getDetails(4, this);
            } else {
                handleNextHandler(dataModel);
            }
        } catch (LanriLorSDKException ex) {
            onFailed(ex);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException exception) {
        awCallback.onFailed(exception);
    }
}
