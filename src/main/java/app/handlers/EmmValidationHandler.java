/*
 * Chain step that runs EMM validation when the model has server details, the EMM feature is
 * enabled and the session is not within its timeout. In every other case it passes the model
 * straight on. Validation reports through onFailed and onSuccess. onFailed forwards every error
 * except no-network and endpoint-fetch failures. onSuccess continues the chain only for the
 * EMM_ACCESS_REQUIRED code.
 */
package app.handlers;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.emm.EMMExtKt;
import app.util.Logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.koin.AppMarker;

/**
 * The class validates EMM host if device is MDM managed.
 */
@AppMarker
public class EmmValidationHandler extends SdkBaseHandler implements Callback {

    @Nullable
    public SDKDataModel dataModel;
    @NonNull
    public final Callback callback;

    public EmmValidationHandler(@NonNull final Callback callback) {
        this.callback = callback;
    }

    @Override
    public void handle(@Nullable final SDKDataModel model) {
        this.dataModel = model;

        // A null model is tolerated: progress is not reported and the chain continues with null.
        if (model != null) {
            reportProgress(model);
        }

        boolean needsEmmValidation = this.dataModel != null && this.dataModel.hasServerDetails();

        if (needsEmmValidation && EMMExtKt.isEmmFeatureEnabled()) {
            Boolean kioskMode = this.dataModel.isWithinSessionTimeout();
            // Validation runs only outside the session timeout; inside it, the step is skipped.
            if (!kioskMode) {
                try {
                    mSdkContextHelper.validateEmm(this);
                    // Return so the chain waits for the validation callback instead of continuing
                    // now.
                    return;
                } catch (LanriLorSDKException e) {
                    Logger.info(EmmValidationConstants.TAG, "e " + e.getStatusCode(), null, 4, null);
                    callback.onFailed(e);
                    return;
                }
            }
        }
        handleNextHandler(dataModel);
    }

    @Override
    public void onFailed(@Nullable final LanriLorSDKException exception) {
        // A null exception gives a null code, which matches neither code, so it is forwarded to
        // the callback.
        boolean isNotNetworkError = (exception != null ? exception.getStatusCode() : null)
                != SDKStatusCode.SDK_CONTEXT_NO_NETWORK;
        boolean isNotEndpointFetchFailure = (exception != null ? exception.getStatusCode() : null)
                != SDKStatusCode.SDK_APP_STATUS_ENDPOINT_FETCH_FAILED;

        if (isNotNetworkError && isNotEndpointFetchFailure) {
            callback.onFailed(exception);
        } else {
            handleNextHandler(dataModel);
        }
    }

    @Override
    public void onSuccess(final int requestCode, @Nullable final Object response) {
        int authenticationRequiredCode = SDKStatusCode.EMM_ACCESS_REQUIRED.getCode();

        // Only this code advances the chain; any other code is logged and nothing further happens
        // from this step.
        if (requestCode == authenticationRequiredCode) {
            handleNextHandler(dataModel);
        } else {
            Logger.info(EmmValidationConstants.TAG, "onSuccess check " + requestCode, null, 4, null);
        }
    }
}
