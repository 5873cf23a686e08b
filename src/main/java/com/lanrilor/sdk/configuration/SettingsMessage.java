/*
 * Fetches one configuration type's settings for this device with a plain HTTP GET to the settings
 * endpoint of the given server. The constructor captures the device UID, bundle id, config type
 * and group id, and getServerAddress formats them into the query path on the shared connection
 * object. onResponse judges the reply and fills success and response, which callers read back
 * after send through isSuccess and getResponse. send logs failures and swallows them, so those two
 * accessors are the only outcome the caller sees.
 */
package com.lanrilor.sdk.configuration;

import android.content.Context;

import app.support.Preconditions;

import app.network.ConnectionUrl;
import app.util.Logger;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HttpGetMessage;

import androidx.annotation.NonNull;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;

/**
 * This class is used to get AdditionalSettings from the Admin Console.
 */
@Deprecated
public class SettingsMessage extends HttpGetMessage
{
    public ConnectionUrl serverConnection;
    public String deviceUid;
    public String response;
    public String configType;
    public String groupId;
    public boolean success = false;
    public String bundleId;
    public static final String SETTINGS_URL_FORMAT = "DeviceServices/android/SettingsEndpoint.aspx?uid=%s&configtypeid=%s&bundleid=%s&deviceType=5&groupid=%s";

    public SettingsMessage(final Context context, final String userAgent, final String configType, final String groupId, final ConnectionUrl serverConnection, @NonNull String bundleId)
    {
        super(userAgent);
        this.serverConnection = serverConnection;
        this.deviceUid = LanriLorDevice.getAwDeviceUid(context);
        this.bundleId = bundleId;
        this.configType = configType;
        this.groupId = groupId;
    }

    public SettingsMessage(final Context context, final String userAgent, final String configType, final String groupId, final ConnectionUrl serverConnection)
    {
        // Defaults the bundle id to the app's own package name.
        this(context, userAgent, configType, groupId, serverConnection, context.getPackageName());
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
        // Placeholders fill in the order uid, configtypeid, bundleid, groupid, and a null field is
        // formatted as the text null. The path is written into the passed-in connection object
        // itself, so it changes on every call.
        final String path = String.format(SETTINGS_URL_FORMAT, deviceUid, configType, bundleId, groupId);
        serverConnection.setPath(path);
        return serverConnection;
    }

    @Override
    public void onResponse(byte[] bytes)
    {
        Preconditions.checkNotNull(bytes);
        final String responseMessage = new String(bytes);
        // Any non-200 status is a failure whatever the body holds; a 500 also gets an extra hint
        // in the log.
        if (getResponseStatusCode() != HttpURLConnection.HTTP_OK)
        {
            Logger.errorNoTag(String.format("AdditionalSettingsMessage HTTP Response Status Code: %s", getResponseStatusCode()));
            if (getResponseStatusCode() == 500) {
            	Logger.errorNoTag("AdditionalSettingsMessage HTTP Response Status Code: 500. Device might not have the Lanrilor Agent enrolled to the same server.");
            }
            success = false;
        }
        else if ("".equalsIgnoreCase(responseMessage.trim()))
        {
            // A body that is empty or only whitespace after trimming counts as having no settings.
            Logger.errorNoTag("AdditionalSettingsSecureMessage - Empty response from server.");
            success = false;
        }
        else if (responseMessage.contains("unexpected error occurred"))
        {
            // A body that contains this error phrase anywhere is treated as a server-side failure,
            // even with status 200.
            Logger.errorNoTag("AdditionalSettingsMessage - An error occurred during the Additional Settings Retrieval.");
            success = false;
        }
        else
        {
            success = true;
            // response is only assigned here, so after a failed reply it still holds whatever it
            // held before.
            response = responseMessage;
            Logger.infoNoTag("AdditionalSettingsMessage - Response received successfully");
            Logger.verboseNoTag(String.format("AdditionalSettingsMessage - Response: %s", responseMessage));
        }
    }

    @Override
    public void send()
    {
        try
        {
            // Errors raised while sending are logged and not rethrown. success is then left
            // unchanged, which is false for a fresh message.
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

    @Override
    public void setHttpParams(final HttpURLConnection connection)
    {
        super.setHttpParams(connection);
        // Sends a date at the start of the Unix epoch, so a server that honours conditional GET
        // returns the full body instead of 304 Not Modified.
        connection.setRequestProperty("If-Modified-Since", "Thu, 01 Jan 1970 00:00:01 GMT");
    }
}
