package com.lanrilor.login.net;

import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpGetMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ConnectionUrl;
import app.util.Logger;

/**
 * Asks the console whether the user still has to accept a EULA. The answer is a JSON object whose
 * "EulaContentId" names the EULA to accept; an id of 0 or none means no EULA is pending.
 */
public class CheckEulaMessage extends HttpGetMessage {

    public static final String TAG = "CheckEulaMessage";
    public static final String EULA_CONTENT_ID_KEY = "EulaContentId";

    public final String checkUrl;
    public long eulaContentId;

    public CheckEulaMessage(String userAgent, String checkUrl, HMACHeader hmacHeader) {
        super(userAgent);
        this.checkUrl = checkUrl;
        setHMACHeader(hmacHeader);
    }

    public boolean isEulaRequired() {
        return eulaContentId > 0;
    }

    public long getEulaContentId() {
        return eulaContentId;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        return ConnectionUrl.fromConnectionString(checkUrl, true);
    }

    @Override
    public void onResponse(byte[] message) {
        if (message == null) {
            Logger.error(TAG, "empty response received");
            return;
        }
        try {
            eulaContentId = new JSONObject(new String(message)).optLong(EULA_CONTENT_ID_KEY, 0);
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "There was an error in parsing the EULA check response", e);
        }
    }
}
