/*
 * Holds the app's authentication and passcode state in a process-wide singleton. That state comes
 * from the token's embedded PasscodeState or, failing that, from device storage; when neither has
 * any, plain fields and the PasscodePoliciesV2 configuration are used instead. getInstance
 * refreshes context, configuration and token, then loadSettings picks settings and policy, runs
 * disableIfNeeded and drops cached history objects. Setters update a field, and also the settings
 * when they exist and differ; persistSettings then writes a rebuilt token or storage and pushes
 * local data to the peer channel. The application context is cast to PrisaBexComponent,
 * ChannelRegistry and PasswordProvider, so it must implement them.
 */
package app.sdk.auth;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import app.auth.wrap.PbeStorage;
import app.auth.wrap.Token;
import app.auth.wrap.TokenCrypto;
import app.auth.wrap.TokenUtils;
import app.auth.wrap.WrappedTokenKeys;

import app.handlers.SdkClearHandler;
import app.keysetup.TokenChannel;
import app.keysetup.TokenRotationHandler;
import app.p2p.ChannelManager;
import app.p2p.ChannelRegistry;
import app.p2p.P2PChannel;
import app.passcode.PasscodeMetadata;
import app.passcode.PasscodeSettingMetadata;
import app.passcode.PasscodeState;
import app.util.Logger;
import app.util.ByteUtils;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.sdk.context.awsdkcontext.PasscodeHelper;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import com.google.gson.Gson;

import passcode.PasscodeStatus;
import passcode.PasscodeHistory;

import sdk.config.CustomConfiguration;
import sdk.prefs.SdkContextHolder;

import prisabex.PrisaBexComponent;

import java.util.ArrayList;

public class LoginSettingsHelper {
    /**
     * Used by getAppName when the application label resolves to an empty string.
     */
    public static final String DEFAULT_APP_NAME = "Tidewater";
    /**
     * Separates the wrapped key from the encoded salt in each passcode history entry built by
     * createSettings.
     */
    public static final String SPACE = " ";

    public Context context;
    /**
     * These fallback values are returned by the getters while settings is null; setters always
     * write them and copy them into settings only when settings exist.
     */
    public boolean userAuthenticated = false;
    public boolean passcodeSet = false;
    public long lastAuthTime = 0;
    public int offlineAttempts = 0;
    public long lastCredEntryTime = 0;

    /**
     * Both are built lazily by their getters and set back to null by loadSettings, so they always
     * reflect the settings loaded last.
     */
    public PasscodeHistory validator;
    public PasscodeStatus passcodeHistory;

    /**
     * When non-null this state wins over the plain fields in every getter; it is the token's or
     * storage's object itself, so changes to it are the live state.
     */
    public PasscodeState settings;
    public CustomConfiguration configuration;
    public Token token;
    public SDKDataModel dataModel;
    public PasscodePolicy policy;

    /**
     * One shared helper, replaced only after resetInstance; getInstance reuses it and overwrites
     * its context, configuration and token.
     */
    public static LoginSettingsHelper instance;
    public static final String TAG = "SDKLoginSettingsHelper";

    public static void logoutAndClear(Context context, ClearReasonCode clearClearReasonCode) {
        // Stores the replacement token before pushing local data to the channel. The clear handler
        // always runs, after the push when a channel exists.
        Token tkn = TokenUtils.createDefaultToken();
        ((PrisaBexComponent) context).getPolicy().saveToken(tkn);
        // The channel id is derived from the context; with no registered channel the push is
        // skipped, but clearing still happens.
        P2PChannel channel = ((ChannelRegistry) context).getChannel(TokenChannel.buildChannelId(context));
        if (channel != null) {
            channel.pushLocalData();
        }
        handleClear(context, clearClearReasonCode);
    }

    public static void handleClear(Context context, ClearReasonCode clearClearReasonCode) {
        // The clear handler gets a fresh data model built from the given context, not the
        // singleton's.
        new SdkClearHandler(context, clearClearReasonCode).handle(new AwSdkDataModelImpl(context));
    }

    public static void resetInstance() {
        // The next getInstance builds a new helper and data model; callers still holding the old
        // one keep its state.
        LoginSettingsHelper.instance = null;
    }

