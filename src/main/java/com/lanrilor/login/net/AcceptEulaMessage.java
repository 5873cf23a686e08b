/*
 * Builds the POST that records a EULA acceptance: the constructor fixes the target URL, the
 * content id and the HMAC header, getPostData turns the id into the JSON body, and isAccepted
 * reads the status once the exchange is done.
 */
package com.lanrilor.login.net;

import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpPostMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ConnectionUrl;
import app.util.Logger;

/**
 * Reports to the console that the user accepted the EULA with the given content id. The body is
 * {"EulaContentId": id}; the acceptance counts once the console answers with HTTP 200.
 */
public class AcceptEulaMessage extends HttpPostMessage {

    public static final String TAG = "AcceptEulaMessage";
    public static final String EULA_CONTENT_ID_KEY = "EulaContentId";

    public final String acceptUrl;
    public final long eulaContentId;

    public AcceptEulaMessage(String userAgent, String acceptUrl, long eulaContentId, HMACHeader hmacHeader) {
        super(userAgent);
        this.acceptUrl = acceptUrl;
        this.eulaContentId = eulaContentId;
        // The HMAC header is handed to the base message here, so it is in place before the message
        // is ever sent.
        setHMACHeader(hmacHeader);
    }

    public boolean isAccepted() {
        // Only an exact 200 counts; a 201 or 204 reads as not accepted.
        return getResponseStatusCode() == 200;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        return ConnectionUrl.fromConnectionString(acceptUrl, true);
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getPostData() {
        JSONObject body = new JSONObject();
        try {
            body.put(EULA_CONTENT_ID_KEY, eulaContentId);
        } catch (JSONException e) {
            // The key is a fixed non-null constant, so this is not expected to fire; if it did,
            // the body would go out as {} without the id.
            Logger.errorWithThrowable(TAG, "There was an error in forming the EULA acceptance", e);
        }
        // The body holds only ASCII, so the default charset does not change it; id 42 gives
        // {"EulaContentId":42}.
        return body.toString().getBytes();
    }
}
