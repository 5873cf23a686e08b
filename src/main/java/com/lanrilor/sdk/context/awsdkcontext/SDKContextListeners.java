package com.lanrilor.sdk.context.awsdkcontext;

import android.content.Context;

import com.lanrilor.sdk.LanriLorSDKException;

/**
 * The listener and provider types through which the SDK context reports results and reads what
 * the application supplies.
 */
public class SDKContextListeners {

    public SDKContextListeners() {
    }

    /** Told how an SDK request ended: its request code and result, or the failure. */
    public interface Callback {
        void onSuccess(int requestCode, Object result);

        void onFailed(LanriLorSDKException e);
    }

    /** The callback an application gives to have the SDK initialized on its behalf. */
    public interface InitCallback extends Callback {
    }

    /** Gives the application context the login chain works in. */
    public interface SdkContextProvider {
        Context getAppContext();

        default Context getContext() {
            return getAppContext();
        }
    }

    /** Gives the SDK configuration the login chain works with. */
    public interface SdkConfigProvider {
    }

    /** Implemented by applications that use the gateway. */
    public interface GatewayInfo {
        boolean isGatewayEnabled();

        String getPrivacyPolicyUrl();
    }

    /** Gives the password that protects the application's stored keys. */
    public interface PasswordProvider {
        byte[] getPassword();
    }

    /** The settings the SDK context is initialized with. */
    public interface ContextSettings {
        Context getContext();
    }

    /** The settings a settings check reads. */
    public interface Settings {
        Context getContext();
    }
}