    public static String getAppName(Context context) {
        int labelRes = context.getApplicationInfo().labelRes;
        // A labelRes of 0 means there is no string resource for the label, so the literal
        // nonLocalizedLabel is used.
        String appName = labelRes == 0 ? (context.getApplicationInfo().nonLocalizedLabel).toString(): context.getString(labelRes);
        if(TextUtils.isEmpty(appName)){
            appName = DEFAULT_APP_NAME ;
        }
        return appName;
    }

    public static synchronized LoginSettingsHelper getInstance(Token tkn, CustomConfiguration custom, Context context) {
        // The data model is bound only once, to the context of the first call; the lines below run
        // on every call and reload settings.
        if (instance == null) {
            instance = new LoginSettingsHelper();
            instance.dataModel = new AwSdkDataModelImpl(context);
        }
        // The application context is stored, so the interface casts elsewhere in this class apply
        // to the application object.
        instance.context = context.getApplicationContext();
        instance.configuration = custom;
        instance.token = tkn;
        instance.loadSettings();

        return instance;
    }

    public static int getAuthType() {
        int authType = 0;
        // The stored value is a PasscodeState as JSON; a missing key gives the empty string, and
        // the method returns 0.
        String settingJson = PreferenceManager.getDefaultSharedPreferences(SdkContextHolder.getContext().getContext()).getString("authType", "");
        if (!TextUtils.isEmpty(settingJson)) {
            PasscodeState passcodeState = new Gson().fromJson(settingJson, PasscodeState.class);
            authType = passcodeState.authType;
        }
        return authType;
    }

    /**
     * Checks the token's embedded state against its own setting metadata. A secondary type is
     * valid only if that policy also names secondary, and a primary type only if the passcode
     * metadata meets the policy. Any other type, or no token or state, counts as valid. For
     * example, authType 2 with policy type 1 gives false.
     */
    public boolean isSettingsValid() {
        boolean valid = true;
        if (token != null && token.getAuthType() != null) {
            PasscodeState passcodeState = token.getAuthType();
            PasscodePolicy securityPolicy = new PasscodePolicy(passcodeState.settingMetadata);
            if (passcodeState.authType == PasscodePolicy.TYPE_SECONDARY)
                valid = securityPolicy.getAuthenticationType() == passcodeState.authType;
            else if (passcodeState.authType == PasscodePolicy.TYPE_PRIMARY)
                valid = new PasscodeStatus(passcodeState.metadata).meetsPolicy(securityPolicy);
        }
        return valid;
    }

    public boolean isUserAuthenticated() {
        // False when there is no token yet a non-zero auth type applies, or when the token's state
        // fails validation; otherwise the settings flag wins over the fallback field.
        if ((token == null && getAuthenticationType() != 0) || !isSettingsValid())
            return false;
        return settings == null ? userAuthenticated : settings.userAuthenticated;
    }

    public void persistSettings() {
        final TokenCrypto uPinDevInfo = ((PrisaBexComponent) context).getDeviceInfo();
        // With a token the settings go into a rebuilt token. Without one but with settings they go
        // only to storage with a fresh timestamp. With neither, nothing is written and no channel
        // push happens.
        if (token != null) {
            updateToken();
        } else if (settings == null)
            return;
        else {
            uPinDevInfo.getStorage().setAuthTypeValue(getSettings());
            uPinDevInfo.getStorage().setTimestamp(TokenUtils.currentTimeUtc());
        }
        // The push comes after the write, so peers receive the updated local data.
        P2PChannel channel = ((ChannelRegistry) context).getChannel(TokenChannel.buildChannelId(context));
        if (channel != null) {
            channel.pushLocalData();
        }
    }

