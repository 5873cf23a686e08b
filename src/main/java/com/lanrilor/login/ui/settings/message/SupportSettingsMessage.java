/*
 * Builds a JSON POST asking the server for support contact details for one device uid, and parses
 * the reply into SupportDetails. getServerAddress combines the environment host with the fixed
 * support path. getPostData writes the request body from the uid. onResponse keeps the Email and
 * Telephone strings found under the reply's "d" object. Until a reply parses, getSupportInfo hands
 * out empty details, so callers never receive null.
 */
package com.lanrilor.login.ui.settings.message;

import androidx.annotation.NonNull;

import com.lanrilor.net.HttpPostMessage;

import app.network.ConnectionUrl;

import org.json.JSONException;
import org.json.JSONObject;

import securechannel.SecureMessage2;

import helpdesk.SupportDetails;

import app.util.Logger;

/**
 * Fetches the support contact settings from the server.
 */

public class SupportSettingsMessage extends HttpPostMessage implements SecureMessage2 {

    public final static String TAG = "SupportSettingsMessage";
    public final String host;
    public final String uid;

    public final static String SUPPORT_INFO_PATH = "/deviceservices/DeviceInfo.svc/GetSupportInfo";
    public final static String REQUEST_KEY = "request";
    public final static String DEVICE_TYPE_KEY = "DeviceType";
    public final static String UID_KEY = "Uid";
    public final static String EMAIL_KEY = "Email";
    public final static String TELEPHONE_KEY = "Telephone";

    /**
     * Stays null until onResponse parses a reply. A later failed parse leaves the previous value
     * in place.
     */
    public SupportDetails supportInfo;

    public SupportSettingsMessage(@NonNull String environment, @NonNull String uid) {
        super("");
        this.host = environment;
        this.uid = uid;
    }

    @Override
    public String getEnvelopKey() {
        return "supportInfo";
    }
    public SupportDetails getSupportInfo() {
        // Never returns null. Until a response has been parsed successfully, this gives an empty
        // SupportDetails.
        if (supportInfo == null) {
            return new SupportDetails("","");
        }
        return this.supportInfo;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getPostData() {
        JSONObject requestJsonObj = new JSONObject();
        JSONObject eventJsonObj = new JSONObject();
        try {
            // For uid "abc", the body is {"request":{"DeviceType":5,"Uid":"abc"}}.
            eventJsonObj.put(DEVICE_TYPE_KEY, 5);
            eventJsonObj.put(UID_KEY, this.uid);
            requestJsonObj.put(REQUEST_KEY, eventJsonObj);
        } catch (JSONException e) {
            Logger.error(TAG, "failed to generate the support details request message");
            // A JSON failure is rethrown unchecked, so the caller gets an exception instead of a
            // body.
            throw new RuntimeException(e);
        }
        // getBytes without a charset encodes with the platform default charset.
        return requestJsonObj.toString().getBytes();
    }

    @Override
    public ConnectionUrl getServerAddress() {
        ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(host, false);
        // Only the path is set here; the rest of the address comes from the environment string.
        connectionUrl.setPath(SUPPORT_INFO_PATH);
        return connectionUrl;
    }

    @Override
    public void onResponse(byte[] bytes) {
        // The reply is decoded with the platform default charset.
        String responseString = new String(bytes);
        try {
            JSONObject messageObject = new JSONObject(responseString);
            // getJSONObject and getString throw when a key is missing, which reaches the catch
            // below and leaves supportInfo unchanged.
            JSONObject modelObject = messageObject.getJSONObject("d");

            String email = modelObject.getString(EMAIL_KEY);
            String telephone = modelObject.getString(TELEPHONE_KEY);
            supportInfo = new SupportDetails(email, telephone);
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "failed to parse the json response from server", e);
        }
    }
}
