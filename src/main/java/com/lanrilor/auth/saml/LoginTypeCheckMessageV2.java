/*
 * Second version of the login type check. It queries a different endpoint and takes the login type
 * from the JSON body instead of the HTTP status. Headers, address building and 401 handling are
 * inherited unchanged. onResponse is overridden to read both authenticationType and redirectUrl.
 */
package com.lanrilor.auth.saml;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

public class LoginTypeCheckMessageV2 extends LoginTypeCheckMessage {
    public static final String V2_TAG = "LoginTypeCheckMsgV2";
    public static final String V2_ENDPOINT_PATH = "/deviceservices/authenticationtype";
    public static final String TYPE_UNKNOWN = "UnKnown";
    public static final String TYPE_SAML = "Saml";
    public static final String TYPE_TOKEN = "Token";
    public static final String KEY_AUTHENTICATION_TYPE = "authenticationType";
    public static final String KEY_REDIRECT_URL = "redirectUrl";
    public String authenticationType;

    @Override
    public int getLoginType() {
        // Matching ignores case: UnKnown maps to 2, Saml to 4 and Token to 3. Anything else,
        // including a type never set, maps to -1.
        if ("UnKnown".equalsIgnoreCase(this.authenticationType)) {
            return 2;
        }
        if ("Saml".equalsIgnoreCase(this.authenticationType)) {
            return 4;
        }
        return "Token".equalsIgnoreCase(this.authenticationType) ? 3 : -1;
    }

    @Override
    public String getEndpointPath() {
        return "/deviceservices/authenticationtype";
    }

    public LoginTypeCheckMessageV2(String awSrvUrl, String group, String udid, String appId) {
        super(awSrvUrl, group, udid, appId);
    }

    private void parseV2Response(byte[] bytes) {
        try {
            JSONObject object = new JSONObject(new String(bytes));
            // optString does not throw on a missing key, so only malformed JSON reaches the catch.
            // A missing redirectUrl falls back to null.
            this.authenticationType = object.optString(KEY_AUTHENTICATION_TYPE);
            this.redirectUrl = object.optString(KEY_REDIRECT_URL, null);
        } catch (JSONException e) {
            Logger.errorWithThrowable(V2_TAG, "Json exception while parsing login type check v2 message response", e);
        }
    }

    @Override
    public void onResponse(byte[] bytes) {
        // Replaces the parent's RedirectUrl-only parser but, like it, marks the response as
        // received before parsing.
        this.responseReceived = true;
        parseV2Response(bytes);
    }
}
