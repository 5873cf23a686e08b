/*
 * Stores and reads the SDK's enrollment, authentication and key state, mostly in the secure
 * SharedPreferences that SdkContextHolder supplies, plus some per-instance fields and some static
 * fields. While the SDK context is IDLE, writes for settings, the EULA, the passcode and both HMAC
 * keys go into the static pendingValues queue instead of preferences, and flushPendingValues later
 * writes them in one commit, encrypting queued passcodes and re-reading the in-memory keys at that
 * moment. The two HMAC keys are cached in static fields, and the code that replaces or flushes
 * them synchronizes on the shared lock. getKey and getSecret decrypt the stored copies through the
 * context's CryptoStore when the cache is empty. Session, passcode and attempt checks go through a
 * LoginSettingsHelper built on each call by getSettings, and policy questions read the
 * CustomConfiguration from getPolicyStore.
 */
package com.lanrilor.sdk.context.awsdkcontext;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.VisibleForTesting;

import app.auth.wrap.Token;
import app.auth.wrap.TokenUtils;

import com.lanrilor.obdato.ObdatoServiceClient;
import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.login.LoginFlowStartActivity;
import com.lanrilor.login.net.FetchEulaMessage;
import com.lanrilor.net.MDMStatusV1Message;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.AppMetaDataReader;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import escrow.EscrowDataModel;

import app.crypto.CryptoStore;

import app.handlers.SdkBaseHandler;

import app.koin.AppMarker;
import app.koin.KoinSetup;

import app.sdk.auth.Credentials2;
import app.sdk.auth.LoginSettingsHelper;

import app.p2p.AbstractP2PChannel;

import app.passcode.PasscodeState;

import sdk.prefs.SdkContextHolder;

import app.crypto4.KeyGuardCache;

import sdk.config.CustomConfiguration;

import helpdesk.SupportDetails;

import android.util.Pair;

import prisabex.DeviceSession;
import prisabex.PrisaBexComponent;
import app.util.Logger;

import app.util.ByteArrayUtilsKt;
import app.util.ByteConverter;
import app.util.ByteUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance fields hold per-object flow state such as the registration flag, token and launch
 * intent. The HMAC keys, their timestamp, the lock and the pending queue are static, so every
 * instance sees and changes the same values.
 */
public class AwSdkDataModelImpl implements SDKDataModel {

    public static final String TAG = "SDKDataModelImpl";
    /**
     * 24 * 60 * 60 = 86400 is computed in int and then widened by the 1000L factor, which gives
     * 86,400,000 ms. isEulaCheckDue uses this as its period.
     */
    public static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * In-memory copy of the key. getKey treats a null or all-zero value as not loaded and decrypts
     * the stored "hmacToken" instead.
     */
    public static byte[] hmacKey;
    public static byte[] masterHmacKey;
    /**
     * Set only by setKeyWithExpiry. It is 0 when the master key is cleared, and getExpiry returns
     * it without reading preferences.
     */
    public static long masterHmacTimestamp;

    /**
     * setKey, setKeyWithExpiry, putPendingValue and flushPendingValues synchronize on this object,
     * so a flush cannot run while one of those calls is replacing a key or queueing a value.
     */
    public static final Object lock = new Object();

    // Values written while the SDK is idle; persisted later by flushPendingValues()
    public static Map<String, CharSequence> pendingValues = new ConcurrentHashMap<>();

    public SdkBaseHandler.ProgressListener eulaCallback;
    public boolean registered;
    public Token token;
    /**
     * Kept in memory only, through setLaunchIntent and getLaunchIntent. clearAll sets it to null.
     */
    public Intent pendingIntent;
    public int retryCount = 0;
    public int pendingCount = 0;
    public boolean skipAllowed = false;
    /**
     * Server URL and group id pair from setServerConfig. Nothing here persists it, and clearAll
     * resets it to null.
     */
    public Pair<String, String> serverConfig = null;
    public String pendingUsername = null;
    public boolean valid = false;
    // Keys whose values are stored encrypted
    public List<String> encryptedKeys = Arrays.asList("groupuserid");
    public Context context;

    public AwSdkDataModelImpl() {
        // Takes the context that SdkContextHolder currently holds. getSettings and
        // getTunnelSdkSettingsUrl use this field.
        context = SdkContextHolder.getContext().getContext();
    }

    public AwSdkDataModelImpl(Context context) {
        // Stores the application context of the argument rather than the argument itself.
        this.context = context.getApplicationContext();
    }

    @AppMarker
    public static void resetMasterHmacKey() {
        // Only drops the reference. The array is not zero-filled and preferences are untouched, so
        // the next getSecret decrypts "masterHmacToken" again when a CryptoStore exists.
        masterHmacKey = null;
    }

    @Override
    public boolean isHmacAvailable() {
        // Goes through getKey, so a call may decrypt the stored key and refill the static cache as
        // a side effect.
        return !ByteUtils.isEmpty(getKey());
    }

    @Override
    public void setUserId(long userId) {
        getPreferences().edit().putLong("userId", userId).commit();
    }

    /**
     * Converts the chars to bytes and encrypts them. It returns an empty string when there is no
     * CryptoStore or the input is empty, and callers then store that empty string.
     */
    public final String encryptChars(char[] toBeScrambled) {
        CryptoStore cryptoStore = SdkContextHolder.getContext().getCryptoStore();
        if (cryptoStore != null && !ByteUtils.isEmpty(toBeScrambled)) {
            return cryptoStore.encryptBytes(ByteConverter.charsToBytes(toBeScrambled));
        }
        return "";
    }

    @Override
    public long getNetworkDisconnectTime() {
        return getPreferences().getLong("network_disconnect_time", 0L);
    }

