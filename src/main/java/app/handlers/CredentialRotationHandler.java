/*
 * Decides, for one data model, whether to pass straight on, unlock with a token, or change the
 * passcode through the PrisaBexManager taken from the context, and resumes the chain from the
 * manager's callbacks. handle picks the first matching branch in a fixed order. The two async
 * branches register this handler as the manager callback, and each result callback and the error
 * path unregister it before continuing or reporting failure to callBack. dataModel is stored in
 * handle and read later by buildRequestInfo and the callbacks, so handle must run before any of
 * them.
 */
package app.handlers;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.ComponentName;
import android.content.Context;

import app.auth.wrap.PbeStorage;
import app.auth.wrap.Token;
import app.util.Logger;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import escrow.EscrowDataModel;
import sdk.prefs.SdkContextHolder;
import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;

/**
 * Unlocks the unified pin keychain or changes its passcode using the entered credentials.
 */
public class CredentialRotationHandler extends ContextAwareHandler implements PrisaBexManager.ManagerCallback {

    public SDKContextListeners.Callback callBack;
    public SDKContextListeners.Credentials credentials;
    public SDKDataModel dataModel;
    /**
     * When true, forces the token unlock branch even if isSdkIdleWithData() is false.
     */
    public boolean reinitRequired;

    public CredentialRotationHandler(Context context, SDKContextListeners.Callback callback,
                                     SDKContextListeners.Credentials credentials, boolean isReinitRequiredForLegacyEPCreation){
        this.context = context;
        this.callBack = callback;
        this.credentials = credentials;
        reinitRequired = isReinitRequiredForLegacyEPCreation;
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        this.dataModel = sdkDataModel;
        reportProgress(dataModel);
        // This check comes first, so a true result skips all credential work here even when
        // reinitRequired is set.
        if (isHandlingRequired(dataModel)) {
            handleNextHandler(dataModel);
            return;
        }
        else if(isSdkIdleWithData() || reinitRequired){
            rotateCredentials();
        }
        else if (isLegacyEnrollmentNeeded()) {
            // The context must implement PrisaBexComponent. This cast and the ones in the
            // callbacks throw ClassCastException otherwise.
            PrisaBexManager manager = ((PrisaBexComponent) context).getPrisaBexManager();
            manager.registerCallback(this);
            // The third argument is derived from the user's hashed credentials with 2 as the
            // second argument; the result comes back through onSetPasscodeResult.
            manager.changePasscode(
                    PbeStorage.readEscrowKey(context),
                    credentials.getUser().getEncodedHash(),
                    dataModel.deriveKey(credentials.getUser().getHashedCredentials(), 2));
        }
        else {
            handleNextHandler(dataModel);
        }
    }

    @Override
    public void handleNextHandler(SDKDataModel sdkDataModel) {
        super.handleNextHandler(sdkDataModel);
    }

    /**
     * Packs the stored model's key as the HMAC, plus its console version, user id and server URL,
     * into the request passed to unlockWithToken, with the user agent set empty.
     */
    public final EscrowDataModel buildRequestInfo() {
        EscrowDataModel requestInfo = new EscrowDataModel();
        requestInfo.setHmac(dataModel.getKey());
        requestInfo.setConsoleVersion(dataModel.getConsoleVersion());
        requestInfo.setUserId(dataModel.getUserId());
        requestInfo.setServerUrl(dataModel.getServerUrl());
        requestInfo.setUserAgent("");
        return requestInfo;
    }

    @Override
    public void onCheckComplete(boolean encrypted) {/*Not used but implemented from interface*/}

    /**
     * SDK_DECRYPTION_FAILED is reported to callBack as SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT.
     * Any other exception is reported as SDK_INIT_ROTATION_FAILURE.
     */
    private void handleInitError(Exception e) {
        ((PrisaBexComponent) context).getPrisaBexManager().unregisterCallback(this);
        // Unregistering happens before the type check, so this handler is detached whichever
        // status code is reported.
        if (e instanceof SDKContextException) {
            SDKContextException contextException = (SDKContextException) e;
            if (contextException.getErrorCode() == SDKContextException.SDKErrorCode.SDK_DECRYPTION_FAILED) {
                Logger.debug("UserInputValidation", "SDK Initialization failed due to unknown format");
                callBack.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT));
                return;
            }
        }
        callBack.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_INIT_ROTATION_FAILURE));
    }

    @Override
    public void onVerifyResult(boolean valid, byte[] state) {
        PrisaBexManager manager = ((PrisaBexComponent) context).getPrisaBexManager();
        manager.unregisterCallback(this);
        // On a failed verify the model's status is left unchanged, yet the chain still continues.
        // flushPendingValues runs only after setStatus(true, true).
        if (valid) {
            this.dataModel.setStatus(true, true);
            this.dataModel.flushPendingValues();
        }

        handleNextHandler(dataModel);
    }

    @Override
    public void onSetPasscodeResult(boolean valid, byte[] state) {
        PrisaBexManager manager = ((PrisaBexComponent) context).getPrisaBexManager();
        manager.unregisterCallback(this);
        // Unlike onVerifyResult, a rejected passcode change stops the chain and reports a rotation
        // failure to callBack.
        if (valid) {
            handleNextHandler(dataModel);
        } else {
            callBack.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_INIT_ROTATION_FAILURE));
        }
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   PrisaBexManager manager, Token token) {/*Not used but implemented from interface*/}

    @Override
    public void onBindComplete(PrisaBexManager manager, Token tokenBundle, Token decryptionInfo) {/*Not used but implemented from interface*/}

    /**
     * Needs both the shared SDK context in IDLE state and isFirstTimeInitialized() true on this model.
     */
    public final boolean isSdkIdleWithData() {
        // Reads the shared context from SdkContextHolder, so the result also depends on global
        // state outside this model.
        return SdkContextHolder.getContext().getState() == SDKContext.State.IDLE && this.dataModel.isFirstTimeInitialized();
    }

    public final void rotateCredentials() {
        // Registers before starting the unlock so the result callbacks reach this handler. Only a
        // failure is handled in this call chain, through whenFailure; success is not handled here.
        PrisaBexManager manager = ((PrisaBexComponent) context).getPrisaBexManager();
        manager.registerCallback(this);
        manager.unlockWithToken(buildRequestInfo(),
                credentials.getUser().getEncodedHash(),
                ((PrisaBexComponent) context).getDeviceInfo().getStorage().getAuthTypeValue())
                .whenFailure(this::handleInitError);
    }

    /**
     * Legacy path: the device info has no keys yet, isFirstTimeInitialized() is false, and the
     * authentication type is 2.
     */
    public final boolean isLegacyEnrollmentNeeded() {
        // The first condition reads the device info from the context, while the other two read the
        // first-time flag and the authentication type from the stored model.
        return !((PrisaBexComponent) context).getDeviceInfo().isEncrypted()
                && !this.dataModel.isFirstTimeInitialized()
                && this.dataModel.getAuthenticationType() == 2;
    }
}
