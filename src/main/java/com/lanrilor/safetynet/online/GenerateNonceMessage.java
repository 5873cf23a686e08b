/*
 * Requests a nonce from the server as an HTTP POST with an HMAC header: getPostData sends the
 * device UID and bundle ID as JSON, getServerAddress targets NONCE_PATH on serverUrl, and
 * onResponse fills nonce, errorMessage and playIntegritySupported, which the caller reads through
 * the getters after sending.
 */
package com.lanrilor.safetynet.online;

import android.text.TextUtils;

import app.network.ConnectionUrl;
import app.util.Logger;

import app.util.ByteUtils;

import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpPostMessage;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateNonceMessage extends HttpPostMessage {
    public static final String TAG = "GenerateNonceMessage";
    public static final String NONCE_PATH = "DeviceServices/SafetyNetAttestation/GenerateNonce";
    public static final String DEVICE_UID_KEY = "deviceUid";
    public static final String BUNDLE_ID_KEY = "bundleId";
    public static final String NONCE_KEY = "Nonce";
    public static final String ERROR_MESSAGE_KEY = "ErrorMessage";
    public static final String PLAY_INTEGRITY_SUPPORTED_KEY = "playIntegritySupported";

    public String deviceUid;
    public String bundleId;
    public String nonce;
    public String errorMessage;
    public String serverUrl;
    public boolean playIntegritySupported;

    public GenerateNonceMessage(@NonNull String deviceUid, @NonNull String bundleId, @NonNull String serverUrl, @NonNull byte[] hmacToken) {
        super("");

        this.deviceUid = deviceUid;
        this.bundleId = bundleId;
        this.serverUrl = serverUrl;

        // The HMAC header is built from the token together with the same bundle ID and device UID
        // that go in the body.
        HMACHeader hmacHeader = new HMACHeader(hmacToken, bundleId, deviceUid);
        setHMACHeader(hmacHeader);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNonce() {
        return nonce;
    }

    public boolean isPlayIntegritySupported() {
        return playIntegritySupported;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getPostData() {
        // Stays null if building or encoding the JSON fails; the error is only logged.
        byte[] requestData = null;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(DEVICE_UID_KEY, this.deviceUid);
            jsonObj.put(BUNDLE_ID_KEY, this.bundleId);

            requestData = jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            Logger.errorWithThrowable(TAG, "Error building JSON message payload.", e);
        }
        return requestData;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        ConnectionUrl url = ConnectionUrl.fromConnectionString(this.serverUrl, true);
        url.setPath(NONCE_PATH);
        return url;
    }

    @Override
    public void onResponse(byte[] response) {
        // An empty body returns with every field left unset, so nonce and errorMessage stay null.
        if (ByteUtils.isEmpty(response)) {
            return;
        }

        String responseStr = new String(response);
        if (TextUtils.isEmpty(responseStr)) {
            errorMessage = "No response was received from server.";
            return;
        }

        try {
            JSONObject responseObj = new JSONObject(responseStr);
            // The opt getters do not throw on a missing key: an absent Nonce gives an empty
            // string, which SafetyNetAttestor.fetchNonce treats as a failed fetch, and an absent
            // playIntegritySupported gives false.
            nonce = responseObj.optString(NONCE_KEY);
            errorMessage = responseObj.optString(ERROR_MESSAGE_KEY);
            playIntegritySupported = responseObj.optBoolean(PLAY_INTEGRITY_SUPPORTED_KEY);

        } catch (JSONException e) {
            // Invalid JSON leaves nonce unset and records the parser message for the caller's log.
            errorMessage = "Error in parsing JSON from response " + e.getMessage();
        }
    }
}