    /**
     * Acts only when both keys are non-empty: it authenticates the SDK context with them, clears
     * the stored token and escrow callback, drops the in-memory state and marks the auth type
     * disabled. If authenticate throws one of the caught exceptions, the later steps are skipped
     * and only the log entry remains.
     */
    public final void disableEncryption(byte[] encryptionKey, byte[] hmacKey) {
        try {
            if (!ByteUtils.isEmpty(encryptionKey) && !ByteUtils.isEmpty(hmacKey)) {
                SdkContextHolder.getContext().authenticate(context, encryptionKey, hmacKey);
                ((PrisaBexComponent) context).getPrisaBexManager().clearToken();
                ((PrisaBexComponent) context).getEscrowCallback().reset();
                settings = null;
                token = null;
                policy = null;
                lastAuthTime = 0;
                // getAuthenticationType then ignores the configured type; isAuthNone sets this
                // back to false once settings require authentication.
                dataModel.setAuthTypeDisabled(true);
            }
        } catch (SDKContextException | IllegalArgumentException e) {
            Logger.errorWithThrowable(TAG, "Rotation to disabled failed", e);
        }
    }

    public final void disableIfNeeded() {
        // All three must hold: the loaded policy asks for no authentication (or nothing is
        // loaded), device storage is encrypted, and the SDK context is not idle. isAuthNone is
        // called first and may clear the disabled flag.
        if (isAuthNone() && ((PrisaBexComponent) context).getDeviceInfo().isEncrypted() && SDKContext.State.IDLE != SdkContextHolder.getContext().getState()) {
            Logger.debug(TAG, "SITHAuthentication type is set to 'Disabled'.");
            // The escrow key read from PbeStorage is passed as the encryption key, and the
            // password provider's password as the HMAC key.
            disableEncryption(PbeStorage.readEscrowKey(context), ((SDKContextListeners.PasswordProvider) context).getPassword());
        }
    }

    public void setOfflineAttempts(int offlineAttempts) {
        this.offlineAttempts = offlineAttempts;
        // The write and channel push happen only when settings exist and the value really changes,
        // so repeating the same value costs nothing.
        if (settings != null && settings.offlineAttempts != offlineAttempts) {
            settings.offlineAttempts = offlineAttempts;
            persistSettings();
        }
    }

    public void setPasscodeSet(boolean passcodeSet) {
        this.passcodeSet = passcodeSet;
        if (settings != null && settings.passcodeSet != passcodeSet) {
            settings.passcodeSet = passcodeSet;
            persistSettings();
        }
    }

    public void setUserAuthenticated(boolean userAuthenticated) {
        this.userAuthenticated = userAuthenticated;
        // Like the other setters, the field is updated even when settings exist, but getters then
        // read the settings copy.
        if (settings != null && settings.userAuthenticated != userAuthenticated) {
            settings.userAuthenticated = userAuthenticated;
            persistSettings();
        }
    }

    public void setLastAuthTime(long lastAuthTime, boolean isActiveUserInteraction) {
        this.lastAuthTime = lastAuthTime;
        if (settings != null && settings.lastUserAuthTime != lastAuthTime) {
            settings.lastUserAuthTime = lastAuthTime;
            // Active interaction persists and pushes to the channel. Otherwise only a present token
            // is rebuilt, and nothing is pushed.
            if (isActiveUserInteraction)
                persistSettings();
            else if (token != null)
                updateToken();
        }
    }

    public void setLastCredEntryTime(long lastCredEntryTime) {
        this.lastCredEntryTime = lastCredEntryTime;
        // Always stored in secure preferences under this key, whether or not settings are loaded.
        SdkContextHolder.getContext().getSecurePreferences().edit().putLong("lastCredEntryTimeCurrentApp", this.lastCredEntryTime).apply();
        // Settings only move forward and are not persisted here: with settings at 5000, a call
        // with 3000 sets the field to 3000, but getLastCredEntryTime still returns 5000.
        if (settings != null && lastCredEntryTime > settings.lastCredentialsEntryTime) {
            settings.lastCredentialsEntryTime = lastCredEntryTime;
        }
    }

