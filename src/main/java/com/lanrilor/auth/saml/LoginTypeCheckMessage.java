/*
 * HTTP GET request that asks a device services endpoint which login type to use for a given
 * activation code, device and app. The overridden hooks supply the server address and custom
 * headers. A successful body arrives through onResponse, while a 401 reply is routed through
 * handleUnauthorizedResponse, and the parsed RedirectUrl is kept in redirectUrl. getLoginType
 * derives the login type code from the HTTP status alone. Subclasses can replace the endpoint
 * path, the parsing and the type mapping.
 */
package com.lanrilor.auth.saml;

import com.lanrilor.net.HttpGetMessage;

import app.network.ConnectionUrl;

import app.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTypeCheckMessage extends HttpGetMessage {
    public static final String TAG = "LoginTypeCheckMsgV1";
    public static final String ENDPOINT_PATH = "/deviceservices/AuthenticationEndpoint.aws";
    public static final String ACTIVATION_CODE = "ActivationCode";
    public static final String UDID = "Udid";
    public static final String DEVICE_TYPE = "DeviceType";
    public static final String BUNDLE_ID = "BundleId";
    public static final String REQUESTING_APP = "RequestingApp";
    public static final String AUTHENTICATION_GROUP = "AuthenticationGroup";
    public static final String AUTHENTICATION_TYPE = "AuthenticationType";
    public static final String REDIRECT_URL = "RedirectUrl";
    public static final String ENROLL_REDIRECT_URL = "exampleapp://enroll.example?";
    public String activationCode;
    public String appId;
    public String redirectUrl;
    public boolean responseReceived;
    public String serverUrl;
    public String udid;

    public int getLoginType() {
        // Only the status decides the result: 401 gives 4, 200 gives 2, and any other status gives
        // -1.
        if (getResponseStatusCode() == 401) {
            return 4;
        }
        if (getResponseStatusCode() == 200) {
            return 2;
        }
        return -1;
    }

    public String getEndpointPath() {
        return ENDPOINT_PATH;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public boolean isResponseReceived() {
        return this.responseReceived;
    }

    public LoginTypeCheckMessage(String awSrvUrl, String group, String udid, String appId) {
        super("");
        this.serverUrl = awSrvUrl;
        // The group argument is kept as the activation code and is later sent in the
        // ActivationCode header.
        this.activationCode = group;
        this.udid = udid;
        this.appId = appId;
    }

    public final void parseResponse(byte[] bytes) {
        try {
            // Only the RedirectUrl field is read. A missing key or malformed JSON throws
            // JSONException, which is logged, and redirectUrl keeps its previous value. The bytes
            // are decoded with the platform default charset.
            this.redirectUrl = new JSONObject(new String(bytes)).getString(REDIRECT_URL);
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "Json exception while parsing login type check message response", e);
        }
    }

    @Override
    public Map<String, String> getCustomHttpHeaders() {
        HashMap map = new HashMap();
        map.put(ACTIVATION_CODE, this.activationCode);
        map.put(UDID, this.udid);
        // Device type and authentication type go out as fixed string values, while appId fills
        // three headers: BundleId, RequestingApp and AuthenticationGroup.
        map.put(DEVICE_TYPE, "5");
        map.put("BundleId", this.appId);
        map.put(REQUESTING_APP, this.appId);
        map.put(AUTHENTICATION_GROUP, this.appId);
        map.put(AUTHENTICATION_TYPE, "1");
        map.put(REDIRECT_URL, ENROLL_REDIRECT_URL);
        return map;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        if (!this.serverUrl.startsWith("http://") && !this.serverUrl.startsWith("https://")) {
            StringBuilder sb = new StringBuilder();
            sb.append("https://");
            sb.append(this.serverUrl);
            this.serverUrl = sb.toString();
        }
        ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(this.serverUrl, true);
        // getEndpointPath is a virtual call, so a subclass's path replaces the one defined here.
        connectionUrl.setPath(getEndpointPath());
        return connectionUrl;
    }

    @Override
    public void handleUnauthorizedResponse(HttpURLConnection connection) {
        super.handleUnauthorizedResponse(connection);
        try {
            // HttpURLConnection delivers a 401 body on the error stream rather than the input
            // stream, so that stream is the one passed on for translation.
            translateServerResponse(connection.getErrorStream());
        } catch (IOException e) {
            Logger.errorWithThrowable(TAG, "IOException while parsing UnauthorizedResponse", e);
        }
    }

    @Override
    public void onResponse(byte[] bytes) {
        // The flag is set before parsing, so it reads true even when the body cannot be parsed.
        this.responseReceived = true;
        parseResponse(bytes);
    }
}
