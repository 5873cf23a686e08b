/*
 * Chain step that, when the user is not yet initialized, rotates the passcode held by the
 * PrisaBexManager and continues only after the rotation reports back. The handler registers itself
 * as the manager's callback before calling changePasscode, and onSetPasscodeResult unregisters it
 * again. On that result, success advances the chain, and failure becomes an
 * SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE exception sent to the outer callback. The collector's context
 * is cast to PrisaBexComponent wherever the manager or device info is read, so it must be one on
 * those paths.
 */
package app.handlers;

import android.content.ComponentName;
import android.text.TextUtils;

import app.auth.wrap.PbeStorage;
import app.auth.wrap.Token;
import app.passcode.PasscodeState;

import login.chain.ManagedAppChain;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;
import app.util.Logger;

import app.util.ByteConverter;

/**
 * On first launch with username/password authentication, changes the unified PIN passcode from the
 * escrow key to a key derived from random characters before continuing with the next handler.
 */
public class UserInputRotationHandler extends SdkBaseHandler implements SDKContextListeners.Callback, PrisaBexManager.ManagerCallback {

    public static final String TAG = "UserInputRotationHandler";
    public SDKDataModel dataModel;
    public ManagedAppChain.ChainCollector collector;
    public SDKContextListeners.Callback callBack;
    public SDKContextListeners.ContextSettings settings;
    @Override
    public void onServiceConnected(ComponentName name, PrisaBexManager upm, Token token) {
        //no op
    }

    public UserInputRotationHandler(ManagedAppChain.ChainCollector collector, SDKContextListeners.ContextSettings settings, SDKContextListeners.Callback callBack) {
        this.collector = collector;
        this.callBack = callBack;
        this.settings = settings;
    }

    @Override
    public void onSetPasscodeResult(boolean success, byte[] newKey) {
        ((PrisaBexComponent) collector.getContext()) .getPrisaBexManager().unregisterCallback(this);
        if (success) {
            handleNextHandler(dataModel);
            return;
        }

        onFailed(new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE));
    }

    @Override
    public void onVerifyResult(boolean success, byte[] oldKey) {
    }

    @Override
    public void onCheckComplete(boolean value) {
        //no op
    }

    @Override
    public void onBindComplete(PrisaBexManager prisaBexManager, Token newToken, Token oldToken) {
    }

    @Override
    public void handle(final SDKDataModel dataModel) {
        this.dataModel = dataModel;
        reportProgress(dataModel);
        // An already initialized model skips rotation and leaves the manager untouched.
        if (dataModel.isFirstTimeInitialized()) {
            handleNextHandler(dataModel);
            return;
        }

        Logger.debug(TAG, "SITHLogin: First time launch, user is not yet initialized.");
        // Rotation needs passcode type 2, a non-empty app id and getDeviceInfo().isEncrypted()
        // false. In every other case the chain moves on at once.
        if (dataModel.getAuthenticationType() == 2 &&
                !TextUtils.isEmpty(dataModel.getUsername()) && !((PrisaBexComponent)collector.getContext()).getDeviceInfo().isEncrypted()) {

            Logger.debug(TAG, "SITHLogin: Authentication type is username/password.");
            ((PrisaBexComponent) collector.getContext()) .getPrisaBexManager().registerCallback(this);
            // The same credential chars feed both the old key, converted to bytes, and the new key
            // derived with type 2; the escrow key read from storage goes in as the first argument.
            char[] charPassword = dataModel.getCredentialChars(2);
            byte[] oldKey = ByteConverter.charsToBytes(charPassword);
            PasscodeState newKey = dataModel.deriveKey(charPassword, 2);
            ((PrisaBexComponent) collector.getContext()) .getPrisaBexManager().changePasscode(PbeStorage.readEscrowKey(collector.getContext()), oldKey, newKey);
        } else {
            handleNextHandler(dataModel);
        }

    }

    @Override
    public void onSuccess(int requestType, Object result) {

    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        callBack.onFailed(e);
    }
}