    public void applyConfiguration(CustomConfiguration configuration) {
        // While the SDK context is idle the configuration is ignored entirely, not even stored.
        if (SDKContext.State.IDLE == SdkContextHolder.getContext().getState())
            return;
        // An empty configuration is ignored, and the previous one stays in use.
        if (configuration.size() > 0) {
            this.configuration = configuration;

            // The policy is rebuilt from configuration only when both token and settings exist. A
            // changed metadata, compared with equals, is stored and persisted, then
            // disableIfNeeded checks whether the new policy turned authentication off.
            if (token != null && settings != null) {
                policy = createPolicyFromConfig();
                PasscodeSettingMetadata metadata = policy.getMetadata();
                if (!metadata.equals(settings.settingMetadata)) {
                    settings.settingMetadata = metadata;
                    persistSettings();
                    disableIfNeeded();
                }
            }
            // Runs whether or not a token exists. With single sign-on off the status flag is
            // cleared and pin channels are unregistered; with it on, rotation starts only when the
            // data model asks for it.
            if (!configuration.getBoolean("PasscodePoliciesV2", "EnableSingleSignOn")) {
                SdkContextHolder.getContext().getSecurePreferences().edit().putBoolean("current_sso_status", false).apply();
                ChannelManager.unregisterPinChannels(context);
            } else if (dataModel.isPinRotationRequired()) {
                new TokenRotationHandler(context, dataModel, null).startRotation();
            }
        }
    }

    /**
     * The token must be non-null, because rebuildToken reads every field from it. getSettings
     * supplies the loaded settings or fresh defaults.
     */
    public final void updateToken() {
        TokenCrypto deviceInfo = ((PrisaBexComponent) context).getDeviceInfo();
        PasscodeState settings = getSettings();
        // One timestamp feeds both the storage timestamp and the new token, so the two match.
        long tknCreationDate = TokenUtils.currentTimeUtc();
        Token newToken = rebuildToken(token, settings, tknCreationDate);

        deviceInfo.getStorage().setAuthTypeValue(settings);
        deviceInfo.getStorage().setTimestamp(tknCreationDate);
        ((PrisaBexComponent) context).getPolicy().saveToken(newToken);
    }

    public final void loadSettings() {
        PasscodeState securitySettings;
        // State carried by the token takes precedence over device storage. A context that is not a
        // PrisaBexComponent yields no settings.
        if (token != null && token.getAuthType() != null) {
            settings = securitySettings = token.getAuthType();
            PasscodePolicy securityPolicy = new PasscodePolicy(securitySettings.settingMetadata);
            policy = securityPolicy;
        } else {
            if (context instanceof PrisaBexComponent) {
                securitySettings = ((PrisaBexComponent) context).getDeviceInfo().getStorage().getAuthTypeValue();
            } else {
                securitySettings = null;
            }
            if (securitySettings == null) {
                settings = null;
                policy = null;
            } else {
                settings = securitySettings;
                PasscodePolicy securityPolicy = new PasscodePolicy(securitySettings.settingMetadata);
                policy = securityPolicy;
            }
        }
        // Runs after settings and policy are chosen, because it reads them through isAuthNone.
        disableIfNeeded();
        // Clearing the caches makes the next getters rebuild them from the newly loaded settings.
        passcodeHistory = null;
        validator = null;
    }

    public final PasscodeState createSettings(char[] password, int authType) {
        PasscodeState settings;
        PasscodeHistory validator = getPasscodeValidator();
        // The outgoing passcode is recorded only when a primary passcode is being replaced and a
        // token exists. In this case the validator is the cached one, so the entry is also added
        // to it.
        if (token != null && this.settings != null && this.settings.authType == PasscodePolicy.TYPE_PRIMARY) {
            // remember the current wrapped key and salt so the old passcode counts in the history
            String hashToAdd = !TextUtils.isEmpty(token.getEp1WrappedMk(1)) ?
                    token.getEp1WrappedMk(1) : token.getEp1WrappedMk(2);
            hashToAdd += SPACE + TokenUtils.encodeDkSalt(token.getDkSalt());
            validator.add(hashToAdd);
        }

        PasscodeMetadata metadata = null;
        if (authType == PasscodePolicy.TYPE_PRIMARY) {
            // Mode 2 when the passcode mixes letters and digits, otherwise 1; non-primary types
            // get null passcode metadata.
            int mode = PasscodeHelper.hasLetterAndDigit(password) ? 2 : 1;
            metadata = new PasscodeMetadata(mode, PasscodeHelper.isSimplePasscode(password), password.length,
                    TokenUtils.currentTimeUtc(), PasscodeHelper.countSymbols(password));
        }

        // In the same argument order as createDefaultSettings, the new state starts authenticated
        // at the current time with 0 offline attempts, and marks the passcode set only for the
        // primary type. It is returned, not stored in this.settings.
        settings = new PasscodeState(
                validator.toHistoryData(),
                metadata,
                getPolicy().getMetadata(),
                authType,
                true,
                TokenUtils.currentTimeUtc(),
                0,
                authType == PasscodePolicy.TYPE_PRIMARY,
                TokenUtils.currentTimeUtc(),
                context.getPackageName(),
                getAppName(context),
                lastCredEntryTime
        );
        return settings;
    }