    @Override
    public void setFipsEnabledRotation(boolean done) {
        getPreferences().edit().putBoolean("fipsEnabledRotation", done).commit();
    }

    public final void notifyHmacChanged(byte[] key) {
        // The analytics token is refreshed only when an earlier key exists and differs from the
        // new one, so setting the very first key only logs. setKey calls this before it replaces
        // hmacKey, so the comparison sees the old key. A failed refresh is logged and not
        // rethrown.
        byte[] currentKey = AwSdkDataModelImpl.hmacKey;
        if (currentKey != null && !Arrays.equals(currentKey, key)) {
            Logger.info("SDKDataModelImpl", "Send fresh JWT Token to Intel SDK once HMAC is Refreshed");
            try {
                KoinSetup.get(ObdatoServiceClient.Helper.class).refreshToken();//Refresh Analytics Token
            } catch (LanriLorSDKException e) {
                Logger.errorWithThrowable("SDKDataModelImpl", "Unable to fetch Analytics token", e);
            }
        } else {
            Logger.warn("SDKDataModelImpl", "No action required to be taken!!");
        }
    }

    @Override
    public void setFailedAttempts(int number) {
        getSettings().setOfflineAttempts(number);
    }

    @Override
    public long getPasscodeTimeout() {
        return getSettings().getPasscodeTimeout();
    }

    @Override
    public DeviceSession getServerDetails() {
        // Assembles the session details from the stored host, the current key from getKey (which
        // may decrypt it), the console version, an empty fourth argument and the user id. The user
        // id defaults to 0 here, while getUserId defaults to -1.
        return new EscrowDataModel(getPreferences().getString("host", ""), getKey(),
                getPreferences().getString("console_version", ""), "",
                getPreferences().getLong("userId", 0L));
    }

    @Override
    public void setServerSource(ServerSource inputMethod) {
        // Stored as the enum's toString so that getServerSource can parse it back with valueOf.
        getPreferences().edit().putString("srv_details_input_source", inputMethod.toString()).commit();
    }

    @Override
    public void setCurrentSsoStatus(boolean ssoStatusFromSettings) {
        getPreferences().edit().putBoolean("current_sso_status", ssoStatusFromSettings).commit();
    }

    public CustomConfiguration getPolicyStore() {
        return SdkContextHolder.getContext().getSdkConfiguration();
    }

    @Override
    public void setManagedBy(MDMStatusV1Message.Response.ManagedBy managedBy) {
        getPreferences().edit().putString("managedBy", managedBy.name()).commit();
    }

    @Override
    public void setEmail(String email) {
        getPreferences().edit().putString("email", email).apply();
    }

    @Override
    public boolean isEnrollmentComplete() {
        // True as soon as either the user is authenticated or a passcode is set. Both come from
        // the LoginSettingsHelper.
        return isUserAuthenticated() || isPasscodeSet();
    }

    @Override
    public ServerSource getServerSource() {
        // Falls back to UNKNOWN when nothing is stored. Enum.valueOf throws
        // IllegalArgumentException for a stored string that matches no constant.
        return ServerSource.valueOf(getPreferences().getString("srv_details_input_source", ServerSource.UNKNOWN.toString()));
    }

    @Override
    public boolean isRegistered() {
        return registered;
    }

    @Override
    public void setKey(final byte[] key) {
        // The steps run in this order: notify while the old key is still cached, wipe the old
        // array, cache the new key, then persist it or queue it. Arrays.fill works in place, so
        // any caller still holding the array that getKey returned sees it zeroed.
        synchronized (lock) {
            if (ByteUtils.isEmpty(key)) {
                Logger.debugWithThrowable(TAG, "Hash is cleared",
                        new Exception("Hash is cleared"));
            } else {
                notifyHmacChanged(key);
            }

            if (!ByteArrayUtilsKt.isAllZero(hmacKey)) {
                Arrays.fill(hmacKey, (byte) 0);
            }
            hmacKey = KeyGuardCache.storeKey(key, 100);
            if (SdkContextHolder.getContext().getState() != SDKContext.State.IDLE) {
                CryptoStore cryptoStore = SdkContextHolder.getContext().getCryptoStore();

                // An all-zero key is stored as an empty string rather than encrypted.
                String encryptedValue = !ByteArrayUtilsKt.isAllZero(key) ? cryptoStore.encryptBytes(key) : "";

                getPreferences().edit()
                        .putString("hmacToken", encryptedValue)
                        .apply();
            } else {
                // While idle only a marker is queued. flushPendingValues ignores the marker and
                // encrypts whatever hmacKey holds at flush time.
                putPendingValue("hmacToken", "");
            }
        }
    }

    @Override
    public boolean isAuthTypeDisabled() {
        // Before first initialization this is false whatever is stored. After it, a flag that was
        // never written defaults to true.
        return isFirstTimeInitialized() && getPreferences().getBoolean("authTypeDisabled", true);
    }

    @Override
    public void setEnrollmentConfigGroupId(String enrollmentConfigGroupId) {
        getPreferences().edit().putString("sdk_enrollment_config_group_id", enrollmentConfigGroupId).apply();
    }

