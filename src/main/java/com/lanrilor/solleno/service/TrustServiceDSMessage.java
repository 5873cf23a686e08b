/*
 * Fetches trust service settings from a device services host using system-chain trust specs. It
 * records in success whether the reply had status 200 and parses the reply's Uri field into uri.
 */
package com.lanrilor.solleno.service;

import android.text.TextUtils;

import com.lanrilor.solleno.TrustSpecs;
import com.lanrilor.net.HttpGetMessage;

import app.support.Preconditions;

import app.network.ConnectionUrl;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.Logger;


public class TrustServiceDSMessage extends HttpGetMessage {

    public static final String TAG = "TrustServiceDSMessage";
    public static final String SETTINGS_PATH = "/deviceservices/TrustServiceSettings";
    public String uri;
    public boolean success;
    public String hostName;

    public TrustServiceDSMessage(String host) {
        super("");
        // An empty host is rejected here, at construction, rather than when the URL is built.
        Preconditions.checkNotEmpty(host);
        hostName = host;
    }

    /**
     * Get the uri from the response
     * @return the uri parsed from the response, or null if none has been parsed
     */
    public String getUri() {
        return uri;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * parsing the json into the uri
     * @param jsonString the response body
     */
    public final void parseUri(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            uri = jsonObject.getString("Uri");
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "error parsing response", e);
        }
    }

    @Override
    public ConnectionUrl getServerAddress() {
        if (!(hostName.startsWith("http") || hostName.startsWith("https"))) {
            hostName = "https://" + hostName;
        }
        ConnectionUrl url = ConnectionUrl.fromConnectionString(hostName, true);
        url.setPath(SETTINGS_PATH);
        return url;
    }

    @Override
    public TrustSpecs getTrustSpecs() {
        return TrustSpecs.SystemChainSpec.INSTANCE;
    }

    @Override
    public void onResponse(byte[] data) {
        super.onResponse(data);
        // process from the response
        if (getResponseStatusCode() == HttpURLConnection.HTTP_OK) {
            // Success depends only on status 200. An empty body or a parse failure still leaves
            // success true, with uri unchanged.
            success = true;
            String result = new String(data);
            Logger.debug(TAG, "response :" + result);
            if (!TextUtils.isEmpty(result)) {
                parseUri(result);

            }
        } else {
            // A non-200 reply leaves uri as set by any earlier response.
            success = false;
        }
    }
}