    public PasscodeState createSettingsFromInput(char[] password, int authType) {
        return createSettings(password, authType);
    }

    public PasscodeState getSettings() {
        // Never null: returns the live loaded settings, or a freshly built default state when none
        // are loaded.
        return createDefaultSettings();
    }

    public int getAuthenticationType() {
        // Loaded settings win. Otherwise the configured type is used, unless it is missing
        // (Integer.MIN_VALUE) or auth is marked disabled; for example, configured 1 with the
        // disabled flag set gives 0.
        if (settings != null) {
            return settings.authType;
        }

        int type = configuration.getInt(
                "PasscodePoliciesV2",
                "AuthenticationType"
        );
        if (type != Integer.MIN_VALUE && !dataModel.isAuthTypeDisabled()) {
            return type;
        } else {
            return 0;
        }
    }

    public int getBiometricMode() {
        // 0 when the key has never been written.
        return SdkContextHolder.getContext().getSecurePreferences().getInt("biometric_mode", 0);
    }

    public int getOfflineAttempts() {
        return settings == null ? offlineAttempts : settings.offlineAttempts;
    }

    public byte[] getEncryptionKey() {
        return dataModel.getKey();
    }

    public long getLastAuthTime() {
        return settings != null ? settings.lastUserAuthTime : lastAuthTime;
    }

    public long getLastCredEntryTime() {
        return settings != null ? settings.lastCredentialsEntryTime : lastCredEntryTime;
    }

    public int getMaxFailedAttempts() {
        if (policy != null) {
            // a stored policy is capped at 10 attempts
            int maxFailedAttempts = policy.getMaxFailedAttempts();
            // For example, a policy value of 15 gives 10 and 3 gives 3; the configuration value
            // below is returned without this cap.
            return maxFailedAttempts > 10 ?
                    10 : maxFailedAttempts;
        }
        return configuration.getInt(
                "PasscodePoliciesV2",
                "MaximumFailedAttempts"
        );
    }

    public final PasscodeState createDefaultSettings() {
        // Without loaded settings a new state is built from the fallback fields on every call,
        // with a new timestamp, and is not cached.
        PasscodeState defaultSettings = settings;
        if (defaultSettings == null) {
            defaultSettings = new PasscodeState(
                    getPasscodeValidator().toHistoryData(),
                    getPasscodeHistory() == null ? null : getPasscodeHistory().getMetadata(),
                    getPolicy().getMetadata(),
                    getAuthenticationType(),
                    userAuthenticated,
                    lastAuthTime,
                    offlineAttempts,
                    passcodeSet,
                    TokenUtils.currentTimeUtc(),
                    context.getPackageName(),
                    getAppName(context),
                    lastCredEntryTime
            );
        }

        return defaultSettings;
    }

    public PasscodeStatus getPasscodeHistory() {
        // Cached until loadSettings clears it. With no passcode set yet it has no metadata and meets
        // any policy.
        if (passcodeHistory == null) {
            passcodeHistory = new PasscodeStatus(settings == null ? null : settings.metadata);
        }
        return passcodeHistory;
    }

