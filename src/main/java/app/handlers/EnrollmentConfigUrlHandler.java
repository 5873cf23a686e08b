/*
 * Validates an enrollment config server URL and group id when the model has enrollment config but
 * no server details, and otherwise passes straight on. Validation goes through an EnrollmentChain
 * that reports back to this handler's own onSuccess and onFailed. Success continues the chain with
 * the stored model, while failure is forwarded to callBack and the chain stops.
 */
package app.handlers;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.koin.AppMarker;
import app.util.Logger;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import login.chain.EnrollmentChain;

@AppMarker
public class EnrollmentConfigUrlHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    @NonNull
    public final SDKContextListeners.Callback callBack;

    @Nullable
    public SDKDataModel dataModel;

    @NonNull
    public final String tag = "EnrollmentConfigServerUrlValidationHandler";

    public EnrollmentConfigUrlHandler(@NonNull SDKContextListeners.Callback callBack) {
        this.callBack = callBack;
    }

    @NonNull
    public SDKContextListeners.Callback getCallBack() {
        return callBack;
    }


    public void validateServerUrl() {
        EnrollmentChain enrollmentChain = new EnrollmentChain(this);
        // A null model sends nulls to submitServer. The locals username and language hold the
        // config server URL and the group id.
        String username = dataModel != null ? dataModel.getEnrollmentConfigServerUrl() : null;
        String language = dataModel != null ? dataModel.getEnrollmentConfigGroupId() : null;
        enrollmentChain.submitServer(username, language);
    }

    @Override
    public void handle(@Nullable SDKDataModel sdkDataModel) {
        this.dataModel = sdkDataModel;

        boolean isAppLocked = sdkDataModel != null && sdkDataModel.isEnrollmentConfigAvailable();
        boolean isMdmManaged = sdkDataModel != null && sdkDataModel.hasServerDetails();

        // Both flags are false for a null model, so a null model always takes the else branch.
        if (!isMdmManaged && isAppLocked) {
            Logger.infoWithDefaults(tag, "Validating Enrollment Config Information.", null, 4, null);
            validateServerUrl();
        } else {
            handleNextHandler(sdkDataModel);
        }
    }

    @Override
    public void onFailed(@Nullable LanriLorSDKException e) {
        Logger.warnWithDefaults(tag, "Enrollment Config Server Url Information Validation failed.", null, 4, null);
        getCallBack().onFailed(e);
    }

    @Override
    public void onSuccess(int i, @Nullable Object o) {
        Logger.infoWithDefaults(tag, "Enrollment Config Information Validation success.", null, 4, null);
        // Continues with the model stored in handle; the callback's own arguments are ignored.
        handleNextHandler(dataModel);
    }
}
