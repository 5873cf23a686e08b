/*
 * Declares the session data contract the SDK reads and writes. It covers server and enrollment
 * configuration, user identity, passcode and authentication state, EULA, SSO, HMAC and settings
 * flags, and pending values and refresh timing. It extends SessionCredentials and re-declares
 * getEmail and getGroupId from it. GatewayHelper reads an implementation, AwSdkDataModelImpl, to
 * check the server URL, HMAC availability and SDK settings before it queues proxy setup.
 */
package com.lanrilor.sdk.context.awsdkcontext;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.auth.wrap.Token;

import app.handlers.SdkBaseHandler;

import app.passcode.PasscodeState;

import app.sdk.auth.LoginSettingsHelper;

import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.login.LoginFlowStartActivity;
import com.lanrilor.login.net.FetchEulaMessage;
import com.lanrilor.net.MDMStatusV1Message;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import java.util.concurrent.TimeUnit;

import helpdesk.SupportDetails;

import sdk.prefs.SessionCredentials;

import prisabex.DeviceSession;

import android.util.Pair;

import kotlin.Deprecated;

/**
 * DataModel store all data of current session of SDK.
 */

@Deprecated(message = "Marked as Deprecated, since because in next releases this interface will be " +
        "marked as internal.")
public interface SDKDataModel extends SessionCredentials {

    /**
     * GatewayHelper requires this to be true before queuing proxy configuration, otherwise it
     * throws SDK_CONTEXT_HMAC_NOT_AVAILABLE.
     */
    boolean isHmacAvailable();

    void setUserId(long userId);

    long getNetworkDisconnectTime();

    void setFipsEnabledRotation(boolean done);

    void setFailedAttempts(int number);

    long getPasscodeTimeout();

    void setServerSource(ServerSource inputMethod);

    void setCurrentSsoStatus(boolean ssoStatusFromSettings);

    void setManagedBy(MDMStatusV1Message.Response.ManagedBy managedBy);

    void setEmail(String email);

    boolean isEnrollmentComplete();

    ServerSource getServerSource();

    boolean isRegistered();

    boolean isAuthTypeDisabled();

    void setEnrollmentConfigGroupId(String enrollmentConfigGroupId);

    void setAppSettings(String configurationString);

    void setLastEulaCheckTime();

    void setFrameworkVersion(int versionCode);

    void setSupportDetails(SupportDetails details);

    boolean isCommonIdentityEnabled(Context context);

    void setPendingCount(int count);

    boolean clearIfNotInitialized();

    boolean isWithinSessionTimeout();

    boolean hasServerDetails();

    int getMinPasscodeLength();

    void clearAll();

    /**
     * Returned as a char array rather than a String, matching setPasscode and getCredentialChars.
     */
    char[] getPasscode();

    void setSessionId(String sessionId);

    boolean isCompromisedProtectionEnabled();

    boolean isPasscodeSet();

    boolean isHmacRequired();

    boolean isHmacFetchRequired(Context context);

    void setEulaMessage(FetchEulaMessage.EulaContent response);

    Intent getLaunchIntent();

    boolean isAppTunnelEnabled();

    void setEulaRequired(boolean isRequired);

    long getUserId();

    /**
     * GatewayHelper treats a null or empty value here as unconfigured and throws
     * SDK_CONTEXT_MANAGER_SERVER_URL_MUST_VALIDATE.
     */
    String getServerUrl();

    void setAnalyticsCommonIdentity(String commonID);

    boolean isPinRotationRequired();

    void setFirstTimeInitialized(boolean isInit);

    void setPendingUsername(String username);

    boolean isEulaRequired();

    void setPasscode(char[] password);

    void setNetworkDisconnectTime(long time);

    void clearEnrollmentConfig();

    String getAuthenticationMode();

    boolean isValid();

    FetchEulaMessage.EulaContent getEulaMessage();

    boolean isSkipAllowed();

    /**
     * Takes the server and group id together; getServerConfig returns them as a Pair of strings.
     */
    void setServerConfig(String srv, String groupId);