    public PasscodeHistory getPasscodeValidator() {
        // With no token or settings, or a non-primary type, a new empty history is returned on
        // each call and not cached, so entries added to it are lost. The limit comes from the
        // current policy.
        if (token == null || settings == null || settings.authType != PasscodePolicy.TYPE_PRIMARY) {
            return new PasscodeHistory(
                    new app.passcode.PasscodeHistory(new ArrayList<String>()),
                    getPolicy().getPasscodeHistoryLimit()
            );
        } else {
            if (validator == null) {
                // Only the primary-passcode history built from stored settings is cached.
                validator = new PasscodeHistory(settings.history, getPolicy().getPasscodeHistoryLimit());
            }
        }
        return validator;
    }

    public PasscodePolicy getPolicy() {
        // A loaded policy wins; otherwise a new one is built from configuration on every call and
        // not stored.
        if (policy != null) {
            return policy;
        }

        return createPolicyFromConfig();
    }

    public final PasscodePolicy createPolicyFromConfig() {
        int authType = configuration.getInt(
                "PasscodePoliciesV2",
                "AuthenticationType"
        );
        // A missing authentication type becomes 0, meaning no authentication.
        if (authType == Integer.MIN_VALUE)
            authType = 0;

        return new PasscodePolicy(authType,
                configuration.getInt("PasscodePoliciesV2", "PasscodeMode"),
                configuration.getInt("PasscodePoliciesV2", "MaximumFailedAttempts"),
                configuration.getInt("PasscodePoliciesV2", "MinimumPasscodeLength"),
                configuration.getInt("PasscodePoliciesV2", "MinimumNumberComplexCharacters"),
                configuration.getBoolean("PasscodePoliciesV2", "AllowSimple"),
                configuration.getLong("PasscodePoliciesV2", "MaximumPasscodeAge"),
                configuration.getInt("PasscodePoliciesV2", "PasscodeHistory"),
                configuration.getLong("PasscodePoliciesV2", "PasscodeTimeout") / 60
        );
    }

    public long getPasscodeTimeout() {
        if (policy != null) {
            return policy.getPasscodeTimeout();
        }
        // Same minutes conversion as createPolicyFromConfig, used when no policy is loaded.
        return configuration.getLong("PasscodePoliciesV2", "PasscodeTimeout") / 60;
    }

    /**
     * Copies every field of tkn into a new WrappedTokenKeys except the creation timestamp and
     * settings, which come from the arguments; tkn itself is left unchanged.
     */
    public final Token rebuildToken(Token tkn, PasscodeState settings, long timestamp) {
        Token newToken = new WrappedTokenKeys(
                tkn.getTokenBytes(), timestamp, tkn.getEp1WrappedMk(1),
                tkn.getEp2WrappedMk(1),
                tkn.getDkSalt(), tkn.getPuzzleBoxSalt(), settings,
                tkn.getEp1WrappedMk(2),
                tkn.getEp2WrappedMk(2),
                tkn.getEncryptionVersion()
        );
        return newToken;
    }

    public boolean isBiometricAllowed() {
        if (settings != null) {
            // True when the user chose the secondary type while the policy requires primary; for
            // example, authType 2 with policy type 1 gives true.
            return settings.authType == PasscodePolicy.TYPE_SECONDARY && settings.settingMetadata.authenticationType == PasscodePolicy.TYPE_PRIMARY;
        } else {
            return getPolicy().getAuthenticationType() == PasscodePolicy.TYPE_PRIMARY;
        }
    }

    public boolean isPasscodeRequired() {
        if (settings != null) {
            // The reverse of isBiometricAllowed: true when the user is on primary while the policy
            // now requires secondary.
            return settings.authType == PasscodePolicy.TYPE_PRIMARY && settings.settingMetadata.authenticationType == PasscodePolicy.TYPE_SECONDARY;
        } else {
            return getPolicy().getAuthenticationType() == PasscodePolicy.TYPE_SECONDARY;
        }
    }

    public final boolean isAuthNone() {
        // No loaded settings also counts as no authentication. As a side effect, settings that do
        // require authentication clear the data model's disabled flag.
        boolean isAuthNone = settings == null || settings.settingMetadata.authenticationType == 0;

        if (!isAuthNone) {
            dataModel.setAuthTypeDisabled(false);
        }

        return isAuthNone;
    }

    public boolean isPasscodeSet() {
        return settings == null ? passcodeSet : settings.passcodeSet;
    }

}
