/*
 * Reports an attestation outcome to the server and reads back its verdict. The JSON body always
 * has deviceUid and bundleId, then either ErrorCode or the attestation statement, plus the
 * integrity token when given. It is posted to VERIFY_PATH on serverUrl with an HMAC header.
 * onResponse stores whether the device is compromised, the status code and any error message.
 * SafetyNetAttestor.verifyResponse builds one message per check, sends it, and reads the getters
 * only when the status code is 200.
 */
package com.lanrilor.safetynet.online;

import android.text.TextUtils;

import app.network.ConnectionUrl;
import app.util.Logger;

import app.util.ByteUtils;

import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpPostMessage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResponseMessage extends HttpPostMessage {
    public static final String TAG = "VerifyResponseMessage";
    public static final String VERIFY_PATH = "DeviceServices/SafetyNetAttestation/Verify";
    public static final String DEVICE_UID_KEY = "deviceUid";
    public static final String BUNDLE_ID_KEY = "bundleId";
    public static final String ATTESTATION_STATEMENT_KEY = "AttestationStatement";
    public static final String INTEGRITY_TOKEN_KEY = "integrity_token";
    public static final String ERROR_CODE_KEY = "ErrorCode";
    public static final String IS_DEVICE_COMPROMISED_KEY = "IsDeviceCompromised";
    public static final String COMPROMISED_STATUS_CODE_KEY = "CompromisedStatusCode";
    public static final String ERROR_MESSAGE_KEY = "ErrorMessage";

    public String deviceUid;
    public String bundleId;
    public String attestationStatement;
    public String integrityToken;
    /**
     * Uses SafetyNetAttestor.ErrorCode values, where NOT_COMPROMISED (-1) means no error;
     * attestationStatement and integrityToken may be null.
     */
    public int errorCode;
    public String serverUrl;
    public boolean deviceCompromised;
    public String errorMessage;
    public int compromisedStatusCode;

    public VerifyResponseMessage(@NonNull String deviceUid, @NonNull String bundleId, @Nullable String attestationStatement, @Nullable String integrityToken, int errorCode, @NonNull String serverUrl, @NonNull byte[] hmacToken) {
        super("");

        this.deviceUid = deviceUid;
        this.bundleId = bundleId;
        this.attestationStatement = attestationStatement;
        this.errorCode = errorCode;
        this.serverUrl = serverUrl;
        this.integrityToken = integrityToken;

        HMACHeader hmacHeader = new HMACHeader(hmacToken, bundleId, deviceUid);
        setHMACHeader(hmacHeader);
    }

    public int getCompromisedStatusCode() {
        return compromisedStatusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isDeviceCompromised() {
        return deviceCompromised;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getPostData() {
        byte[] requestData = null;
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put(DEVICE_UID_KEY, this.deviceUid);
            jsonObj.put(BUNDLE_ID_KEY, this.bundleId);
            // Any other code replaces the statement: with SERVICE_MISSING (2) the body is
            // deviceUid, bundleId and ErrorCode 2 even if a statement was passed; only
            // NOT_COMPROMISED (-1) with a non-null statement sends AttestationStatement.
            if (this.errorCode != SafetyNetAttestor.ErrorCode.NOT_COMPROMISED) {
                jsonObj.put(ERROR_CODE_KEY, this.errorCode);
            } else if (this.attestationStatement != null) {
                jsonObj.put(ATTESTATION_STATEMENT_KEY, this.attestationStatement);
            }
            // The integrity token is added independently of the error code.
            if (this.integrityToken != null) {
                jsonObj.put(INTEGRITY_TOKEN_KEY, this.integrityToken);
            }

            requestData = jsonObj.toString().getBytes("UTF-8");

        } catch (JSONException | UnsupportedEncodingException e) {
            Logger.errorWithThrowable(TAG, "Error building JSON message payload.", e);
        }
        return requestData;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        ConnectionUrl url = ConnectionUrl.fromConnectionString(this.serverUrl, true);
        url.setPath(VERIFY_PATH);
        return url;
    }

    @Override
    public void onResponse(byte[] response) {
        // Both empty checks set the same message and leave deviceCompromised false.
        if (ByteUtils.isEmpty(response)) {
            errorMessage = "No response was received from server.";
            return;
        }

        String responseStr = new String(response);
        if (TextUtils.isEmpty(responseStr)) {
            errorMessage = "No response was received from server.";
            return;
        }

        try {
            JSONObject responseObj = new JSONObject(responseStr);
            // Missing keys fall back to false, 0 and an empty string, so a 200 reply without
            // IsDeviceCompromised is reported by the caller as not compromised.
            deviceCompromised = responseObj.optBoolean(IS_DEVICE_COMPROMISED_KEY);
            compromisedStatusCode = responseObj.optInt(COMPROMISED_STATUS_CODE_KEY);
            errorMessage = responseObj.optString(ERROR_MESSAGE_KEY);

        } catch (JSONException e) {
            // On invalid JSON the flags keep their defaults and only errorMessage records the
            // parse failure.
            errorMessage = "Error in parsing JSON from response " + e.getMessage();
        }
    }
}
