/*
 * Validates passcode-screen credentials by building, on each validateCredentials call, a fresh
 * chain: ValidateCredentialsHandler, then CredentialRotationHandler, then
 * InitWithEscrowKeyHandler, then finalHandler. Each handler reports failures through
 * callbackListener, which forwards them to the caller's callback. Success reaches the caller only
 * when the last handler passes control to finalHandler. The two flags are read while the chain is
 * built, so their setters must run before validateCredentials. The other methods read or write
 * values in the shared data model.
 */
package login.chain;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import android.content.Context;
import android.util.Pair;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;

import sdk.prefs.SdkContextHolder;

import java.lang.ref.WeakReference;

import app.handlers.ValidateCredentialsHandler;
import app.handlers.InitWithEscrowKeyHandler;
import app.handlers.CredentialRotationHandler;
import app.handlers.SdkBaseHandler;

/**
 * Chain that validates the credentials entered on the passcode screens.
 */

public class CredentialsValidationChain
{

    public static final int CODE_LENGTH_LIMIT = 512;
    public boolean forgotPasscodeValidation;
    public boolean allowBypass;

    public Context context;
    public SDKDataModel dataModel;
    public WeakReference<SDKContextListeners.Callback> callbackRef;

    public CredentialsValidationChain(SDKContextListeners.Callback callBack)
    {
        callbackRef = new WeakReference<>(callBack);
        // Uses the context held by SdkContextHolder, which SplashLoginChain's constructor
        // initializes.
        context = SdkContextHolder.getContext().getContext();
        dataModel = new AwSdkDataModelImpl(context);
    }

    /**
     * @return the attempt limit stored in the data model.
     */
    public int getMaxAttempts()
    {
        // Returns the data model's authentication type value as the attempt limit.
        return dataModel.getAuthenticationType();
    }

    /**
     * @return the pair of limit values stored in the data model.
     */
    public Pair<Integer, Integer> getLimitPair()
    {
        // The first value is the offline attempt count; the second is the allowed attempt count.
        return new Pair<>(dataModel.getOfflineAttempts(), dataModel.getAllowedAttempts());
    }

    /**
     * Max length for passcode entry
     * @return the set limit, 512.
     */
    public int getMaxLength()
    {
        return CODE_LENGTH_LIMIT;
    }

    public boolean isValidationEnabled()
    {
        return dataModel.isRememberMe();
    }

    public String getAccountId()
    {
        return dataModel.getEmail();
    }

    public String getConfigValue()
    {
        return dataModel.getUsername();
    }

    /**
     * @return true if both required flags of the data model are set.
     */
    public boolean isCredentialsComplete()
    {
        // False if either the stored-passcode flag or the first-time-initialized flag is unset.
        return dataModel.isPasscodeStored() && dataModel.isFirstTimeInitialized();
    }

    /**
     * Validates the credentials passed in.
     * @param credentials the user input.
     */
    public void validateCredentials(SDKContextListeners.Credentials credentials)
    {

        // Handlers get callbackListener rather than the caller's callback, so every failure passes
        // through the weak-reference check.
        SdkBaseHandler validationHandler = new ValidateCredentialsHandler(callbackListener, credentials);

        // allowBypass is copied here, so calling setAllowBypass afterwards does not change a chain
        // that was already built.
        SdkBaseHandler rotationHandler = new CredentialRotationHandler(context, callbackListener, credentials, allowBypass);
        validationHandler.setNextHandler(rotationHandler);

        // forgotPasscodeValidation is read at this point, just like allowBypass above.
        SdkBaseHandler initWithEscrowKeyHandler = new InitWithEscrowKeyHandler(context, callbackListener, forgotPasscodeValidation, credentials);
        rotationHandler.setNextHandler(initWithEscrowKeyHandler);

        //end the chain with a success callback.
        initWithEscrowKeyHandler.setNextHandler(finalHandler);

        //start the chain
        validationHandler.handle(dataModel);
    }

    public SDKContextListeners.Callback callbackListener = new SDKContextListeners.Callback()
    {
        // Intermediate successes are ignored; only finalHandler reports completion.
        @Override
        public void onSuccess(int requestCode, Object result)
        {
            //no-op
        }

        @Override
        public void onFailed(LanriLorSDKException e)
        {
            // If the caller has been garbage-collected, the failure is dropped silently.
            SDKContextListeners.Callback callback = callbackRef.get();
            if (callback != null) {
                callback.onFailed(e);
            }
        }
    };

    public SdkBaseHandler finalHandler = new SdkBaseHandler()
    {
        @Override
        public void handle(SDKDataModel dataModel)
        {
            SDKContextListeners.Callback callback = callbackRef.get();
            if (callback != null) {
                // Success always carries request code 1 and no result object.
                callback.onSuccess(1, null);
            }
        }
    };

    public void setForgotPasscodeValidation(boolean forgotPasscodeUserCredsValidation)
    {
        this.forgotPasscodeValidation = forgotPasscodeUserCredsValidation;
    }

    public void setAllowBypass(boolean flag)
    {
        this.allowBypass = flag;
    }

    public void setRememberChecked(boolean isChecked)
    {
        // Writes straight to the data model, so isValidationEnabled returns this value next.
        dataModel.setRememberMe(isChecked);
    }
}
