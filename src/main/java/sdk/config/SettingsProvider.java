/*
 * Fetches the SDK settings document over the secure channel. fetch delegates to
 * fetchSecureSettings, which writes the config type and version onto the SecureChannelConfig,
 * wraps a SettingsSecureMessage in a SecureMessage and sends it. A missing or unusable config, an
 * unsuccessful message and a MalformedURLException all end in the "Unable to fetch settings"
 * sentinel. A missing network instead throws NetworkException. Every constructor funnels into the
 * eight-argument one; the shorter forms leave userAgent null and use the package name as the
 * bundle id.
 */
package sdk.config;

import android.content.Context;

import com.lanrilor.exception.NetworkException;
import com.lanrilor.net.securechannel.SecureChannelImpl;
import com.lanrilor.net.securechannel.SecureMessage;
import com.lanrilor.sdk.configuration.SettingsMessage;
import com.lanrilor.sdk.configuration.SettingsSecureMessage;
import com.lanrilor.storage.PreferenceErrorListener;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import app.network.ConnectionUrl;
import app.util.Logger;
import app.util.NetworkUtility;
import app.util.ReportAdapterUtil;

import securechannel.SecureChannelConfig;

import sdk.prefs.SdkContextHolder;

/**
 * The SettingsProvider class fetches the SDK settings from the console over the secure channel.
 */
public class SettingsProvider
{
    public static final String TAG = "SettingsProvider";
    public String userAgent;
    public ConnectionUrl serverConn;
    public Context context;
    public String configType;
    public String groupId;
    public String bundleId;
    public SecureChannelConfig config;
    public String configVersion;

    /**
     * Deprecated form; passes null as the config version.
     */
    @Deprecated
    public SettingsProvider(Context context, SecureChannelConfig config, ConnectionUrl serverConn,
            String configType, String groupId) {
        this(context, null, serverConn, configType, null, groupId, config, context.getPackageName());
    }

    public SettingsProvider(Context context, SecureChannelConfig config, ConnectionUrl serverConn,
                            String configType, String configVersion, String groupId) {
        this(context, null, serverConn, configType, configVersion, groupId, config, context.getPackageName());
    }

    @Deprecated
    public SettingsProvider(Context context, String userAgent, ConnectionUrl serverConn,
            String configType, String groupId, SecureChannelConfig config, String bundleId) {
        this(context, userAgent, serverConn, configType, null, groupId, config, bundleId);
    }

    /**
     * Stores every argument as given, with no null checks; fetchSecureSettings later reads config,
     * serverConn, configType, configVersion, groupId and bundleId.
     */
    public SettingsProvider(Context context, String userAgent, ConnectionUrl serverConn,
                            String configType, String configVersion, String groupId, SecureChannelConfig config, String bundleId) {
        this.context = context;
        this.userAgent = userAgent;
        this.serverConn = serverConn;
        this.configType = configType;
        this.groupId = groupId;
        this.bundleId = bundleId;
        this.config = config;
        this.configVersion = configVersion;
    }

    /**
     * Overridable entry point; ClearingSettingsProvider overrides it to run a managed-status check
     * before delegating here.
     */
    public String fetch()
    {
        return fetchSecureSettings();
    }

    /**
     * Returns false for a null config or for one whose SecureChannelImpl reports it is not
     * enabled.
     */
    public final boolean hasSecureChannel(SecureChannelConfig config)
    {
        if (config == null || !new SecureChannelImpl(config).isEnabled()) return false;

        return true;
    }

    /**
     * Logs the status code and also reports it as a FETCH_EXCEPTION preference error; for example,
     * a 500 yields "Bad http response for settings: 500".
     */
    public void logBadHttpResponse(SecureMessage secureMessage) {
        String errorMessage = "Bad http response for settings: " + secureMessage.getResponseStatusCode();
        Logger.warn(TAG, errorMessage);
        ReportAdapterUtil.reportErrors(context, PreferenceErrorListener.PreferenceErrorCode.FETCH_EXCEPTION, errorMessage);
    }

    @Deprecated
    public void logLegacyBadResponse(SettingsMessage message) {
        Logger.error(TAG, "bad http response for settings: " + message.getResponseStatusCode());
    }

    public final String fetchSecureSettings()
    {
        // The setters change the config object that was passed in, so the type and version stay on
        // it for any other holder of that object.
        if(config != null && config.canUseSecureChannel())
        {
            config.setConfigTypeId(configType);
            config.setConfigVersion(configVersion);
            SettingsSecureMessage message = new SettingsSecureMessage(config, serverConn, configType, groupId, bundleId);
            SecureMessage secureMessage = new SecureMessage(config, message);
            try
            {
                if(NetworkUtility.isNetworkConnected(context)) {
                    secureMessage.send();
                    // Only HTTP 200 stores the server version under "console_version", with a
                    // synchronous commit; any other code is logged and reported. In both cases the
                    // message's own success flag decides what is returned.
                    if (secureMessage.getResponseStatusCode() == HttpURLConnection.HTTP_OK) {
                        SdkContextHolder.getContext().getSecurePreferences().edit()
                                .putString("console_version", secureMessage.getServerVersion()).commit();
                    } else
                        logBadHttpResponse(secureMessage);

                    if (message.isSuccess()) {
                        return message.getResponse();
                    }
                } else {
                    // Thrown inside the try, but only MalformedURLException is caught, so this
                    // propagates out of fetch to the caller.
                    throw new NetworkException("No network connectivity to fetch settings");
                }
            }
            catch (MalformedURLException e)
            {
                Logger.error(TAG, "Error sending secure channel message : " + e.getMessage());
            }
        }
        // Reached when the config is null or cannot use the secure channel, when the message did
        // not succeed, or after a MalformedURLException.
        return "Unable to fetch settings";
    }
}
