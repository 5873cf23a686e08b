package com.lanrilor.sdk.context.awsdkcontext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.lanrilor.console.ConsoleVersion;
import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.core.task.TaskResult;
import com.lanrilor.login.net.AcceptEulaMessage;
import com.lanrilor.login.net.CheckEulaMessage;
import com.lanrilor.login.net.FetchEulaMessage;
import com.lanrilor.login.ui.settings.message.UnEnrollConsoleMessage;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.UserInformationMessage;
import com.lanrilor.sdk.emm.State;
import com.lanrilor.login.net.ValidateGroupIdMessage;
import com.lanrilor.net.MDMStatusV1Message;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.SDKStatusCode;

import java.net.URI;

import org.koin.java.KoinJavaComponent;

import app.emm.AppEmmStatus;
import app.emm.AppEmmTask;
import app.login.task.AcceptEulaTask;
import app.login.task.AppSettingsFetchTask;
import app.login.task.FetchEulaTask;
import app.login.task.LoginTypeCheckTask;
import app.login.task.ValidateMasterHmacTask;
import app.p2p.P2PChannel;
import app.p2p.P2PUtils;
import app.p2p.TimerConfig;
import app.p2p.TimerConfigHolder;
import app.pinning.SSLPinningTrustService;
import app.util.NetworkUtility;
import app.util.PackageUtils;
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

    /**
     * Registers an app with the server under another app's HMAC: fetches the HMAC of
     * requesterAppPackage with the key of masterPkg. Success gives the fetched HMAC as a String.
     */
    public void registerApp(final int requestId, final Context context, final String serverUrl, final String requesterAppId,
                            final String requesterAppPackage, final byte[] masterHmac, final String masterPkg, Callback callback) {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                TaskResult result = new ValidateMasterHmacTask(context, serverUrl, requesterAppId, requesterAppPackage,
                        masterHmac, masterPkg).execute();
                if (!result.isSuccess()) {
                    throw new LanriLorSDKException(result.getStatus() == 1 ? SDKStatusCode.SDK_CONTEXT_NO_NETWORK
                            : SDKStatusCode.SDK_MASTER_HMAC_REGISTER_FAILED);
                }
                return createResult(requestId, result.getPayload());
            }
        });
    }

    /** Tells the console to unenroll this device. Success gives the HTTP status. */
    public void unenrollFromConsole(final int requestId, final Context context, final String serverUrl, final String deviceUid,
                                    final byte[] hmacKey, Callback callback) {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws Exception {
                UnEnrollConsoleMessage message = new UnEnrollConsoleMessage(serverUrl, hmacHeader(context, deviceUid, hmacKey), deviceUid);
                message.send();
                if (message.getResponseStatusCode() != 200) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED);
                }
                return createResult(requestId, message.getResponseStatusCode());
            }
        });
    }

    /** Fetches the certificate pins of the console host from its auto discovery. Success gives Boolean.TRUE. */
    public void fetchConsolePins(final int requestId, final Context context, final String serverUrl, Callback callback) throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws Exception {
                checkNetwork(context);
                SSLPinningTrustService trustService = KoinJavaComponent.get(SSLPinningTrustService.class);
                if (!trustService.fetchFromAD(new URI(serverUrl).getHost())) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_CERT_PINNING_FAILED);
                }
                return createResult(requestId, Boolean.TRUE);
            }
        });
    }

    /**
     * Fetches the certificate pins of the device services host (with the app HMAC the pinning
     * context holds). Success gives whether pins were fetched.
     */
    public void fetchDeviceServicePins(final int requestId, final Context context, final String serverUrl, final byte[] hmacKey,
                                       Callback callback) throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                checkNetwork(context);
                SSLPinningTrustService trustService = KoinJavaComponent.get(SSLPinningTrustService.class);
                return createResult(requestId, trustService.fetchFromDS());
            }
        });
    }

    /**
     * Asks the peer apps for the data of the P2P channel channelId and applies what they send.
     * Success gives the peers' data, null when none answered.
     */
    public void fetchDetailsFromChannel(final int requestId, final Context context, Callback callback, final String channelId)
            throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                P2PChannel channel = P2PUtils.getChannel(context, channelId);
                if (channel == null) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_RES_INVALID_ARGUMENT);
                }
                TimerConfig timerConfig = TimerConfigHolder.getInstance(context);
                Bundle data;
                try {
                    data = channel.fetchPeerData(timerConfig.getTimeoutMs(channelId), timerConfig.getTimeUnit(channelId), 1);
                } catch (InterruptedException e) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_RES_UNEXPECTED_EXCEPTION);
                }
                if (data != null) {
                    channel.applyPeerData(data);
                }
                return createResult(requestId, data);
            }
        });
    }

    /**
     * Asks the peer apps for the data of the P2P channel channelId (only the entries named by
     * filters, all when null), waiting for minResponses answers, and applies what they send.
     * Runs on the calling thread; true when data came back and was applied.
     */
    public boolean fetchFromPeers(Context context, String channelId, int minResponses, String[] filters) {
        P2PChannel channel = P2PUtils.getChannel(context, channelId);
        if (channel == null) {
            return false;
        }
        TimerConfig timerConfig = TimerConfigHolder.getInstance(context);
        try {
            Bundle data = channel.queryPeers(timerConfig.getTimeoutMs(channelId), timerConfig.getTimeUnit(channelId), minResponses, filters);
            return data != null && channel.applyPeerData(data);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /**
     * Checks that this app may run on this device (EMM status). An allowed app succeeds under the
     * request code of EMM_ACCESS_REQUIRED with the AppEmmStatus; a refused one fails with
     * EMM_ACCESS_REQUIRED; no app status fails with SDK_APP_STATUS_ENDPOINT_FETCH_FAILED.
     */
    public void validateEmm(Callback callback) throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                AppEmmStatus status = new AppEmmTask().execute(null);
                if (status == null || status.getStatus() == State.ERROR) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_APP_STATUS_ENDPOINT_FETCH_FAILED);
                }
                if (!status.isAllowed()) {
                    throw new LanriLorSDKException(SDKStatusCode.EMM_ACCESS_REQUIRED);
                }
                return createResult(SDKStatusCode.EMM_ACCESS_REQUIRED.getCode(), status);
            }
        });
    }

    /**
     * Asks the console whether a EULA is to be accepted and, if so, fetches it into the data
     * model. The tree names no EULA endpoint path, so the console's address is used as given.
     * Success gives the task's payload.
     */
    public void checkEula(final int requestId, Callback callback) throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                Context context = SdkContextHolder.getContext().getContext();
                SDKDataModel dataModel = KoinJavaComponent.get(SDKDataModel.class);
                String serverUrl = dataModel.getServerUrl();
                HMACHeader header = hmacHeader(context, LanriLorDevice.getAwDeviceUid(context), dataModel.getKey());
                TaskResult result = new FetchEulaTask(context, new CheckEulaMessage(UserAgent.getUserAgent(), serverUrl, header),
                        new FetchEulaMessage(UserAgent.getUserAgent(), serverUrl, header)).execute();
                if (!result.isSuccess()) {
                    throw new LanriLorSDKException(result.getStatus() == 1 ? SDKStatusCode.SDK_CONTEXT_NO_NETWORK
                            : SDKStatusCode.SDK_CONTEXT_EULA_FETCH_FAILED);
                }
                boolean required = result.getStatus() == 53;
                dataModel.setEulaRequired(required);
                if (required) {
                    dataModel.setEulaMessage((FetchEulaMessage.EulaContent) result.getPayload());
                }
                dataModel.setLastEulaCheckTime();
                return createResult(requestId, result.getPayload());
            }
        });
    }

    /**
     * Reports to the console that the user accepted the EULA eulaId (at the console's address, as
     * in checkEula). Success gives the task's payload.
     */
    public void processEula(final int requestId, final long eulaId, Callback callback) throws LanriLorSDKException {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                Context context = SdkContextHolder.getContext().getContext();
                SDKDataModel dataModel = KoinJavaComponent.get(SDKDataModel.class);
                TaskResult result = new AcceptEulaTask(context, new AcceptEulaMessage(UserAgent.getUserAgent(), dataModel.getServerUrl(),
                        eulaId, hmacHeader(context, LanriLorDevice.getAwDeviceUid(context), dataModel.getKey()))).execute();
                if (!result.isSuccess()) {
                    throw new LanriLorSDKException(result.getStatus() == 1 ? SDKStatusCode.SDK_CONTEXT_NO_NETWORK
                            : SDKStatusCode.SDK_CONTEXT_ACCEPT_EULA_FAILED);
                }
                dataModel.setEulaRequired(false);
                return createResult(requestId, result.getPayload());
            }
        });
    }

    /**
     * Fetches the console's version (its AWDiscover endpoint) and stores it. Returns true when the
     * fetch was started, false when there is no server to ask. Success gives the version.
     */
    public boolean S(final int requestId, final String serverUrl, Callback callback) throws LanriLorSDKException {
        if (serverUrl == null || serverUrl.isEmpty()) {
            return false;
        }
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws Exception {
                ConsoleVersion message = new ConsoleVersion(UserAgent.getUserAgent(), serverUrl);
                message.send();
                if (message.getVersion() == null) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED);
                }
                PackageUtils.saveConsoleVersion(message.getVersion());
                return createResult(requestId, message.getVersion());
            }
        });
        return true;
    }

    /**
     * Fetches the information of the user userId from the console and stores the user's email in
     * the data model. Success gives the UserInformationMessage.UserInfo.
     */
    public void D(final int requestId, final Context context, final String serverUrl, final long userId, final String deviceUid,
                  final byte[] hmacKey, Callback callback) {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws Exception {
                UserInformationMessage message = new UserInformationMessage(userId, serverUrl, hmacHeader(context, deviceUid, hmacKey));
                message.send();
                UserInformationMessage.UserInfo userInfo = message.getUserInfo();
                if (userInfo == UserInformationMessage.UserInfo.empty()) {
                    throw new LanriLorSDKException(SDKStatusCode.SDK_SERVER_COMMUNICATION_FAILED);
                }
                SDKDataModel dataModel = KoinJavaComponent.get(SDKDataModel.class);
                dataModel.setEmail(userInfo.email);
                return createResult(requestId, userInfo);
            }
        });
    }

    /**
     * Asks the server which login type the group of this app uses. Success gives the pair of the
     * login type (2 username and password, 3 token, 4 redirect) and the task's payload (for 4 the
     * redirect URL).
     */
    public void checkLoginType(final int requestId, Callback callback) {
        ContextCallable.submit(new ContextCallable(callback) {
            @Override
            public Pair<Integer, Object> call() throws LanriLorSDKException {
                Context context = SdkContextHolder.getContext().getContext();
                SDKDataModel dataModel = KoinJavaComponent.get(SDKDataModel.class);
                TaskResult result = new LoginTypeCheckTask(context, dataModel.getServerUrl(), dataModel.getGroupId(),
                        LanriLorDevice.getAwDeviceUid(context), context.getPackageName()).execute();
                if (!result.isSuccess()) {
                    throw new LanriLorSDKException(result.getStatus() == 1 ? SDKStatusCode.SDK_CONTEXT_NO_NETWORK
                            : SDKStatusCode.SDK_CONTEXT_LOGIN_TYPE_FETCH_FAILED);
                }
                return createResult(requestId, new Pair<Object, Object>(result.getStatus(), result.getPayload()));
            }
        });
    }

    private static HMACHeader hmacHeader(Context context, String deviceUid, byte[] hmacKey) {
        return new HMACHeader.Builder()
                .setKey(hmacKey)
                .setGroup(context.getPackageName())
                .setDeviceUID(deviceUid)
                .build();
    }

    private static void checkNetwork(Context context) throws LanriLorSDKException {
        if (!NetworkUtility.isNetworkConnected(context)) {
            throw new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NO_NETWORK);
        }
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
