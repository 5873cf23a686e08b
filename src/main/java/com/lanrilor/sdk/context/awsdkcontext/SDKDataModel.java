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

import keystore.KeyStoreWrapper;

import sdk.prefs.SessionCredentials;

import prisabex.DeviceSession;

import common.Pair2;

import kotlin.Deprecated;

/**
 * DataModel store all data of current session of SDK.
 */

@Deprecated(message = "Marked as Deprecated, since because in next releases this interface will be " +
        "marked as internal.")
public interface SDKDataModel extends SessionCredentials {

    boolean isHmacAvailable();

    void setTokenExpiry(long tokenExpireTime);

    long getSessionStartTime();

    void setSecureKeyboard(boolean secureKeyboard);

    void setFailedAttempts(int failedAttempts);

    long getPasscodeSetTime();

    void setServerSource(ServerSource source);

    void setRemoteWipePending(boolean state);

    void setManagedBy(MDMStatusV1Message.Response.ManagedBy managedBy);

    void setServerUrl(String serverUrl);

    boolean isLocked();

    ServerSource getServerSource();

    boolean isUnlocked();

    boolean isPasscodeSet();

    void setSessionId(String session);

    void setGroupIdValue(String applicationGroupId);

    void clearAll();

    void setRetryCount(int retryCount);

    void setKeyStore(KeyStoreWrapper keyStoreWrapper);

    boolean isGatewayReady(Context context);

    void setTimeoutSeconds(int timeout);

    boolean isRemoteWipePending();

    boolean isSsoEnabled();

    boolean isEnrollmentComplete();

    int getPasscodeHistoryCount();

    void wipe();

    char[] getPasscode();

    void setUsername(String username);

    boolean isTokenValid();

    boolean isTokenRefreshing();

    boolean isSessionValid();

    boolean isAppInstalled(Context context);

    void setEulaMessage(FetchEulaMessage.EulaContent eulaMessage);

    Intent getLaunchIntent();

    boolean isPasscodeReset();

    void setEnrolled(boolean enrolled);

    long getPasscodeExpiryIntimatedTime();

    String getServerUrl();

    void setClientId(String clientId);

    boolean isOnline();

    void setAuthorized(boolean authorized);

    void setPasscodeHash(String passcodeHash);

    boolean isDeviceSecure();

    void setPasscode(char[] passcode);

    void setPasscodeSetTime(long passcodeSetTime);

    void clearCache();

    String getAppId();

    boolean isCertificatePinned();

    FetchEulaMessage.EulaContent getEulaMessage();

    boolean isEncrypted();

    void setCredentials(String username, String passcode);

    SharedPreferences getPreferences();

    String getPasscodeSalt();

    int getPasscodeMaxAge();

    LoginSettingsHelper getSettings();

    boolean isKeyChainAvailable();

    int getPasscodeExpiryDays();

    int getRetryCount();

    void setPasscodeRequired(boolean passcodeRequired);

    void setPasscodeSalt(String salt);

    String getCallbackUrl();

    boolean isDebugMode();

    void setExpiryIntimated(boolean intimated);

    void setServerKey(String serverKey);

    Pair2<String, String> getHeaders();

    int getTimeoutSeconds();

    int getPasscodeType();

    void setNotificationsEnabled(boolean state);

    boolean isRooted();

    KeyStoreWrapper getKeyStore();

    void setAccountName(String accountName);

    String getConsoleVersion();

    @Override
    String getEmail();

    @Override
    String getGroupId();

    Token getToken();

    boolean isPasscodeEnabled();

    LoginFlowStartActivity getLoginActivity();

    boolean isAppLocked();

    PasscodeState deriveKey(char[] password, int passwordType);

    void setLoginRequired(boolean loginRequired);

    void setPasscodeLength(int passcodeLength);

    String getDeviceId();

    boolean isMdmManaged();

    void clearData(ClearReasonCode reasonCode);

    String getDeviceSerial();

    boolean isInitialized();

    void refreshSettings();

    void setLocale(String language);

    void setCertificatePinned(boolean value);

    boolean isFirstLaunch();

    void setConfigured(boolean isSdkSettingAvailable);

    String getLanguage();

    void setHostName(String hostName);

    MDMStatusV1Message.Response.ManagedBy getManagedBy();

    String getUsername();

    void resetState();

    void setLoginActivity(LoginFlowStartActivity starActivity);

    DeviceSession getDeviceSession();

    int getPasscodeLength();

    boolean isSsoActive();

    boolean isSdkSettingAvailable();

    void setLaunchIntent(Intent launchIntent);

    int getMinPasscodeLength();

    Object getProperty(String key, CharSequence category);

    void setStatus(boolean isRegister, boolean success);

    boolean isFipsMode();

    boolean isAuthenticated();

    boolean acquireLock(String action, long timeout, TimeUnit timeUnit);

    boolean isNetworkAvailable(Context applicationContext);

    boolean isLoginRequired();

    void setBaseUrl(String softCertUrl);

    char[] getRandomChars(int size);

    boolean isNotificationsEnabled();

    String getAuthToken();

    void setToken(Token token);

    SdkBaseHandler.ProgressListener getAuthState();

    void setAutoLock(boolean autoLock);

    ProxySetupType getProxySetupType();

    void setCertificateAlias(String alias);

    boolean isAutoLockEnabled();

    void setRooted(boolean rooted);

    boolean isAppEnabled(Context context);

    String getSessionId();

    void setStrictMode(boolean strictMode);

    void setAuthStateValue(SdkBaseHandler.ProgressListener authState);

    void setDeviceId(String deviceId);

    enum ServerSource {
        CHANNEL,
        USER_INPUT,
        ANCHOR,
        UNKNOWN,
        ENROLLMENT_CONFIG
    }
}
