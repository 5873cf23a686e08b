/*
 * Sends a GET request for a signing certificate chain and keeps what the server returns.
 * getServerAddress builds the target from the configured server URL, the stored host and a fixed
 * path. onResponse then fills the public fields, which callers read through the getters once the
 * request has completed.
 */
package com.lanrilor.bizlib.rensalia;

import com.lanrilor.net.HttpGetMessage;

import app.rensalia.RensaLiaPayload;

import app.network.ConnectionUrl;

import sdk.prefs.SdkContextHolder;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

import app.util.SettingsHelper;
import app.util.Logger;

import app.support.Preconditions;

public class RensaLiaCheckMessage extends HttpGetMessage {

    public static final String ENDPOINT_PATH = "/deviceservices/policysigningcertificate?requestType=x5c";
    public static final String LOG_TAG = "RensaLiaCheckMessage";
    public RensaLiaPayload chainResponse;
    public Map<String, List<String>> signingHeaders;
    public String responseBody = "";
    public boolean received = false;

    public RensaLiaCheckMessage() {
        super("");
        // The user agent is read from the secure preferences at construction, or left empty when
        // none is stored.
        mUserAgent = SdkContextHolder.getContext().getSecurePreferences().getString("userAgent", "");
    }

    public RensaLiaPayload getChainResponse() {
        return chainResponse;
    }

    public Map<String, List<String>> getSigningHeaders() {
        return signingHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public boolean isReceived() {
        return received;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        // Builds a new URL on every call and replaces the configured host with the stored "host"
        // value, which may be empty.
        SettingsHelper mSettingsHelper = new SettingsHelper();
        ConnectionUrl builder = mSettingsHelper.getServerUrl();
        String host = SdkContextHolder.getContext().getSecurePreferences().getString("host", "");
        builder.setHost(host);
        builder.setPath(ENDPOINT_PATH);
        return builder;
    }

    @Override
    public void onResponse(byte[] response) {
        Preconditions.checkNotNull(response);
        // Any status other than 200 is only logged, so the body stays empty, received stays false
        // and chainResponse stays null.
        if (getResponseStatusCode() != HttpURLConnection.HTTP_OK) {
            Logger.error(LOG_TAG, String.format("%s HTTP Response Status Code: %s", LOG_TAG, getResponseStatusCode()));
        } else {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            responseBody = new String(response);
            signingHeaders = getResponseHeaders();
            received = true;
            chainResponse = new Gson().fromJson(responseBody, RensaLiaPayload.class);
        }
    }
}
