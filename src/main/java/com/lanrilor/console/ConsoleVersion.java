package com.lanrilor.console;

import com.lanrilor.net.HttpGetMessage;

import app.support.Preconditions;

import app.network.ConnectionUrl;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.Logger;


/**
 * The class fetches the Console server version from the console server (AWDiscover) and passes it in message.
 */
public class ConsoleVersion extends HttpGetMessage {
    /**
     * AWDISCOVER_PATH - path of the AWDiscover endpoint
     */
    public static final String AWDISCOVER_PATH = "/awdiscover/";
    /**
     * Holds the full endpoint, with AWDISCOVER_PATH already appended.
     */
    public String consoleUrl;
    public String version;

    /**
     * Instantiates a new Console version.
     *
     * @param userAgent the user agent
     * @param url       the console url
     */
    public ConsoleVersion(String userAgent, final String url) {
        super(userAgent);
        // setConsoleUrl is final, so a subclass cannot override it while the constructor is
        // running.
        setConsoleUrl(url);
    }





    /**
     * Method to concatenate URL string
     *
     * @param consoleUrl the console server URL
     */
    public final void setConsoleUrl(String consoleUrl) {
        this.consoleUrl = consoleUrl + AWDISCOVER_PATH;
        Logger.infoNoTag("Console URL : " + this.consoleUrl);
    }

    /**
     * Returns the ServerVersion retrieved
     *
     * @return Version of the server - LanriLor version
     */
    public String getVersion() {
        return version;
    }

    @Override
    public String getRequestMethod() {
        return "GET";
    }

    /**
     * Parses the response string of Console version and sets it to version
     *
     * @param response HTTP response data
     */
    @Override
    public void onResponse(final byte[] response) {
        Preconditions.checkNotNull(response);
        // Any non-200 status leaves version unset; the status is only logged.
        if (getResponseStatusCode() != HttpURLConnection.HTTP_OK) {
            Logger.errorNoTag(String.format("Console Version HTTP Response Status Code: %s", getResponseStatusCode()));
            // A 500 gets an extra log line on top of the generic one.
            if (getResponseStatusCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                Logger.errorNoTag("Console Version HTTP Response Status Code: 500.");
            }
            return;
        }
        final String responseMessage = new String(response);
        Logger.infoNoTag("Response : " + responseMessage);
        try {
            JSONObject jsonObject = new JSONObject(responseMessage);
            // The value is read from the "LanriLor" key; if the key is missing, version stays
            // unchanged.
            version = jsonObject.getString("LanriLor");
        } catch (JSONException e) {
            Logger.errorNoTag("Jason Exception while parsing Console version : " + e);
        }
    }

    @Override
    public void send() {
        try {
            super.send();
        } catch (MalformedURLException e) {
            Logger.errorNoTagWithThrowable("Error retrieving Console Version - Malformed URL : ", e);
        } catch (Exception e) {
            Logger.errorNoTagWithThrowable("Error retrieving Console Version  : ", e);
        }
    }

    @Override
    public ConnectionUrl getServerAddress() {
        return ConnectionUrl.fromConnectionString(consoleUrl, true);
    }
}
