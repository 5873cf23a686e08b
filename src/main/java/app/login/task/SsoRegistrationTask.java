/*
 * Makes sure the SDK data model holds a key, fetching one from the secure app service when needed.
 * Both constructors take the SDKDataModel from Koin. The second also injects the SDK manager,
 * service client, device id and shared preferences, and execute fills in any of these left null.
 * When the model's key is all zero bytes, execute asks the service client for the app setting of
 * the device id and stores its bytes in the model. Otherwise it reports success without asking the
 * service.
 */
package app.login.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.core.task.TaskResult;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.SdkServiceClient;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.java.KoinJavaComponent;

import sdk.prefs.SdkContextHolder;

import app.support.AppResources;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.ByteArrayUtilsKt;

/**
 * Task to register SSO Session in SDK
 */
public class SsoRegistrationTask extends BaseTask {
    /**
     * Runtime simple name, so a subclass logs under its own name.
     */
    public final String tag = getClass().getSimpleName();
    public SDKManager sdkManager = null;
    public SdkServiceClient secureAppInfo = null;
    public SharedPreferences sharedPreferences = null;
    public SDKDataModel sdkDataModel = null;
    public String deviceId = null;

    public SsoRegistrationTask(Context context) {
        super(context);
        this.sdkDataModel = KoinJavaComponent.get(SDKDataModel.class);
    }

    @Override
    public String getAction() {
        return "com.lanrilor.core.login.ACTION_SSO_REGISTRATION";
    }

    public SsoRegistrationTask(Context context, SDKManager sdkManager, SdkServiceClient secureAppInfo, String deviceId, SharedPreferences sharedPreferences) {
        super(context);
        this.sdkDataModel = KoinJavaComponent.get(SDKDataModel.class);
        this.sdkManager = sdkManager;
        this.secureAppInfo = secureAppInfo;
        this.deviceId = deviceId;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Dependencies that were not injected are resolved lazily, and only when a key must be
     * fetched. Statuses: 61 success, -1 when the fetched key is empty, 62 on LanriLorSDKException.
     */
    @Override
    public TaskResult execute() {
        try {
            Logger.info(tag, "SSO Session Registration started.");
            if (sharedPreferences == null) {
                sharedPreferences = SdkContextHolder.getContext().getSharedPreferences();
            }
            if (ByteArrayUtilsKt.isAllZero(sdkDataModel.getKey())) {
                if (sdkManager == null) {
                    // The service client is obtained from the manager, so the manager is created
                    // first.
                    sdkManager = SDKManager.init(context);
                }
                if (secureAppInfo == null)
                {
                    secureAppInfo = sdkManager.getSecureAppInfo();
                }
                if (deviceId == null)
                {
                    deviceId = LanriLorDevice.getAwDeviceUid(context);
                }
                String key = secureAppInfo.getAppSetting(deviceId, true);
                if (TextUtils.isEmpty(key)) {
                    result.setSuccess(false);
                    result.setPayload(context.getString(AppResources.StringRes.awsdk_hmac_empty));
                    result.setStatus(-1);
                    return result;
                }
                Logger.info(tag, "HMAC fetched successfully.");
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                sdkDataModel.setKey(key.getBytes());
            } else {
                Logger.info(tag, "HMAC is already present");
            }
            // Reached both after a fetch and when a key was already present; in both cases the
            // payload is left as it was.
            result.setSuccess(true);
            result.setStatus(61);
        } catch (LanriLorSDKException exception) {
            Logger.errorWithThrowable(tag, "Exception occurred while registering SSO Session", exception);
            result.setSuccess(false);
            result.setStatus(62);
            result.setPayload(context.getString(AppResources.StringRes.awsdk_binding_error_message));
        }
        Logger.info(tag, "SSO Session Registration completed.");
        return result;
    }
}
