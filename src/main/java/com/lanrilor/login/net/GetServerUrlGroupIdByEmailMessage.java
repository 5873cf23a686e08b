package com.lanrilor.login.net;

import android.content.Context;

import com.lanrilor.net.HttpGetMessage;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ConnectionUrl;
import app.util.Logger;
import android.util.Pair;

/**
 * Asks the auto-discovery service which server and group id the given email domain enrolls with.
 * The answer is a JSON object {"EnrollmentUrl": "...", "GroupId": "..."}.
 */
public class GetServerUrlGroupIdByEmailMessage extends HttpGetMessage {

    public static final String TAG = "GetServerUrlGroupIdByEmail";
    public static final String DISCOVERY_URL = "https://lookup.example/autodiscovery/EmailDomainRegistry.aws?domain=";
    public static final String ENROLLMENT_URL_KEY = "EnrollmentUrl";
    public static final String GROUP_ID_KEY = "GroupId";

    public final String domain;
    public final Context context;
    public Pair<String, String> enrollmentPair;

    public GetServerUrlGroupIdByEmailMessage(String userAgent, String domain, Context context) {
        super(userAgent);
        this.domain = domain;
        this.context = context;
    }

    /**
     * The enrollment URL and the group id found for the domain, or null when none was found.
     */
    public Pair<String, String> getEnrollmentPair() {
        return enrollmentPair;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        return ConnectionUrl.fromConnectionString(DISCOVERY_URL + domain, true);
    }

    @Override
    public void onResponse(byte[] response) {
        if (response == null || response.length == 0) {
            Logger.error(TAG, "empty response received");
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(response));
            enrollmentPair = new Pair<>(json.optString(ENROLLMENT_URL_KEY, ""), json.optString(GROUP_ID_KEY, ""));
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "could not parse the auto-discovery response", e);
        }
    }
}
