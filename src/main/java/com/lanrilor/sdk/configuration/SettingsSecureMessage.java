/*
 * Requests the same per-device settings as the plain GET message, but as an HTTP POST with an
 * empty body that implements SecureMessage2, whose envelope key names the settings endpoint. The
 * constructor takes the user agent, the device UID and, by default, the package id from the secure
 * channel config. getServerAddress builds the query path on the shared connection. onResponse sets
 * success and response for callers to read through isSuccess and getResponse after send, which
 * logs failures rather than throwing them.
 */
package com.lanrilor.sdk.configuration;

import com.lanrilor.net.HttpPostMessage;

import app.network.ConnectionUrl;
import app.util.Logger;

import securechannel.SecureChannelConfig;
import securechannel.SecureMessage2;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;

public class SettingsSecureMessage extends HttpPostMessage implements SecureMessage2
{
    public ConnectionUrl serverConnection;
    public String deviceUid;
    public String configType;
    public String groupId;
    public String response;
    public boolean success = false;
    public String bundleId;
    public static final String TAG = "SettingsSecureMessage";

    public static final String SETTINGS_URL_FORMAT = "DeviceServices/android/SettingsEndpoint.aspx?uid=%s&configtypeid=%s&bundleid=%s&deviceType=5&groupid=%s";

    public SettingsSecureMessage(final SecureChannelConfig config, final ConnectionUrl serverConnection, final String configType, final String groupId, @NonNull String bundleId)
    {
        super(config.getUserAgent());
        this.deviceUid = config.getDeviceUid();
        this.bundleId = bundleId;
        this.serverConnection = serverConnection;
        this.configType = configType;
        this.groupId = groupId;
    }

    /**
     * Name of the endpoint this message calls.
     */
    @Override
    public String getEnvelopKey()
    {
        return "settingsEndPoint";
    }

    public SettingsSecureMessage(final SecureChannelConfig config, final ConnectionUrl serverConnection, final String configType, final String groupId)
    {
        // Uses the config's package id as the bundle id.
        this(config, serverConnection, configType, groupId, config.getPackageId());
    }

    public String getResponse()
    {
        return response;
    }

    public boolean isSuccess()
    {
        return success;
    }

    @Override
    public String getContentType()
    {
        return "text/xml";
    }

    @Override
    public byte[] getPostData()
    {
        return new byte[0];
    }

    @Override
    public ConnectionUrl getServerAddress()
    {
        // Placeholders fill as uid, configtypeid, bundleid, groupid, and the path is set on the
        // caller's connection object, overwriting any earlier path.
        final String path = String.format(SETTINGS_URL_FORMAT, deviceUid, configType, bundleId, groupId);
        serverConnection.setPath(path);
        return serverConnection;
    }

    @Override
    public void onResponse(byte[] bytes)
    {
        // A null body is logged as a failure rather than raising an exception, and no HTTP status
        // code is checked in this method.
        if (bytes == null)
        {
            Logger.debug(TAG, "onResponse bytes is null!");
            //if there is no response, we are unable to get additional settings.
            success = false;
            return;
        }
        final String responseMessage = new String(bytes);
        // A whitespace-only body counts as empty, and a body containing the error phrase is also a
        // failure. Anything else is stored as the response.
        if ("".equalsIgnoreCase(responseMessage.trim()))
        {
            Logger.errorNoTag("AdditionalSettingsSecureMessage - Empty response from server.");
            success = false;
        }
        else if (responseMessage.contains("unexpected error occurred"))
        {
            Logger.errorNoTag("AdditionalSettingsSecureMessage - An error occurred during the Settings Retrieval.");
            success = false;
        }
        else
        {
            success = true;
            response = responseMessage;
            Logger.debugNoTag("AdditionalSettingsSecureMessage - Response received successfully");
            Logger.verboseNoTag(String.format("AdditionalSettingsSecureMessage - Response: %s", responseMessage));
        }

    }

    @Override
    public void send()
    {
        try
        {
            // Exceptions are logged and swallowed, so success keeps its prior value, which is
            // false for a new message.
            super.send();
        }
        catch(MalformedURLException e)
        {
            Logger.errorNoTagWithThrowable("Error retrieving Browser Settings - Malformed URL : ", e);
        }
        catch(Exception e)
        {
            Logger.errorNoTagWithThrowable("Error retrieving Browser Settings : ", e);
        }
    }
}
