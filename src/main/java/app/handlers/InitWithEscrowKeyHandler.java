/*
 * Handler step that works in one of three ways, depending on the model and the SDK context state.
 * It can fetch an escrowed key, decrypt it and load it as config bytes. It can instead only verify
 * that a fetched escrow key decrypts. Otherwise it checks whether the passcode must be changed
 * from the stored escrow key. Fetches run on DefaultTaskQueue and report back through
 * TaskCallback, and the model and app callback are kept in fields for those callbacks. The context
 * must implement PrisaBexComponent, since every path casts it.
 */
package app.handlers;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import android.content.ComponentName;

import app.auth.wrap.PbeStorage;
import app.auth.wrap.Token;
import app.concurrent.DefaultTaskQueue;
import app.concurrent.TaskCallback;
import app.util.Logger;

import sdk.prefs.SdkContextHolder;

import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;

/**
 * Initializes using the escrow key, or verifies a forgot passcode request with the stored escrow key.
 * This handler is used for handling both scenarios.
 */
public class InitWithEscrowKeyHandler extends ContextAwareHandler {

    public static final String TAG = "InitWithEscrowKeyhandle";
    public SDKDataModel dataModel;
    public SDKContextListeners.Callback callBack;
    public boolean forgotPasscodeValidation;
    public SDKContextListeners.Credentials credentials;

    /**
     * Instantiates a new Init with escrow key handler.
     *
     * @param contextFromApp           the context from app
     * @param callbackFromApp          the callback from app
     * @param forgotPasscodeValidation the forgot passcode validation
     * @param creds                    the creds
     */
    public InitWithEscrowKeyHandler(Context contextFromApp, SDKContextListeners.Callback callbackFromApp, boolean forgotPasscodeValidation, SDKContextListeners.Credentials creds) {
        callBack = callbackFromApp;
        context = contextFromApp;
        credentials = creds;
        this.forgotPasscodeValidation = forgotPasscodeValidation;
    }