    SharedPreferences getPreferences();

    String getEnrollmentConfigServerUrl();

    int getAllowedAttempts();

    LoginSettingsHelper getSettings();

    boolean isFirstTimeInitialized();

    int getFrameworkVersion();

    int getAuthenticationType();

    void setSkipAllowed(boolean allowed);

    void setRefreshTimestamp(String key);

    String getUsername();

    boolean isUserLoggedIn();

    void setRegistered(boolean status);

    void setUsername(String user);

    Pair<String, String> getServerConfig();

    int getPendingCount();

    int getOfflineAttempts();

    void setAuthTypeDisabled(boolean flag);

    boolean isFipsEnabledRotation();

    SupportDetails getSupportDetails();

    void setEnrollmentConfigServerUrl(String enrollmentConfigServerURL);

    String getConsoleVersion();

    @Override
    String getEmail();

    @Override
    String getGroupId();

    Token getToken();

    boolean isPasscodeStored();

    LoginFlowStartActivity getLoginActivity();

    boolean isUserAuthenticated();

    /**
     * Takes the password with an authentication type and returns a PasscodeState, the same type
     * whose settingMetadata PasscodeHelper reads.
     */
    PasscodeState deriveKey(char[] password, int authenticationType);

    void setUserLoggedIn(boolean isUserLogin);

    void setRetryCount(int count);

    String getMagCertData();

    boolean flushPendingValues();

    void clearSessionWithReason(ClearReasonCode reason);

    String getPendingUsername();

    boolean isRememberMe();

    void clearAuthentication();

    void setGroupId(String groupId);

    void setAppSettingsFetched(boolean isFetched);

    boolean isSsoEnabled();

    void setPinRotationRequired(boolean isNeeded);

    String getEnrollmentConfigGroupId();

    void setSdkSettings(String configurationString);

    MDMStatusV1Message.Response.ManagedBy getManagedBy();

    String getTunnelSdkSettingsUrl();

    void clearSettings();

    void setLoginActivity(LoginFlowStartActivity loginActivity);

    DeviceSession getServerDetails();

    int getRetryCount();

    boolean requiresPasscodeEntry();

    /**
     * GatewayHelper requires this to be true before queuing proxy configuration, otherwise it
     * throws SDK_CONTEXT_SDK_SETTING_NOT_AVAILABLE.
     */
    boolean hasSdkSettings();

    void setLaunchIntent(Intent intent);

    int getAuthType();

    Object putPendingValue(String key, CharSequence value);

    void setStatus(boolean status, boolean isPushNeeded);

    boolean isAppSettingsFetched();

    boolean isEnrollmentConfigAvailable();

    /**
     * Takes a key, which setRefreshTimestamp also takes, and a period expressed in the given
     * TimeUnit.
     */
    boolean isRefreshDue(String key, long period, TimeUnit periodTimeUnit);

    boolean isAppEnabled(Context context);

    boolean isEulaCheckDue();

    void setAuthenticationMode(String ssoMode);

    /**
     * Returns credential characters for a given authentication type as a char array.
     */
    char[] getCredentialChars(int authType);

    boolean isPasscodeAuthentication();

    String getSessionId();

    void setToken(Token token);

    SdkBaseHandler.ProgressListener getEulaCallback();

    void setValid(boolean isValid);

    ProxySetupType getProxySetupType();

    void setMagCertData(String magCertificate);

    boolean isSsoEnabledInSettings();

    void setPasscodeRequired(boolean status);

    boolean isDeviceUdidInitialized(Context context);

    String getAnalyticsCommonIdentity();

    void setRememberMe(boolean isChecked);

    void setEulaCallback(SdkBaseHandler.ProgressListener progressListener);

    void setServerUrl(String url);

    /**
     * Source of the server URL, written through setServerSource and read through getServerSource.
     */
    enum ServerSource {
        CHANNEL,
        USER_INPUT,
        ANCHOR,
        UNKNOWN,
        ENROLLMENT_CONFIG
    }
}
