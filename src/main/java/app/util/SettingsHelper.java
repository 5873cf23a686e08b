package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.core.task.TaskResult;
import com.lanrilor.net.securechannel.SecureChannelUtility;
import com.lanrilor.net.securechannel.SecurityLevel;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.java.KoinJavaComponent;

import app.network.ConnectionUrl;
import sdk.prefs.SdkContextHolder;
import securechannel.SecureChannelConfig;

/**
 * Reads the SDK's server address and its secure channel configuration: the server URL of the
 * SDK data model, and the secure channel values SecureChannelUtility.saveConfig stores in the
 * secure preferences after a successful channel setup (URL, security level, device identity and
 * server certificate).
 */
public class SettingsHelper {

    private static final String TAG = "SettingsHelper";
    static final String KEY_SECURE_CHANNEL_URL = "secure_channel_url";
    static final String KEY_SECURITY_LEVEL = "security_level";
    static final String KEY_IDENTITY_CERT = "identity_cert";
    static final String KEY_IDENTITY_PK = "identity_pk";
    static final String KEY_SERVER_CERT = "server_cert";
    static final String KEY_USER_AGENT = "userAgent";

    public SettingsHelper() {
    }

    /** The console server of the SDK, as a connection URL (a new one on every call). */
    @NonNull
    public ConnectionUrl getServerUrl() {
        SDKDataModel dataModel = KoinJavaComponent.get(SDKDataModel.class);
        String serverUrl = dataModel.getServerUrl();
        return ConnectionUrl.fromConnectionString(serverUrl == null ? "" : serverUrl, false);
    }

    /** Same as {@link #getServerUrl()}. */
    @NonNull
    public ConnectionUrl getConnectionUrl() {
        return getServerUrl();
    }

    /** Same as {@link #getServerUrl()}; callers set their own path on it. */
    @NonNull
    public ConnectionUrl createConnectionUrl() {
        return getServerUrl();
    }

    /** Same as {@link #getServerUrl()}. */
    @NonNull
    public ConnectionUrl getServerConnection() {
        return getServerUrl();
    }

    /**
     * The secure channel configuration of this app: the one stored after the last successful
     * setup, else the one of a setup that ran in this process, else the default one (which cannot
     * use the secure channel).
     */
    @NonNull
    public SecureChannelConfig getSecureChannelConfig(@NonNull Context context) {
        SharedPreferences prefs = SdkContextHolder.getContext().getSecurePreferences();
        String url = prefs.getString(KEY_SECURE_CHANNEL_URL, "");
        String cert = prefs.getString(KEY_IDENTITY_CERT, null);
        String publicKey = prefs.getString(KEY_IDENTITY_PK, null);
        if (url != null && !url.isEmpty() && cert != null && publicKey != null) {
            SecureChannelConfig config = new SecureChannelConfig();
            config.setUserAgent(prefs.getString(KEY_USER_AGENT, ""));
            config.setPackageId(context.getPackageName());
            config.setDeviceUid(LanriLorDevice.getAwDeviceUid(context));
            config.setSecureChannelUrl(url);
            config.setSecurityLevel(SecurityLevel.fromValue(prefs.getInt(KEY_SECURITY_LEVEL, SecurityLevel.toValue(SecurityLevel.NONE))));
            config.setDeviceIdentity(new CertKeyPair(cert, publicKey));
            config.setServerCertificate(prefs.getString(KEY_SERVER_CERT, null));
            return config;
        }
        SecureChannelConfig current = SecureChannelUtility.config;
        if (current != null && current.canUseSecureChannel()) {
            return current;
        }
        Logger.debug(TAG, "No secure channel configured");
        return new SecureChannelConfig();
    }

    /** Same as {@link #getSecureChannelConfig(Context)}. */
    @NonNull
    public SecureChannelConfig secureChannelConfigFor(@NonNull Context context) {
        return getSecureChannelConfig(context);
    }

    /**
     * Sets the secure channel of this app up anew against the console server, with the stored user
     * agent, the package name and the device UID. Succeeds when the new channel can be used; the
     * payload is the new configuration.
     */
    @NonNull
    public TaskResult setupSecureChannel(@NonNull Context context) {
        SharedPreferences prefs = SdkContextHolder.getContext().getSecurePreferences();
        SDKDataModel dataModel = KoinJavaComponent.get(SDKDataModel.class);
        SecureChannelConfig config = SecureChannelUtility.setup(prefs.getString(KEY_USER_AGENT, ""),
                context.getPackageName(), LanriLorDevice.getAwDeviceUid(context),
                dataModel.getServerUrl(), context.getAssets(), context);
        TaskResult result = new TaskResult();
        result.setSuccess(config.canUseSecureChannel());
        return result.setPayload(config);
    }

    /** Forgets the stored secure channel, so the next use sets a new one up. */
    public void resetSecureChannel() {
        SdkContextHolder.getContext().getSecurePreferences().edit()
                .remove(KEY_SECURE_CHANNEL_URL)
                .remove(KEY_SECURITY_LEVEL)
                .remove(KEY_IDENTITY_CERT)
                .remove(KEY_IDENTITY_PK)
                .remove(KEY_SERVER_CERT)
                .commit();
        SecureChannelUtility.config = new SecureChannelConfig();
    }
}
