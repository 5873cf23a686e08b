package com.lanrilor.sdk.context.awsdkcontext;

import android.content.Context;
import android.content.Intent;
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

    /**
     * Validates the credentials with the server (offline against the stored ones when the server
     * cannot be reached and the type allows it). Success gives the server's
     * AuthenticationResponse; a failure tells whether the server was unreachable or the
     * credentials were refused.
     */
    public void validateCredentials(final int requestId, final Credentials credentials, Callback callback) throws LanriLorSDKException {
        if (credentials == null) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_CREDENTIALS_VALIDATION_FAILED);
        }
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                SDKDataModel dataModel = org.koin.java.KoinJavaComponent.get(SDKDataModel.class);
                TaskResult result = new app.login.task.ValidateCredentialsTask(SdkContextHolder.getContext().getContext(),
                        credentials.getUser(), credentials.getType(), dataModel, false).execute();
                if (result.isSuccess()) {
                    return createResult(requestId, result.getPayload());
                }
                throw new LanriLorSDKException(credentialFailure(result));
            }
        });
    }

    private static SDKStatusCode credentialFailure(TaskResult result) {
        if (result.getStatus() == 58) {
            return SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED;
        }
        Object payload = result.getPayload();
        if (payload instanceof com.lanrilor.login.AuthenticationResponse.AuthStatusCode) {
            switch ((com.lanrilor.login.AuthenticationResponse.AuthStatusCode) payload) {
                case INVALID_CREDS:
                    return SDKStatusCode.SDK_AUTH_ENDPOINT_INVALID_CREDS;
                case ACCOUNT_LOCKED:
                    return SDKStatusCode.SDK_AUTH_ENDPOINT_ACCOUNT_LOCKED;
                case INACTIVE_ACCOUNT:
                    return SDKStatusCode.SDK_AUTH_ENDPOINT_INACTIVE_ACCOUNT;
                case NOT_MDM_ENROLLED:
                    return SDKStatusCode.SDK_AUTH_ENDPOINT_DEVICE_NOT_MDM_ENROLLED;
                case INVALID_TOKEN:
                    return SDKStatusCode.SDK_AUTH_ENDPOINT_INVALID_TOKEN;
                case DEVICE_NOT_FOUND:
                    return SDKStatusCode.SDK_AUTH_ENDPOINT_DEVICE_NOT_FOUND;
                case CONFIGURATION_ERROR:
                    return SDKStatusCode.SDK_AUTH_ENDPOINT_CONFIGURATION_ERROR;
                case UNKNOWN_ERROR:
                    return SDKStatusCode.SDK_AUTH_ENDPOINT_UNKNOWN_ERROR;
                default:
                    break;
            }
        }
        return SDKStatusCode.SDK_CONTEXT_CREDENTIALS_VALIDATION_FAILED;
    }

    /**
     * Initializes the SDK context with the stored key, on the calling thread.
     *
     * @throws LanriLorSDKException when the context cannot be initialized with it
     */
    public void initialize(final ContextSettings settings) throws LanriLorSDKException {
        try {
            SdkContextHolder.getContext().initializeSdkWithStoredKey(settings.getContext());
        } catch (RuntimeException e) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE);
        }
    }

    /**
     * Initializes the SDK context with the stored key in the background, for an application that
     * is its own InitCallback (and so its own ContextSettings source: its context). Success gives
     * the SDK context.
     */
    public void initialize(final InitCallback callback) {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                Context context = callback instanceof Context
                        ? ((Context) callback).getApplicationContext()
                        : SdkContextHolder.getContext().getContext();
                try {
                    SdkContextHolder.getContext().initializeSdkWithStoredKey(context);
                } catch (RuntimeException e) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE);
                }
                return createResult(0, SdkContextHolder.getContext());
            }
        });
    }

    /** Binds to the anchor app (the SDK manager). Success gives the SDK manager. */
    public void initializeAnchorApp(final int requestId, Callback callback, final Context context) {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                SDKManager manager = SDKManager.init(context);
                if (manager == null) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_NO_ANCHOR_APP_FAILED);
                }
                return createResult(requestId, manager);
            }
        });
    }

    /** Registers the app through the anchor app (SSO registration). Success gives the task's payload. */
    public void registerByAnchorApp(final int requestId, Callback callback) throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                TaskResult result = new app.login.task.SsoRegistrationTask(SdkContextHolder.getContext().getContext()).execute();
                if (!result.isSuccess()) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_SSO_REGISTER_FAILED);
                }
                return createResult(requestId, result.getPayload());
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

        Intent getLaunchIntent();

        default Context getContext() {
            return getAppContext();
        }
    }

    /**
     * Gives the SDK configuration the login chain works with. The login chain hands its data
     * provider to the handlers that read the context settings, the config setting and the
     * settings, so this one is all of those; its context is the application context.
     */
    public interface SdkConfigProvider extends SdkContextProvider, ContextSettings, ConfigSetting, Settings {
        @Override
        default Context getContext() {
            return getAppContext();
        }

        /** Milliseconds after which a fetched feature configuration is fetched again. */
        long getStaleThreshold();

        /** Milliseconds between two fetches of the SDK configuration. */
        long refreshInterval();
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
