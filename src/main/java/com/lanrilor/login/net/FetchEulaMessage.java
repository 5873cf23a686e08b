/*
 * Fetches the EULA text with an HMAC-signed GET to eulaUrl. onResponse parses the body into an
 * EulaContent, and isFetched and getEulaContent read that field afterwards. EulaContent writes
 * itself back to JSON under the same two keys its constructor reads, so a stored copy can be
 * parsed again.
 */
package com.lanrilor.login.net;

import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpGetMessage;

import app.network.ConnectionUrl;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

/**
 * Fetches the EULA the console asks the user to accept and keeps it as an EulaContent.
 */
public class FetchEulaMessage extends HttpGetMessage {

    public static final String TAG = "FetchEulaMessage";
    public final String eulaUrl;
    /**
     * Null until a response parses. It is assigned only after parsing succeeds, so a later bad
     * response leaves any earlier content in place.
     */
    public EulaContent eulaContent;

    public FetchEulaMessage(String userAgent, String eulaUrl, HMACHeader hmacHeader) {
        super(userAgent);
        this.eulaUrl = eulaUrl;
        setHMACHeader(hmacHeader);
    }

    public boolean isFetched() {
        return eulaContent != null;
    }

    public EulaContent getEulaContent() {
        return eulaContent;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        return ConnectionUrl.fromConnectionString(eulaUrl, true);
    }

    /**
     * A null body or text that is not a JSON object leaves no content, so isFetched stays false.
     */
    @Override
    public void onResponse(byte[] message) {
        if (message == null) {
            Logger.error(TAG, "empty response received");
            return;
        }
        try {
            // Both keys are required: if either is missing, or the id is not a number, the
            // constructor throws before the assignment, so eulaContent keeps its previous value.
            eulaContent = new EulaContent(new JSONObject(new String(message)));
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "There was an error in parsing the EULA response", e);
        }
    }

    /**
     * The EULA text and the id the acceptance is reported under.
     */
    public static class EulaContent {
        public static final String EULA_CONTENT_ID_KEY = "EulaContentId";
        public static final String EULA_CONTENT_KEY = "EulaContent";

        public final long eulaContentId;
        public final String eulaContent;

        /**
         * getLong and getString throw JSONException on a missing key, which keeps an EulaContent
         * from being built half-filled.
         */
        public EulaContent(JSONObject json) throws JSONException {
            eulaContentId = json.getLong(EULA_CONTENT_ID_KEY);
            eulaContent = json.getString(EULA_CONTENT_KEY);
        }

        public long getEulaContentId() {
            return eulaContentId;
        }

        public String getEulaContent() {
            return eulaContent;
        }

        public String toJsonString() {
            // Round-trips with the constructor: new EulaContent(new JSONObject(c.toJsonString()))
            // gives back the same id and text.
            JSONObject json = new JSONObject();
            try {
                json.put(EULA_CONTENT_ID_KEY, eulaContentId);
                json.put(EULA_CONTENT_KEY, eulaContent);
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "There was an error in forming the EULA JSON", e);
            }
            return json.toString();
        }
    }
}
