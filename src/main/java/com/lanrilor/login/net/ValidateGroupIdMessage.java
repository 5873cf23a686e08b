/*
 * Sends a group identifier to the enrollment service for validation, and records the status code
 * and group id that the server sends back. The constructor appends the fixed validation path to
 * the base URL. getPostData wraps the group id with empty Header and Device objects. onResponse
 * parses the reply into responseJson, then copies Status.Code into statusCode and GroupId back
 * into groupId. statusCode stays 0 until a response carrying a status is handled.
 */
package com.lanrilor.login.net;

import android.text.TextUtils;

import com.lanrilor.net.HttpPostMessage;

import app.support.Preconditions;

import app.network.ConnectionUrl;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.Logger;

import app.util.PackageUtils;

public class ValidateGroupIdMessage extends HttpPostMessage {

    public static final String TAG = "ValidateGroupIdMessage";
    public static final String HEADER_KEY = "Header";
    public static final String DEVICE_KEY = "Device";
    public static final String STATUS_KEY = "Status";
    public static final String CODE_KEY = "Code";
    public static final String GROUP_ID_KEY = "GroupId";

    public static final String VALIDATE_GROUP_PATH = "/deviceservices/enrollment/airwatchenroll.aws/validategroupidentifier";
    /**
     * Status codes the server reports in Status.Code; the initial statusCode of 0 matches neither
     * of them.
     */
    public final static int STATUS_SUCCESS = 1;
    public final static int STATUS_FAILURE = 2;

    /**
     * transient keeps the parsed reply out of Java serialization; it holds the reply from the last
     * successful parse.
     */
    public transient JSONObject responseJson;
    public int statusCode;
    public String validateUrl;
    public String groupId;

    /**
     * Create an HTTP POST message for the request
     */
    public ValidateGroupIdMessage(String baseUrl, String groupId) {
        super("");
        statusCode = 0;
        // Plain concatenation with no separator handling, so a base URL ending in "/" produces a
        // double slash before the path.
        this.validateUrl = buildValidateUrl(baseUrl);
        this.groupId = groupId;
    }

    public final String buildValidateUrl(String server) {
        return server + VALIDATE_GROUP_PATH; //NON-NLS
    }

    public String getGroupId() {
        return groupId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Return the Content-Type of the message.
     *
     * @return The content type of the POST message
     */
    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getPostData() {
        // Header and Device are sent as empty objects; only GroupId carries data.
        JSONObject json = new JSONObject();
        JSONObject header = new JSONObject();
        JSONObject device = new JSONObject();

        byte[] result = null;

        try {
            json.put(HEADER_KEY, header);
            json.put(DEVICE_KEY, device);
            json.put(GROUP_ID_KEY, groupId);
            // Encoded with the platform default charset. Stays null if a put fails.
            result = json.toString().getBytes();
        } catch (JSONException e) {
            Logger.errorNoTagWithThrowable(
                            TAG+": There was an error in forming the base JSON request message.", e);
        }

        return result;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        // The URL is used exactly as the constructor built it; no scheme is added here.
        ConnectionUrl url = ConnectionUrl.fromConnectionString(validateUrl, true);
        return url;
    }

    @Override
    public void onResponse(byte[] response) {
        Logger.debug(TAG,"Json.translate start");
        Preconditions.checkNotNull(response);
        // Decoded with the platform default charset.
        String responseString = new String(response);

        if (!TextUtils.isEmpty(responseString)) {
            Logger.debug(TAG, "response received from server.");
            try {
                responseJson = new JSONObject(responseString);
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG,
                                "There was an error in parsing the JSON from the response from LanriLor.", e);
            }
        } else {
            Logger.warn(TAG, "No response was received from the server.");
        }
        Logger.debug(TAG,"Json.translate end");

        Logger.debug(TAG,"getStatus and notification end");

        try {
            // The console version is saved before any status is read, even when the response was
            // empty or could not be parsed.
            PackageUtils.saveConsoleVersion(getServerVersion());

            // No status can be read when the response was empty or unparsable
            if (responseJson != null) {
                // getJSONObject and getString throw JSONException when the key is missing. The
                // catch below logs it, and a missing Status also leaves groupId unchanged.
                JSONObject statusJsonObj = responseJson.getJSONObject(STATUS_KEY);
                if (statusJsonObj != null) {
                    int statusCode = statusJsonObj.getInt(CODE_KEY);
                    setStatusCode(statusCode);
                }
                // the group id as the console knows it
                groupId = responseJson.getString(GROUP_ID_KEY);
            }

        } catch (JSONException e) {
            // Parse failures are only logged, so statusCode keeps its previous value.
            Logger.errorNoTagWithThrowable(TAG+": There was an error in accessing the data from JSON " +
                    "response message.", e);
        }
    }
}