    @Override
    public void handle(SDKDataModel sdkDataModel) {
        // Kept in a field because the asynchronous callbacks below read it after handle returns.
        dataModel = sdkDataModel;
        reportProgress(sdkDataModel);
        // If isHandlingRequired returns true, this handler is skipped. The other branches are
        // tried in order, so an IDLE context always takes the fetch-and-load path, even when
        // forgotPasscodeValidation is set.
        if (isHandlingRequired(sdkDataModel)) {
            handleNextHandler(sdkDataModel);
        } else if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
            fetchInitEscrowKey();
        } else if (forgotPasscodeValidation) { // verify forgot passcode using stored escrow key
            verifyEscrowKey();
        } else {
            checkEscrowOrInit();
        }
    }

    /**
     * Runs on the task queue. It fetches the escrow key for the model's server details,
     * Base64-decodes it, decrypts it with the device info and loads the result into the SDK
     * context. The raw escrow string is returned so onSuccess can store it.
     */
    private String fetchAndStoreKey() throws Exception {
        final String escrowKey = ((PrisaBexComponent) context).getEscrowCallback().fetchEscrowedKey(context, dataModel.getServerDetails());
        final byte[] key = ((PrisaBexComponent) context).getDeviceInfo().decryptWithKey(Base64.decode(escrowKey, Base64.DEFAULT));
        SdkContextHolder.getContext().loadConfigBytes(context, key);
        return escrowKey;
    }

    /**
     * Same fetch as fetchAndStoreKey, but without decoding or loading; verifyEscrowKey does the
     * decrypt check in its callback.
     */
    private String fetchEscrowKey() throws Exception {
        return ((PrisaBexComponent) context).getEscrowCallback().fetchEscrowedKey(context, dataModel.getServerDetails());
    }

    /**
     * Changes the passcode from the existing wrap key and continues once the change succeeds.
     */
    public final void registerKeyChainCallback(final byte[] existingWrapKey) {
        ((PrisaBexComponent) context).getPrisaBexManager().registerCallback(new PrisaBexManager.ManagerCallback() {
            // Only onSetPasscodeResult acts; this callback ignores the other manager events.
            @Override
            public void onServiceConnected(ComponentName name, PrisaBexManager manager, Token currentToken) {
            }

            @Override
            public void onCheckComplete(boolean hasPasscode) {
            }

            // The callback is registered before changePasscode is called, so this result can reach
            // it. It unregisters itself before acting: true continues the chain, and false ends it
            // with SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE.
            @Override
            public void onSetPasscodeResult(final boolean result, byte[] wrappingKey) {
                ((PrisaBexComponent) context).getPrisaBexManager().unregisterCallback(this);
                if (result) {
                    handleNextHandler(dataModel);
                } else {
                    callBack.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE));
                }
            }

            @Override
            public void onVerifyResult(final boolean result, byte[] wrappingKey) {
            }

            @Override
            public void onBindComplete(PrisaBexManager upm, Token curToken, Token prevToken) {
            }
        });
        ((PrisaBexComponent) context).getPrisaBexManager().changePasscode(existingWrapKey, credentials.getUser().getEncodedHash(),
                dataModel.deriveKey(credentials.getUser().getHashedCredentials(), 2));
    }

    /**
     * Fetches escrow key using escrow callback and loads the decrypted key into the SDK context
     */
    public final void fetchInitEscrowKey() {
        DefaultTaskQueue.submitCallable(this::fetchAndStoreKey).whenComplete(new TaskCallback<String>() {
            @Override
            public void onSuccess(String escrowKey) {
                // The escrow string is stored and flushed before checkEscrowOrInit runs, whichever
                // way that check then goes.
                dataModel.putPendingValue("init_escrow_key", escrowKey);
                dataModel.flushPendingValues();
                checkEscrowOrInit();
            }

            @Override
            public void onFailure(Exception e) {
                // Only an SDKContextException carrying SDK_DECRYPTION_FAILED maps to the
                // unknown-format status. Every other exception reaching here maps to
                // SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE.
                if (e instanceof SDKContextException && ((SDKContextException) e).getErrorCode() == SDKContextException.SDKErrorCode.SDK_DECRYPTION_FAILED) {
                    callBack.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT));
                } else {
                    callBack.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE));
                }

            }
        });
    }

    public final void checkEscrowOrInit() {
        byte[] existingKey = PbeStorage.readEscrowKey(context);
        // The passcode change is chosen only when the authentication type is 2 and encrypting the
        // user's encoded hash returns null. Any other case continues the chain directly. Because
        // of the short-circuit, credentials are touched only when the type is 2.
        if (dataModel.getSettings().getPolicy().getAuthenticationType() == 2 && ((PrisaBexComponent) context).getDeviceInfo().encrypt(credentials.getUser().getEncodedHash()) == null) {
            registerKeyChainCallback(existingKey);
        } else {
            handleNextHandler(dataModel);
        }
    }

    public final void verifyEscrowKey() {
        DefaultTaskQueue.submitCallable(this::fetchEscrowKey).whenComplete(new TaskCallback<String>() {
            @Override
            public void onSuccess(String escrowKey) {
                // A null key string and a failed decrypt are both routed to onFailure, so each of
                // them logs and reports SDK_FORGOT_PASSCODE_FAILED. The decrypted bytes are only
                // checked, never loaded.
                if (escrowKey != null) {
                    byte[] key = ((PrisaBexComponent) context).getDeviceInfo().decryptWithKey(Base64.decode(escrowKey, Base64.DEFAULT));
                    if (key != null) {
                        handleNextHandler(dataModel);
                        return;
                    }
                    onFailure(new Exception("Cannot decrypt from key using escrow"));
                    return;
                }
                onFailure(new Exception("Escrow key is null, can't decrypt!"));
            }

            @Override
            public void onFailure(Exception e) {
                Logger.errorWithThrowable(TAG, "Escrow key verification failed", e);
                callBack.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_FORGOT_PASSCODE_FAILED));
            }
        });
    }
}
