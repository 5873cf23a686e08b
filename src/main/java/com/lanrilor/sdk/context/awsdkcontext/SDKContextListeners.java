package com.lanrilor.sdk.context.awsdkcontext;

import android.content.Context;
import android.util.Pair;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.ValidateGroupIdMessage;
import com.lanrilor.net.MDMStatusV1Message;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.SDKStatusCode;

import app.login.task.AppSettingsFetchTask;
import app.login.task.EmailAutoDiscoverTask;
import app.sdk.auth.Credentials2;
import app.login.task.ValidateGroupIdTask;
import app.core.UserAgent;
import sdk.config.EnrollmentStatusUtil;
import sdk.prefs.SdkContextHolder;

/**
 * The listener and provider types through which the SDK context reports results and reads what
 * the application supplies.
 */
public class SDKContextListeners {

    public SDKContextListeners() {
    }

    /**
     * Looks the server and group id up from the email address's domain. Success gives the pair of
     * server host and group id.
     */
    public void discoverFromEmail(final int requestId, final String emailAddress, Callback callback) throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                TaskResult result = new EmailAutoDiscoverTask(SdkContextHolder.getContext().getContext(), emailAddress).execute();
                if (!result.isSuccess()) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_EMAIL_NOT_VALID);
                }
                return createResult(requestId, result.getPayload());
            }
        });
    }

    /** Checks the group id with the server. Success gives the group id the server confirmed. */
    public void validateServerDetails(final int requestId, final String serverUrl, final String groupId, Callback callback) throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                TaskResult result = new ValidateGroupIdTask(SdkContextHolder.getContext().getContext(),
                        new ValidateGroupIdMessage(serverUrl, groupId)).execute();
                if (!result.isSuccess()) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_GROUP_VALIDATION_FAILED);
                }
                return createResult(requestId, result.getPayload());
            }
        });
    }

    /**
     * Fetches the app's SDK settings of the configured type and version, also when they are
     * stored already if forceFetch is set.
     */
    public void fetchSdkConfiguration(final int requestId, final boolean forceFetch, final ConfigSetting setting, Callback callback) {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                TaskResult result = new AppSettingsFetchTask(SdkContextHolder.getContext().getContext(),
                        setting.getConfigType(), setting.getConfigVersion(), forceFetch).execute();
                if (!result.isSuccess()) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_FETCH_APP_SETTING);
                }
                return createResult(requestId, result.getPayload());
            }
        });
    }

    /**
     * Asks the server for the device's management status. Success gives the server's
     * MDMStatusV1Message.Response.
     */
    public void fetchMdmStatus(final int requestId, final Context context, final String serverUrl, final String deviceUid,
                               Callback callback) throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                MDMStatusV1Message.Response response = EnrollmentStatusUtil.fetchStatus(UserAgent.getUserAgent(), serverUrl, context);
                if (response == null) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED);
                }
                return createResult(requestId, response);
            }
        });
    }

    /** Gives the SDK manager of the context, made first when needed. */
    public void getSdkManager(final int requestId, Callback callback, final Context context) {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                return createResult(requestId, SDKManager.init(context));
            }
        });
    }

    public void requestSdkManager(int requestId, Callback callback, Context context) {
        getSdkManager(requestId, callback, context);
    }

    /** Initializes the SDK context with the stored key. Success gives the SDK context. */
    public void initializeContext(final ContextSettings settings, final int requestId, Callback callback) {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() {
                SdkContextHolder.getContext().initializeSdkWithStoredKey(settings.getContext());
                return createResult(requestId, SdkContextHolder.getContext());
            }
        });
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

    /** The type and version of the SDK settings an app asks for. */
    public interface ConfigSetting {
        String getConfigType();

        String getConfigVersion();
    }

    /** The settings the SDK context is initialized with. */
    public interface ContextSettings {
        Context getContext();
    }

    /** The credentials a user entered, with the kind of validation they are for. */
    public static class Credentials {
        private final Credentials2 user;
        private final int type;

        public Credentials(Credentials2 user, int type) {
            this.user = user;
            this.type = type;
        }

        public Credentials2 getUser() {
            return user;
        }

        public int getType() {
            return type;
        }

        /** Credentials without a user name identify no user. */
        public boolean isAnonymous() {
            return user == null || user.getUsername() == null || user.getUsername().isEmpty();
        }
    }

    /** The settings a settings check reads. */
    public interface Settings {
        Context getContext();
    }
}
