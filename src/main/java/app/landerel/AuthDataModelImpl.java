/*
 * Backs the authentication data interface with SDK state. Credential caches are read and written
 * only when the SDK context is not IDLE, while policy values come from the PasscodePoliciesV2
 * section of the SDK configuration. Host checks combine the integrated-auth flag with the
 * comma-separated AllowedSites list, matched by a LandeRelHelper that caches a result for each
 * host. User name, domain and password come from credentials decrypted out of secure preferences,
 * with SDK device values as a fallback when those are empty. Several lookups catch exceptions and
 * return an empty or default value instead of throwing.
 */
package app.landerel;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrilor.gateway.ConsoleVersion;
import com.lanrilor.gateway.clients.utils.IAAuthCache;
import com.lanrilor.gateway.clients.utils.NonIAAuthCache;
import com.lanrilor.gateway.datamodel.GatewayDataModel;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.sdk.SdkServiceClient;
import com.lanrilor.sdk.context.SDKContext;

import app.crypto.CryptoStore;
import app.sdk.auth.Credentials2;
import app.util.Logger;
import app.util.ByteConverter;
import app.util.ByteUtils;
import sdk.prefs.SdkContextHolder;

import java.util.Arrays;

public class AuthDataModelImpl implements AuthDataModel {
    public static final String LOG_TAG = "LandeRelDataModelImpl";
    /**
     * Kept for the life of this object so that the helper's host-result cache carries over between
     * calls.
     */
    public LandeRelHelper helper;
    public GatewayDataModel dataModel;

    public AuthDataModelImpl() {
        // SdkContextHolder must already hold a context when this object is constructed.
        dataModel = new GatewayDataModel(SdkContextHolder.getContext().getContext());
        helper = new LandeRelHelper();
    }

    @Override
    @Deprecated
    public boolean getEnableKerberos() {
        return false;
    }

    @Override
    public String getIaCachedValue(String key) {
        SDKContext sdkContext = SdkContextHolder.getContext();
        // Any state other than IDLE counts as usable; while the context is IDLE the cache is not
        // touched and an empty string, not null, is returned.
        if (SDKContext.State.IDLE != sdkContext.getState()) {
            return IAAuthCache.getInstance().get(key);
        }
        return "";
    }

    @Override
    public void storeCredentials(final String key, final String credentials) {
        SDKContext sdkContext = SdkContextHolder.getContext();
        // While the SDK is IDLE the write is skipped, and the caller gets no sign that it was
        // skipped.
        if (SDKContext.State.IDLE != sdkContext.getState()) {
            IAAuthCache.getInstance().add(key, credentials);
        }
    }

    @Override
    public void storeNonIaCredentials(final String host, final String userName, final char[] password) {
        SDKContext sdkContext = SdkContextHolder.getContext();
        if (SDKContext.State.IDLE != sdkContext.getState()) {
            NonIAAuthCache.getInstance().add(host, userName, password);
        }
    }

    @Override
    public boolean isLandeRelEnabled() {
        SDKContext sdkContext = null;
        try {
            sdkContext = SdkContextHolder.getContext();
            // Any exception, such as the context not being set up yet, makes integrated
            // authentication count as disabled.
            return sdkContext.getSdkConfiguration().getBoolean("PasscodePoliciesV2", "EnableIntegratedAuthentication");
        } catch (final Exception e) {
            Logger.warnNoTag("sdk context not init");
        }
        return false;
    }

    @Override
    public Credentials2 getNonIACredentials(final String key) {
        SDKContext sdkContext = SdkContextHolder.getContext();
        // Returns null, not an empty credentials object, while the SDK is IDLE.
        if (SDKContext.State.IDLE != sdkContext.getState()) {
            return NonIAAuthCache.getInstance().get(key);
        }
        return null;
    }

    @Override
    public synchronized boolean isAllowedHost(final String host) {
        // The enabled check runs first, so while integrated auth is off the site list is never
        // read and the helper caches nothing.
        return isLandeRelEnabled() && helper.matchesAnyDomain(host, getAllowedSites());
    }

