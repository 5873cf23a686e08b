/*
 * Chain step that fetches the SDK configuration when the model shows it is missing or the passcode
 * policy has changed, and otherwise passes the model straight on. handle stores the model, reports
 * progress, and then either starts an asynchronous fetch with itself as listener or calls the next
 * handler. onSuccess marks app settings as fetched and continues the chain. onFailed stops the
 * chain by forwarding the error to the outer callback. dataModel is set in handle and read by both
 * callbacks and by needsPasscodeUpdate, so handle must run first.
 */
package app.handlers;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.Callback;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners.ConfigSetting;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import androidx.annotation.Keep;

import app.util.Logger;
import sdk.config.CustomConfiguration;
import sdk.prefs.SdkContextHolder;

/**
 * Fetch SDK configuration.
 */
public class ConfigurationSdkHandler extends SdkBaseHandler implements Callback {
    public static final String TAG = "ConfigurationSdkHandler";
    public SDKDataModel dataModel;
    public ConfigSetting configSetting;
    /**
     * Outer listener that only ever receives failures; successes go down the chain instead.
     */
    public final Callback mSdkContextCallback;

    public ConfigurationSdkHandler(Callback callback, ConfigSetting config) {
        mSdkContextCallback = callback;
        configSetting = config;
    }

    @Keep
    public CustomConfiguration getAuthSettings() {
        return SdkContextHolder.getContext().getSdkConfiguration();
    }

    /**
     * True only when the model already has SDK settings and either app settings were not fetched
     * yet or the AuthenticationType under PasscodePoliciesV2 in the current configuration differs
     * from the model's stored type. Example: settings present, stored type 1, configuration type
     * 2, so the result is true and handle refetches.
     */
    public final boolean needsPasscodeUpdate() {
        int newPasscodeType = getAuthSettings().getInt("PasscodePoliciesV2", "AuthenticationType");
        boolean sdkSettingAvailable = dataModel.hasSdkSettings();
        return sdkSettingAvailable &&
                (newPasscodeType != dataModel.getAuthenticationType() || !dataModel.isAppSettingsFetched());
    }

    @Override
    public void handle(SDKDataModel model) {
        dataModel = model;
        reportProgress(model);
        // Fetch when settings are absent after a non-first initialization of a registered or
        // HMAC-capable app, or when the passcode policy needs updating; needsPasscodeUpdate is
        // evaluated only if the first group is false.
        if ((!model.isFirstTimeInitialized() && !model.hasSdkSettings()
                && (model.isRegistered() || model.isHmacAvailable())) || needsPasscodeUpdate()) {
            // Request code 1; the result arrives later in onSuccess or onFailed on this object, so
            // the chain pauses here.
            mSdkContextHelper.fetchSdkConfiguration(1, true, configSetting, this);
        } else {
            handleNextHandler(model);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException ex) {
        if (ex.getStatusCode() == SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_FETCH_APP_SETTING) {
            // Clearing the flag makes needsPasscodeUpdate report true on a later run whenever
            // settings exist.
            dataModel.setAppSettingsFetched(false);
        }
        // Every failure ends the chain here, whatever its status code.
        mSdkContextCallback.onFailed(ex);
    }

    @Override
    public void onSuccess(int i, Object data) {
        // Set before moving on so later steps, and needsPasscodeUpdate on a later run, see the
        // fetch as done.
        dataModel.setAppSettingsFetched(true);
        Logger.debug(TAG, "SITHLogin: sdk configuration fetch successful");
        handleNextHandler(dataModel);
    }
}
