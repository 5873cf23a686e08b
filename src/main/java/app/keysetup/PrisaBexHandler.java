/*
 * Runs one step of a DetailsHandler chain that brings the SDK up either with a static passcode or
 * through the PrisaBexManager. handle stores the data model, reports progress, and either passes
 * straight to the next handler when the SDK context is not idle and the session can be reused, or
 * starts initialization now or once the context state becomes IDLE. On an encrypted device it
 * registers itself as manager callback and waits for onCheckComplete, which continues the chain,
 * falls back to the static passcode, or asks the details collector for PIN input. The collector's
 * onSuccess continues the chain and onFailed goes to completionCallback.
 */
package app.keysetup;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.ComponentName;

import app.auth.wrap.Token;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.lifecycle.DestroyPolicy;

import app.discovery.DetailsHandler;

import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;
import app.util.Logger;

import sdk.prefs.SdkContextHolder;

public class PrisaBexHandler extends DetailsHandler implements SDKContextListeners.Callback, PrisaBexManager.ManagerCallback {

    public static final String TAG = "PrisaBexHandler";
    public SDKContextListeners.ContextSettings initSettings;
    public SDKContextListeners.Callback completionCallback;
    /**
     * Reacts only to IDLE; startInitialization unregisters this same listener first, so it fires
     * at most once per registration.
     */
    public SDKContext.State.StateChangeListener stateListener = state ->  onStateChanged(state);

    public PrisaBexHandler(DetailsCollector detailsCollectorCallback, SDKContextListeners.Callback completionCallback, SDKContextListeners.ContextSettings settings) {
        super(detailsCollectorCallback);
        this.completionCallback = completionCallback;
        this.initSettings = settings;
    }

    private void onStateChanged(SDKContext.State state) {
        switch (state) {
            case IDLE:
                startInitialization();
                break;
        }
    }

    public final PrisaBexComponent getAppContext() {
        return (PrisaBexComponent) initSettings.getContext();
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;
        reportProgress(dataModel);
        Logger.debug("PBEInit", "login progress handle called in PrisaBexHandler");
        SDKContext sdkContext = SdkContextHolder.getContext();
        // The skip is only possible when the context has left IDLE and canSkipInit holds;
        // otherwise initialization goes ahead.
        if (sdkContext.getState() != SDKContext.State.IDLE) {
            if (canSkipInit()) {
                handleNextHandler(dataModel);
                return;
            }
        }
        // Registered before the check below; if initialization starts at once, startInitialization
        // removes the listener again.
        SdkContextHolder.getContext().getStateManager().registerListener(stateListener);
        // Initialization waits for the IDLE state only when the model is first-time initialized
        // and the context should be destroyed on SESSION_LOCK.
        if (!dataModel.isFirstTimeInitialized() || !sdkContext.shouldDestroy(DestroyPolicy.Event.SESSION_LOCK)) {
            startInitialization();
        }
    }

    @Override
    public void onServiceConnected(ComponentName client, PrisaBexManager manager, Token token) {
        // no-op
    }

    @Override
    public void onCheckComplete(boolean isServiceAvailable) {
        // Unregisters first, so further manager callbacks no longer reach this handler whichever
        // branch follows.
        getTokenChannel().unregisterCallback(this);
        if (isServiceAvailable) {
            handleNextHandler(dataModel);
        } else {
            if (!getAppContext().getDeviceInfo().isEncrypted()) {
                try {
                    // initWithStaticPasscode either returns true or throws, so the chain continues
                    // on every success.
                    if (initWithStaticPasscode()) {
                        handleNextHandler(dataModel);
                    }
                } catch (LanriLorSDKException e) {
                    Logger.warn(TAG, "Failed to initialize.");
                    completionCallback.onFailed(e);
                }
            } else {
                Logger.warn(TAG, "Unable to initialize SDK with PBE. Authentication required");
                startPinActivity();
            }
        }
    }

    public final PrisaBexManager getTokenChannel() {
        return getAppContext().getPrisaBexManager();
    }

    public final void startInitialization() {
        SdkContextHolder.getContext().getStateManager().unRegisterListener(stateListener);
        if (getAppContext().getDeviceInfo().isEncrypted()) {
            Logger.debug(TAG, "Init SDK with PBE");
            getTokenChannel().registerCallback(this);
            // The return value is not used; this object was registered above so the manager's
            // callbacks reach it.
            getTokenChannel().isEnabled();
        } else {
            try {
                if (initWithStaticPasscode()) {
                    handleNextHandler(dataModel);
                }
            } catch (LanriLorSDKException e) {
                completionCallback.onFailed(e);
            }
        }
    }

    public final boolean initWithStaticPasscode() throws LanriLorSDKException {
        try {
            Logger.debug(TAG, "Init SDK with static passcode");
            mSdkContextHelper.initialize(initSettings);
            ((PrisaBexComponent) initSettings.getContext()).getPrisaBexManager().clearToken();
            return true;
        } catch (LanriLorSDKException e) {
            Logger.errorWithThrowable(TAG, "initializeWithStaticPasscode failed: ", e);
            throw e;
        }
    }

    @Override
    public void onSetPasscodeResult(boolean success, byte[] bytes) {
        // no-op
    }

    @Override
    public void onVerifyResult(boolean success, byte[] bytes) {
        // no-op
    }

    @Override
    public void onBindComplete(PrisaBexManager manager, Token token, Token token1) {
        // no-op
    }

    public final boolean canSkipInit() {
        // The model is cleared of uninitialized data before the flags below are read.
        dataModel.clearIfNotInitialized();
        return dataModel.isFirstTimeInitialized() &&
                (dataModel.isUserAuthenticated() || dataModel.isWithinSessionTimeout());
    }

    public final void startPinActivity() {
        Logger.debug("PBEInit", "Login: start pin activity.");
        // Request code 3 is used only when getAuthType is 1, no PIN rotation is required and
        // getAuthenticationType is 0 or 1; any other case asks with 777 when first-time
        // initialized, otherwise with 1.
        int passcodeState = dataModel.getAuthType();
        if (passcodeState != 1 ||
                dataModel.isPinRotationRequired() || (dataModel.getAuthenticationType() != 1
                && dataModel.getAuthenticationType() != 0)) {
            if (dataModel.isFirstTimeInitialized()) {
                callback.getDetails(777, this);
            } else {
                callback.getDetails(1, this);
            }
        } else {
            callback.getDetails(3, this);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException exception) {
        completionCallback.onFailed(exception);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        // requestCode and data are ignored; any success from the collector moves on to the next
        // handler.
        handleNextHandler(dataModel);
    }
}