    @Override
    public String[] getAllowedSites() {
        // ByteUtils.DEFAULT_VALUES is returned unchanged when the configured value is empty or the
        // lookup throws.
        String[] allowedSites = ByteUtils.DEFAULT_VALUES;
        try {
            SDKContext sdkContext = SdkContextHolder.getContext();
            String value = sdkContext.getSdkConfiguration().getValue("PasscodePoliciesV2", "AllowedSites");
            if (!TextUtils.isEmpty(value)) {
                // Entries are not trimmed, so "a.com, b.com" yields "a.com" and " b.com";
                // HostMatcher trims each entry before it matches.
                allowedSites = value.split(","); //NON-NLS
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error receiving LandeRelDomains");
        }
        return allowedSites;
    }

    @Override
    public ConsoleVersion getConsoleVersion() {
        try {
            return dataModel.getConsoleVersion();
        } catch (Exception e) {
            // Any failure while reading the version falls back to SIX_DOT_FIVE.
            return ConsoleVersion.SIX_DOT_FIVE;
        }
    }

    @Override
    public String getUsername() {
        try {
            return dataModel.getStdUser();
        } catch (Exception e) {
            Logger.warnNoTag("sdk context not init");
        }
        return "";
    }

    @Override
    public ProxySetupType getProxyType() {
        return dataModel.getProxyType();
    }

    @Override
    public String getStdPassword() {
        try {
            return dataModel.getStdPass();
        } catch (Exception e) {
            Logger.warnNoTag("sdk context not init");
        }
        return "";
    }

    @Override
    public String getDomain() {
        String fullUsername = getFullUsername();
        if (fullUsername.contains("\\")) {
            String[] usernameSplit = fullUsername.split("\\\\");
            return usernameSplit[0];
        }
        return "";
    }

    @Override
    public String getFullUsername() {
        String username = "";
        // The cached name from secure preferences wins. If it is empty, the SDK device UUID is
        // used, and if that is also empty or throws, the result is an empty string.
        String username2 = getCachedCredentials().getUsername();
        if (!TextUtils.isEmpty(username2))
            return username2;
        try {
            SdkServiceClient instance = SdkServiceClient.getInstance();
            username = instance.getDeviceUuid();
            if (!TextUtils.isEmpty(username))
                return username;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error receiving credentials : " + e.getMessage());
        }
        if (!TextUtils.isEmpty(username2))
            return username2;
        else
            return username;
    }

    @Override
    public String getUserName() {
        String fullUsername = getFullUsername();
        // For "CORP\alice" this returns "alice"; a name with no backslash is returned whole.
        if (fullUsername.contains("\\")) {
            String[] usernameSplit = fullUsername.split("\\\\");
            return usernameSplit[1];
        }
        return fullUsername;
    }

    @Override
    public char[] getPasswordChars() {
        // A non-empty cached password is used first. Otherwise the SDK device identifier is
        // returned as characters: a null identifier gives null, and an exception gives an empty
        // array.
        char[] cachedPassword = getCachedCredentials().getPassword();
        if (!ByteUtils.isEmpty(cachedPassword))
            return cachedPassword;
        try {
            SdkServiceClient instance = SdkServiceClient.getInstance();
            String deviceIdentifier = instance.getDeviceIdentifier();
            return deviceIdentifier == null ? null : deviceIdentifier.toCharArray();
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error receiving credentials : " + e.getMessage());
            return "".toCharArray();
        }
    }

    /**
     * Reads the "username" entry and decrypts the "groupuserid" entry from secure preferences. The
     * intermediate byte array is zeroed once it has been converted, so only the returned char
     * array holds the password. Any exception on the way gives empty credentials instead.
     */
    public final Credentials2 getCachedCredentials() {
        try {
            SharedPreferences securePreferences = SdkContextHolder.getContext().getSecurePreferences();
            CryptoStore mSdkConfiguration = SdkContextHolder.getContext().getCryptoStore();
            String username = securePreferences.getString("username", "");
            byte[] storedPasswordBytes = mSdkConfiguration.decryptBytes(securePreferences.getString("groupuserid", null));
            char[] storedPasswordChars = ByteConverter.bytesToChars(storedPasswordBytes);
            // Wipe the decoded bytes once they are converted
            Arrays.fill(storedPasswordBytes, (byte) 0);
            Credentials2 credentials2 = new Credentials2(username, storedPasswordChars);
            return credentials2;
        } catch (Exception e) {
            Logger.error(LOG_TAG, "error retrieving cached credentials");
            return new Credentials2("", "".toCharArray());
        }
    }
}