    @Override
    public void setAppSettings(String configurationString) {
        // While idle the string is queued for persistence, but the secure store is still updated
        // immediately, and the fetched flag is set in both states.
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
            putPendingValue("appSettings", configurationString);
        }
        SdkContextHolder.getContext().getSecureStore().update(configurationString);
        setAppSettingsFetched(true);
    }

    @Override
    public void setLastEulaCheckTime() {
        // Records the current UTC time that isEulaCheckDue compares against.
        getPreferences().edit().putLong("last_check_eula_time", TokenUtils.currentTimeUtc()).commit();
    }

    @Override
    public void setFrameworkVersion(int versionCode) {
        getPreferences().edit().putInt("Current_framework_version", versionCode).commit();
    }

    @Override
    public void setSupportDetails(final SupportDetails details) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("support_email", details.email);
        editor.putString("support_phone", details.phone);
        editor.commit();
    }

    @Override
    public boolean isCommonIdentityEnabled(Context context) {
        // Reads the "commonIdentity" manifest meta-data of the passed context, not the stored
        // field, and defaults to false.
        return AppMetaDataReader.getAppMetaData(context).getBoolean("commonIdentity", false);
    }

    @Override
    public void setPendingCount(int count) {
        pendingCount = count;
    }

    @Override
    public boolean clearIfNotInitialized() {
        SDKContext sdkContext = SdkContextHolder.getContext();

        // Nothing to clean up while idle, once initialized or while an HMAC is present
        if (sdkContext.getState() == SDKContext.State.IDLE || isFirstTimeInitialized() || isHmacAvailable()) {
            return false;
        }

        // The reset clears stored settings, the server URL, queued values, the group id, the
        // email, pinning policy, configuration, secure store and server source, then returns true
        // so the caller knows a reset happened.
        clearSettings();
        setServerUrl("");
        // Emptying the queue here stops a later flush from writing back values that were just
        // cleared.
        pendingValues.clear();
        setGroupId("");
        setEmail("");
        sdkContext.getPinningPolicy().clear();
        sdkContext.getSdkConfiguration().reset();
        sdkContext.getSecureStore().reset();
        setServerSource(ServerSource.UNKNOWN);
        return true;
    }

    /**
     * True only when the user is authenticated and either no auth time is recorded, the timeout
     * is 0, or the elapsed time is below the timeout. For example, a timeout of 5 minutes is 300 s or
     * 300000 ms, so 299999 ms elapsed is still inside the session.
     */
    @Override
    public boolean isWithinSessionTimeout() {
        long lastAuth = getSettings().getLastAuthTime();
        long elapsed = TokenUtils.currentTimeUtc() - lastAuth;
        // The passcode timeout is in minutes and is converted to seconds here. It is then
        // multiplied by 1000 for the comparison with the elapsed milliseconds.
        long timeoutSeconds = getSettings().getPasscodeTimeout() * 60L;
        // a clock that went backwards counts as an expired session
        long effectiveElapsed = elapsed < 0L ? timeoutSeconds * 1000L + 1L : elapsed;
        return getSettings().isUserAuthenticated()
                && (lastAuth == 0L || timeoutSeconds == 0L || effectiveElapsed < timeoutSeconds * 1000L);
    }

    @Override
    public boolean hasServerDetails() {
        // Server details count as present only when both the host and the group id are non-empty.
        return !TextUtils.isEmpty(getServerUrl()) && !TextUtils.isEmpty(getGroupId());
    }

    @Override
    public int getMinPasscodeLength() {
        return getSettings().getPolicy().getMinPasscodeLength();
    }

    @Override
    public void clearAll() {
        Logger.info(TAG, "Setting Master HMAC to empty byte");
        // Both key setters take the lock and, while idle, only queue markers. In that state the
        // cleared keys reach preferences on the next flush.
        setKeyWithExpiry(new byte[0], 0L);
        setKey(new byte[0]);
        setServerUrl("");
        setGroupId("");
        // setEmail uses apply, while setUserId and setUsername use commit, so the writes in this
        // method complete at different times.
        setEmail(""); // Reset user email
        setMagCertData("");
        setUserId(0L);
        setUsername("");
        setSkipAllowed(false);
        setUserLoggedIn(false);
        serverConfig = null;
        pendingUsername = null;
        registered = false;
        valid = false;
        pendingIntent = null;
        // Instance fields and the shared LoginSettingsHelper are reset last, after all stored
        // values.
        LoginSettingsHelper.resetInstance();
    }

    /**
     * Decodes the encrypted "groupuserid" value. Without a crypto store, null is handed to
     * KeyGuardCache.
     */
    @Override
    public char[] getPasscode() {
        CryptoStore cryptoStore = SdkContextHolder.getContext().getCryptoStore();

        String key = getPreferences().getString("groupuserid", "");
        // The decrypted bytes pass through KeyGuardCache twice, once as bytes and once as chars,
        // and both calls use the argument 101.
        return KeyGuardCache.storeCharKey(ByteConverter.bytesToChars(
                KeyGuardCache.storeKey(cryptoStore != null ? cryptoStore.decryptBytes(key) : null, 101)), 101);
    }

    @Override
    public void setSessionId(String sessionId) {
        getPreferences().edit().putString("opdata_uuid", sessionId).commit();
    }

    @Override
    public boolean isCompromisedProtectionEnabled() {
        // Requires both the "standAlone" authentication mode and the CompromisedProtection policy
        // flag.
        return "standAlone".equals(getAuthenticationMode())
                && getPolicyStore().getBoolean("CompromisedPoliciesV2", "CompromisedProtection");
    }

    @Override
    public boolean isPasscodeSet() {
        return getSettings().isPasscodeSet();
    }

    @Override
    public boolean isHmacRequired() {
        // A key is required only when none is available and the mode is not "standAlone". In
        // "standAlone" mode the result is always false.
        return !isHmacAvailable() && !"standAlone".equals(getAuthenticationMode());
    }

    @Override
    public boolean isHmacFetchRequired(Context context) {
        // A fetch is needed only when SSO is off in settings and the user is not logged in, and
        // then also when settings are missing, the auth type is non-zero or no key exists. For
        // example, settings present, auth type 0 and a key available gives false.
        return !isSsoEnabledInSettings()
                && !isUserLoggedIn()
                && (!hasSdkSettings() || getAuthenticationType() != 0 || !isHmacAvailable());
    }

    @Override
    public void setEulaMessage(final FetchEulaMessage.EulaContent response) {
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
            // While idle the JSON is queued, and getEulaMessage reads the queued copy before the
            // stored one.
            putPendingValue("eulaResponseJson", response.toJsonString());
        } else {
            getPreferences().edit().putString("eulaResponseJson", response.toJsonString()).commit();
        }
    }

    @Override
    public Intent getLaunchIntent() {
        return pendingIntent;
    }

    @Override
    public boolean isAppTunnelEnabled() {
        // Only proxy modes 1 (MAG) and 3 (basic credentials) differ from NONE, so the policy flag
        // alone does not enable tunnelling.
        return getProxySetupType() != ProxySetupType.NONE
                && getPolicyStore().getBoolean("AppTunnelingPoliciesV2", "EnableAppTunnel");
    }

    @Override
    public void setEulaRequired(boolean isRequired) {
        getPreferences().edit().putBoolean("isEulaRequired", isRequired).commit();
    }

    @Override
    public long getUserId() {
        // Defaults to -1 when unset. clearAll writes 0, so a cleared id reads as 0 rather than -1.
        return getPreferences().getLong("userId", -1L);
    }

    @Override
    public String getServerUrl() {
        return getPreferences().getString("host", "");
    }

    @Override
    public void setAnalyticsCommonIdentity(String commonID) {
        getPreferences().edit().putString("Analytics Common Identity", commonID).commit();
    }

    @Override
    public boolean isPinRotationRequired() {
        // && binds tighter than ||, so this is true when the stored rotate flag is set, or when
        // the SSO policy is on but the last recorded SSO status is false. For example, SSO on with
        // current_sso_status false gives true whatever the flag holds.
        return isSsoEnabled() && !getPreferences().getBoolean("current_sso_status", false)
                || getPreferences().getBoolean("prisaBexRotateKey", false);
    }

    @Override
    public void setFirstTimeInitialized(boolean isInit) {
        getPreferences().edit().putBoolean("FirstTimeInitialized", isInit).commit();
    }

    @Override
    public void setPendingUsername(String username) {
        pendingUsername = username;
    }

    @Override
    public boolean isEulaRequired() {
        return getPreferences().getBoolean("isEulaRequired", false);
    }

    @Override
    public void setPasscode(final char[] password) {
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
            // While idle the characters are copied into a StringBuilder. Because "groupuserid" is
            // in encryptedKeys, flushPendingValues encrypts them when it writes the queue.
            putPendingValue("groupuserid", new StringBuilder().append(password));
        } else {
            getPreferences().edit().putString("groupuserid", encryptChars(password)).commit();
        }
    }

    @Override
    public void setNetworkDisconnectTime(long time) {
        getPreferences().edit().putLong("network_disconnect_time", time).commit();
    }

    @Override
    public void clearEnrollmentConfig() {
        setEnrollmentConfigGroupId("");
        setEnrollmentConfigServerUrl("");
    }

    @Override
    public String getAuthenticationMode() {
        // Returns "" when unset. Other methods compare this value with "standAlone" and "sso".
        return getPreferences().getString("authentication_mode", "");
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public FetchEulaMessage.EulaContent getEulaMessage() {
        String eulaResponse;

        // A queued value takes precedence over the stored one, so a EULA set while idle can be
        // read back before the flush.
        if (pendingValues.containsKey("eulaResponseJson")) {
            eulaResponse = pendingValues.get("eulaResponseJson").toString();
        } else {
            eulaResponse = getPreferences().getString("eulaResponseJson", "");
        }

        FetchEulaMessage.EulaContent content = null;

        try {
            if (!TextUtils.isEmpty(eulaResponse)) {
                // Empty input or malformed JSON leaves content null, so callers must handle a null
                // result.
                content = new FetchEulaMessage.EulaContent(new JSONObject(eulaResponse));
            }

        } catch (JSONException e) {
            //ignored
        }

        return content;
    }

    @Override
    public boolean isSkipAllowed() {
        return skipAllowed;
    }

    @Override
    public void setServerConfig(String srv, String groupId) {
        serverConfig = new Pair<>(srv, groupId);
    }

    @Override
    public SharedPreferences getPreferences() {
        // Looked up through SdkContextHolder on each call rather than cached, so every accessor
        // uses whatever preferences the current context supplies.
        return SdkContextHolder.getContext().getSecurePreferences();
    }

    @Override
    public String getEnrollmentConfigServerUrl() {
        // The key string, including its leading space, must match the one that
        // setEnrollmentConfigServerUrl writes.
        return getPreferences().getString(" sdk_enrollment_config_server_url", "");
    }

    @Override
    public int getAllowedAttempts() {
        return getSettings().getMaxFailedAttempts();
    }

    /**
     * Uses the active token first, then the stored token only if it is valid. Otherwise the helper
     * is built with a null token. Contexts that are not PrisaBexComponent always get a null
     * token.
     */
    @Override
    public LoginSettingsHelper getSettings() {
        Token token = null;

        if (context != null && context instanceof PrisaBexComponent) {
            token = ((PrisaBexComponent) context).getPolicy().getToken();
            if (token == null) {
                token = ((PrisaBexComponent) context).getPolicy().getCachedToken();
                if (token.isUsable()) {
                    return LoginSettingsHelper.getInstance(token, getPolicyStore(), context);
                }
                token = null;
            }

        }

        return LoginSettingsHelper.getInstance(token, getPolicyStore(), context);
    }

    @Override
    public boolean isFirstTimeInitialized() {
        return getPreferences().getBoolean("FirstTimeInitialized", false);
    }

    @Override
    public int getFrameworkVersion() {
        return getPreferences().getInt("Current_framework_version", 0);
    }

    @Override
    public int getAuthenticationType() {
        return getSettings().getAuthenticationType();
    }

    @Override
    public void setSkipAllowed(boolean allowed) {
        skipAllowed = allowed;
    }

    @Override
    public void setRefreshTimestamp(@NonNull final String key) {
        // The caller's key is appended to the prefix, so each key gets its own timestamp.
        // isRefreshDue reads it back.
        getPreferences().edit().putLong("awsdk_refresh_time_stamp" + key, TokenUtils.currentTimeUtc()).apply();
    }

    @Override
    public String getUsername() {
        return getPreferences().getString("username", "");
    }

    @Override
    public boolean isUserLoggedIn() {
        return getPreferences().getBoolean("IsUserLoggedIn", false);
    }

    @Override
    public void setRegistered(boolean status) {
        registered = status;
    }

    @Override
    public void setUsername(String user) {
        getPreferences().edit().putString("username", user).commit();
    }

    @Override
    public Pair<String, String> getServerConfig() {
        return this.serverConfig;
    }

    @Override
    public int getPendingCount() {
        return pendingCount;
    }

    @Override
    public int getOfflineAttempts() {
        return getSettings().getOfflineAttempts();
    }

    @Override
    public void setAuthTypeDisabled(boolean flag) {
        getPreferences().edit().putBoolean("authTypeDisabled", flag).apply();
    }

    @Override
    public boolean isFipsEnabledRotation() {
        return getPreferences().getBoolean("fipsEnabledRotation", false);
    }

    @Override
    public SupportDetails getSupportDetails() {
        String email = getPreferences().getString("support_email", "");
        String phone = getPreferences().getString("support_phone", "");
        return new SupportDetails(email, phone);
    }

    @Override
    public void setEnrollmentConfigServerUrl(String enrollmentConfigServerURL) {
        getPreferences().edit().putString(" sdk_enrollment_config_server_url", enrollmentConfigServerURL).apply();
    }

    @Override
    @Nullable
    public byte[] getKey() {
        // When the cache holds a non-zero key, that same array is returned, not a copy.
        if (!ByteArrayUtilsKt.isAllZero(hmacKey)) {
            return hmacKey;
        }

        CryptoStore cryptoStore = SdkContextHolder.getContext().getCryptoStore();

        if (cryptoStore == null) {
            // Without a CryptoStore the stored copy cannot be read, so the cache is returned as it
            // is, which may be null or zero.
            return hmacKey;
        }
        else {
            String key = getPreferences().getString("hmacToken", "");

            // The assignment inside the condition stores the decrypted value in hmacKey. It runs
            // only when a stored string exists, and later calls then take the fast path.
            if (!TextUtils.isEmpty(key) &&
                    ByteArrayUtilsKt.isAllZero(hmacKey = cryptoStore.decryptBytes(key))) {
                if (!TextUtils.isEmpty(key)) {
                    setKey(key.getBytes());
                }
            }

            return KeyGuardCache.storeKey(hmacKey, 100);
        }
    }

    @Override
    public String getConsoleVersion() {
        return getPreferences().getString("console_version", "");
    }

    @Override
    public String getEmail() {
        return getPreferences().getString("email", "");
    }

    @Override
    public String getGroupId() {
        return getPreferences().getString("groupId", "");
    }

    @Override
    public Token getToken() {
        return token;
    }

    @Override
    public boolean isPasscodeStored() {
        return getSettings().isPasscodeSet();
    }

    @Override
    public LoginFlowStartActivity getLoginActivity() {
        // The stored value is an enum ordinal and defaults to AutoDiscovery. Reordering
        // LoginFlowStartActivity would change what stored values mean, and an ordinal out of range
        // throws ArrayIndexOutOfBoundsException.
        int loginActivity = getPreferences().getInt(" sdk_enrollment_config_start_activity", LoginFlowStartActivity.AutoDiscovery.ordinal());
        return LoginFlowStartActivity.values()[loginActivity];
    }

    @Override
    public boolean isUserAuthenticated() {
        return getSettings().isUserAuthenticated();
    }

    @Override
    public PasscodeState deriveKey(char[] password, int authenticationType) {
        return getSettings().createSettingsFromInput(password, authenticationType);
    }

    @Override
    public void setUserLoggedIn(boolean isUserLogin) {
        getPreferences().edit().putBoolean("IsUserLoggedIn", isUserLogin).commit();
    }

    @Override
    public void setRetryCount(int count) {
        retryCount = count;
    }

    @Override
    public long getExpiry() {
        // Returns only the in-memory timestamp. The "hmacTokenTimeStamp" preference is not read
        // here.
        return masterHmacTimestamp;
    }

    @Override
    public String getMagCertData() {
        return getPreferences().getString("mag_cert_data", "");
    }

    /**
     * Persists everything queued while the SDK was idle in one commit and returns its result.
     * Returns false without touching preferences when nothing is queued. Synchronizes on lock.
     */
    @Override
    public boolean flushPendingValues() {
        synchronized (lock) {
            if (pendingValues.isEmpty()) {
                return false;
            }

            SharedPreferences.Editor editor = getPreferences().edit();
            for (Map.Entry<String, CharSequence> entry : pendingValues.entrySet()) {

                String key = entry.getKey();
                CharSequence value = entry.getValue();

                // The HMAC entries carry only an empty marker, so their queued value is ignored.
                // Whatever key is in memory at flush time is encrypted and stored instead, or an
                // empty value when that key is cleared.
                if ("hmacToken".equals(key)) {
                    if (ByteArrayUtilsKt.isAllZero(hmacKey)) {
                        editor.putString(key, "");
                    } else {
                        // storeEncrypted writes through its own editor with apply, apart from the
                        // batched editor that this method commits.
                        storeEncrypted(key, hmacKey);
                    }
                    continue;
                } else if ("masterHmacToken".equals(key)) {
                    if (ByteArrayUtilsKt.isAllZero(masterHmacKey)) {
                        editor.putString(key, "");
                    } else {
                        storeEncrypted(key, masterHmacKey);
                    }
                    continue;
                }

                if (encryptedKeys.contains(key)) {
                    // A StringBuilder is copied out with getChars rather than converted with
                    // toString before it is encrypted.
                    if (value instanceof StringBuilder) {
                        StringBuilder sb = (StringBuilder) value;
                        char[] chars = new char[sb.length()];
                        sb.getChars(0, sb.length(), chars, 0);
                        value = encryptChars(KeyGuardCache.storeCharKey(chars, 101));
                    } else {
                        value = encryptChars(value.toString().toCharArray());
                    }
                }

                // All other queued values are written unchanged as strings.
                editor.putString(key, value == null ? null : value.toString());
            }

            // The queue is emptied before the commit, so it is gone whatever commit returns.
            pendingValues.clear();
            return editor.commit();
        }
    }

    @Override
    public void clearSessionWithReason(ClearReasonCode reason) {
        LoginSettingsHelper.logoutAndClear(context, reason);
        // Queued values are dropped after logout so that a later flush cannot persist them.
        pendingValues.clear();
    }

    @Override
    public String getPendingUsername() {
        return pendingUsername;
    }

    @Override
    public boolean isRememberMe() {
        return getPreferences().getBoolean("remember_me", false);
    }

    @Override
    public void clearAuthentication() {
        getSettings().setUserAuthenticated(false);
    }

    @Override
    public void setGroupId(final String groupId) {
        // The group id is written both to the secure preferences and to the P2P channel
        // preferences, and both writes use apply.
        getPreferences().edit().putString("groupId", groupId).apply();
        AbstractP2PChannel.getPreferences(SdkContextHolder.getContext().getContext()).edit()
                .putString("groupId", groupId).apply();
    }

    @Override
    public void setAppSettingsFetched(boolean isFetched) {
        getPreferences().edit().putBoolean("appSettingsFetched", isFetched).apply();
    }

    @Override
    public boolean isSsoEnabled() {
        // Reads the policy directly. isSsoEnabledInSettings instead returns false while idle
        // unless SDK settings are queued.
        return getPolicyStore().getBoolean("PasscodePoliciesV2", "EnableSingleSignOn");
    }

    @Override
    public void setPinRotationRequired(boolean isNeeded) {
        getPreferences().edit().putBoolean("prisaBexRotateKey", isNeeded).commit();
    }

    @Override
    public String getEnrollmentConfigGroupId() {
        return getPreferences().getString("sdk_enrollment_config_group_id", "");
    }

    @Override
    public void setSdkSettings(String configurationString) {
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE) {
            // Same pattern as setAppSettings: queue while idle, but always update the live
            // configuration. The fetched flag is not set here.
            putPendingValue("sdkSettings", configurationString);
        }
        SdkContextHolder.getContext().getSdkConfiguration().update(configurationString);
    }

    @Override
    public MDMStatusV1Message.Response.ManagedBy getManagedBy() {
        // Derived from the authentication mode. The "managedBy" preference that setManagedBy
        // writes is not read.
        return "standAlone".equals(getAuthenticationMode()) ?
                MDMStatusV1Message.Response.ManagedBy.AppCatalog : MDMStatusV1Message.Response.ManagedBy.MDM;
    }

    @Override
    public void setKeyWithExpiry(final byte[] token, final long timeStamp) {
        synchronized (lock) {
            long timeStampValue = timeStamp;

            if (ByteUtils.isEmpty(token)) {
                Logger.debugWithThrowable(TAG, "MHash is cleared",
                        new Exception("MHash is cleared"));
            }

            if (!ByteArrayUtilsKt.isAllZero(masterHmacKey)) {
                Arrays.fill(masterHmacKey, (byte) 0);
            }
            masterHmacKey = KeyGuardCache.storeKey(token, 100);
            // A zero token resets the timestamp to 0. A non-zero token with a timestamp of 0 or
            // less gets the current UTC time instead. For example, (key, -5) stores now, and (key,
            // 5000) keeps 5000.
            if (ByteArrayUtilsKt.isAllZero(token)) {
                timeStampValue = 0;
            } else {
                if (timeStampValue <= 0) {
                    timeStampValue = TokenUtils.currentTimeUtc();
                }
            }
            masterHmacTimestamp = timeStampValue;
            if (SdkContextHolder.getContext().getState() != SDKContext.State.IDLE) {
                CryptoStore cryptoStore = SdkContextHolder.getContext().getCryptoStore();

                String encryptedValue = !ByteArrayUtilsKt.isAllZero(token) ? cryptoStore.encryptBytes(token) : "";

                // The encrypted key and its timestamp are written by two separate apply calls.
                getPreferences().edit()
                        .putString("masterHmacToken", encryptedValue)
                        .apply();
                getPreferences().edit()
                        .putLong("hmacTokenTimeStamp", masterHmacTimestamp)
                        .apply();
            } else {
                // While idle the key is queued only as a marker, which the flush replaces with
                // masterHmacKey, and the timestamp is queued as its decimal string.
                putPendingValue("masterHmacToken", "");
                putPendingValue("hmacTokenTimeStamp", String.valueOf(masterHmacTimestamp));
            }
        }
    }

    /**
     * Returns the tunnel SDK settings endpoint, or null if tunnelling is disabled or no URL bundle exists.
     */
    @Override
    public String getTunnelSdkSettingsUrl() {

        Bundle tunnelingBundle;
        // The manifest flag defaults to true. The group is assigned inside the condition and must
        // be non-null and non-empty. If it lacks the endpoint, "" is returned rather than null.
        if (AppMetaDataReader.getAppMetaData(context).getBoolean("enableTunnelSDK", true)
                && (tunnelingBundle = (getPolicyStore().getGroup("TunnelSdkUrls"))) != null
                && !tunnelingBundle.isEmpty()) {
            return tunnelingBundle.getString("TunnelSdkSettingsEndpoint", "");
        }
        return null;
    }

    @Nullable
    @Override
    public byte[] getSecret() {
        // Same lookup order as getKey but for the master key and "masterHmacToken": the cached
        // array first, then the cache as it is when there is no CryptoStore, otherwise the
        // decrypted stored value.
        if (!ByteArrayUtilsKt.isAllZero(masterHmacKey)) {
            return masterHmacKey;
        }

        CryptoStore cryptoStore = SdkContextHolder.getContext().getCryptoStore();

        if (cryptoStore == null) {
            return masterHmacKey;
        }
        else {
            String encryptedKey = getPreferences().getString("masterHmacToken", "");

            if (!TextUtils.isEmpty(encryptedKey) &&
                    ByteArrayUtilsKt.isAllZero(masterHmacKey = cryptoStore.decryptBytes(encryptedKey))) {
                if (!TextUtils.isEmpty(encryptedKey)) {
                    Logger.info(TAG, "Setting MasterHMAC from decoded value");
                    setKeyWithExpiry(encryptedKey.getBytes(), getExpiry());
                }
            }

            return KeyGuardCache.storeKey(masterHmacKey, 100);
        }
    }

    @Override
    public void clearSettings() {
        // Each removal is committed on its own. Afterwards hasSdkSettings is false unless settings
        // are queued.
        getPreferences().edit().remove("appSettings").commit();
        getPreferences().edit().remove("sdkSettings").commit();
    }

    @Override
    public void setLoginActivity(LoginFlowStartActivity loginActivity) {
        getPreferences().edit().putInt(" sdk_enrollment_config_start_activity", loginActivity.ordinal()).apply();
    }

    @Override
    public int getRetryCount() {
        return retryCount;
    }

    @Override
    public boolean requiresPasscodeEntry() {
        // Passcode entry is needed when the mode is not "sso", the auth type is passcode, and the
        // session has expired. For example, "standAlone" with type 1 and an expired session gives
        // true, and "sso" always gives false.
        return !"sso".equals(getAuthenticationMode())
                && isPasscodeAuthentication()
                && !isWithinSessionTimeout();
    }

    @Override
    public boolean hasSdkSettings() {
        CharSequence charSequence;

        // Preferences are read only when not idle and nothing is queued. Otherwise the queued
        // value is used, which is null while idle with nothing queued, and TextUtils.isEmpty(null)
        // then makes the result false.
        if (SdkContextHolder.getContext().getState() != SDKContext.State.IDLE &&
                !pendingValues.containsKey("sdkSettings")) {
            charSequence = getPreferences().getString("sdkSettings", "");
        } else {
            charSequence = pendingValues.get("sdkSettings");
        }

        return !TextUtils.isEmpty(charSequence)
                && !"Unable to fetch settings".equalsIgnoreCase(charSequence.toString());
    }

    @Override
    @VisibleForTesting
    public String getConsoleUrl() {
        return getServerUrl();
    }

    @Override
    public void setLaunchIntent(final Intent intent) {
        pendingIntent = intent;
    }

    @Override
    public int getAuthType() {
        return LoginSettingsHelper.getAuthType();
    }

    @Override
    public Object putPendingValue(String key, CharSequence value) {
        synchronized (lock) {
            // Returns the value this key replaced, or null if it was new. A later write to the
            // same key overwrites the queued one.
            return pendingValues.put(key, value);
        }
    }

    @Override
    public void setStatus(boolean status, boolean isPushNeeded) {
        // The last auth time is recorded only when status is true, so clearing authentication
        // keeps the old time.
        getSettings().setUserAuthenticated(status);

        if (status) {
            getSettings().setLastAuthTime(TokenUtils.currentTimeUtc(), isPushNeeded);
        }
    }

    @Override
    public boolean isAppSettingsFetched() {
        return getPreferences().getBoolean("appSettingsFetched", false);
    }

    @Override
    public boolean isEnrollmentConfigAvailable() {
        // All three must hold: the source is ENROLLMENT_CONFIG, and both the server URL and the
        // group id are non-empty.
        return getServerSource() == ServerSource.ENROLLMENT_CONFIG
                && !TextUtils.isEmpty(getEnrollmentConfigServerUrl())
                && !TextUtils.isEmpty(getEnrollmentConfigGroupId());
    }

    /**
     * Checks whether the refresh stored for the given key is older than the given period.
     *
     * @param key            key the refresh time stamp is stored under.
     * @param period         length of the period.
     * @param periodTimeUnit unit of the period.
     * @return true if no refresh was recorded or the period has passed.
     */
    @Override
    public boolean isRefreshDue(final String key, final long period, final TimeUnit periodTimeUnit) {
        long timeInMillis = periodTimeUnit.toMillis(period);

        long lastExecutionTime = getPreferences().
                getLong("awsdk_refresh_time_stamp" + key, 0L);

        // The comparison is strict. With a 1-hour period (3,600,000 ms), a refresh exactly
        // 3,600,000 ms ago is not due, and one 3,600,001 ms ago is.
        return lastExecutionTime == 0 || (TokenUtils.currentTimeUtc() - lastExecutionTime) > timeInMillis;
    }

    /**
     * Any context whose application is not a PrisaBexComponent counts as enabled.
     */
    @Override
    public boolean isAppEnabled(Context context) {

        Context applicationContext = context.getApplicationContext();
        // For a PrisaBexComponent application, the app counts as enabled only when its device info
        // reports not encrypted.
        return !(applicationContext instanceof PrisaBexComponent)
                || !((PrisaBexComponent) applicationContext).getDeviceInfo().isEncrypted();
    }

    @Override
    public boolean isEulaCheckDue() {
        long lastFetched = getPreferences().getLong("last_check_eula_time", 0L);
        // A check is due before first initialization, when none was ever recorded, or when more
        // than 86,400,000 ms have passed. Exactly one day is not yet due.
        return !isFirstTimeInitialized() || (lastFetched == 0L) || ((TokenUtils.currentTimeUtc() - lastFetched) > ONE_DAY_MILLIS);
    }

    @Override
    public void setAuthenticationMode(final String ssoMode) {
        getPreferences().edit().putString("authentication_mode", ssoMode).apply();
    }

    @Override
    public char[] getCredentialChars(int authType) {
        char[] chars = null;
        // Type 2 requires a stored username. It decrypts the stored passcode and returns the
        // username and passcode hashed together by Credentials2.
        if (authType == 2) {
            if (TextUtils.isEmpty(getUsername())) {
                return null;
            }
            char[] passcode = KeyGuardCache.storeCharKey(ByteConverter.bytesToChars(KeyGuardCache.storeKey(
                    SdkContextHolder.getContext().getCryptoStore().decryptBytes(
                            getPreferences().getString("groupuserid", "")), 101)), 101);
            return new Credentials2(getUsername(), passcode).getHashedCredentials();
        }
        // Type 1, the value isPasscodeAuthentication tests, returns the stored "PasscodeValue"
        // chars only when a passcode is set. Every other case returns null.
        return authType == 1 && isPasscodeStored()
                ? getPreferences().getString("PasscodeValue", "").toCharArray()
                : chars;
    }

    @Override
    public boolean isPasscodeAuthentication() {
        return 1 == getAuthenticationType();
    }

    @Override
    public String getSessionId() {
        return getPreferences().getString("opdata_uuid", null);
    }

    @Override
    public void setToken(Token token) {
        this.token = token;
    }

    @Override
    public SdkBaseHandler.ProgressListener getEulaCallback() {
        return eulaCallback;
    }

    @Override
    public void setValid(boolean isValid) {
        valid = isValid;
    }

    @Override
    public ProxySetupType getProxySetupType() {
        // Only mode 1 maps to MAG and mode 3 to BASIC_USERNAME_PASSWORD. Modes 0 and 2 and any
        // other value all give NONE.
        switch (SdkContextHolder.getContext().getSdkConfiguration().getInt("AppTunnelingPoliciesV2", "AppTunnelMode")) {
            case 0:
                return ProxySetupType.NONE;
            case 1:
                return ProxySetupType.MAG;
            case 2:
                return ProxySetupType.NONE;
            case 3:
                return ProxySetupType.BASIC_USERNAME_PASSWORD;
            default:
                return ProxySetupType.NONE;
        }
    }

    @Override
    public void setMagCertData(final String magCertificate) {
        getPreferences().edit().putString("mag_cert_data", magCertificate).commit();
    }

    @Override
    public boolean isSsoEnabledInSettings() {
        // settings are not available while idle until SDK settings are pending
        if (SdkContextHolder.getContext().getState() == SDKContext.State.IDLE
                && !pendingValues.containsKey("sdkSettings")) {
            return false;
        }
        // Reaching this line while idle means SDK settings are queued, and the policy store then
        // answers.
        return getPolicyStore().getBoolean("PasscodePoliciesV2", "EnableSingleSignOn");
    }

    @Override
    public void setPasscodeRequired(final boolean status) {
        getSettings().setPasscodeSet(status);
    }

    @Override
    public boolean isDeviceUdidInitialized(Context context) {
        return LanriLorDevice.isDeviceUDIDInitialized(context);
    }

    @Override
    public String getAnalyticsCommonIdentity() {
        return getPreferences().getString("Analytics Common Identity", "");
    }

    @Override
    public void setRememberMe(boolean isChecked) {
        getPreferences().edit().putBoolean("remember_me", isChecked).apply();
    }

    @Override
    public void setEulaCallback(SdkBaseHandler.ProgressListener progressListener) {
        eulaCallback = progressListener;
    }

    @Override
    public void setServerUrl(final String url) {
        String host = url.toLowerCase().trim();

        if (!TextUtils.isEmpty(host) && !host.startsWith("http")
                && !host.startsWith("https")) {
            host = "https://" + host;
        }
        getPreferences().edit().putString("host", host).apply();
        // The host is mirrored to the P2P channel preferences, the same way setGroupId mirrors the
        // group id.
        AbstractP2PChannel.getPreferences(SdkContextHolder.getContext().getContext()).edit()
                .putString("host", host).apply();
    }

    public final void storeEncrypted(@NonNull String key, @NonNull byte[] value) {
        // Needs a CryptoStore from the context. flushPendingValues calls it for the two HMAC keys,
        // and the write uses apply.
        CryptoStore cryptoStore = SdkContextHolder.getContext().getCryptoStore();

        getPreferences().edit()
                .putString(key, cryptoStore.encryptBytes(value))
                .apply();
    }
}
