/*
 * Requests a status document for one device and keeps the whole reply as a single parsed JSON
 * object without reading any field from it. The HMAC header given to the constructor is passed to
 * setHMACHeader there.
 */
package com.lanrilor.net;

import app.network.ConnectionUrl;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

/**
 * Fetches version 2 of the device status from the status endpoint and keeps the raw JSON response.
 */
public class MDMStatusV2Message extends HttpGetMessage
{
    public static final String TAG = "MDMStatusV2Message";
    public static final String STATUS_PATH = "/deviceservices/awmdmsdk/v2/platform/5/uid/%s/status";
    public final String deviceUid;
    public final String host;
    public JSONObject jsonResponse;

    public MDMStatusV2Message(String userAgent, String deviceUid, String host, HMACHeader hmacHeader)
    {
        super(userAgent);

        this.deviceUid = deviceUid;
        this.host = host;

        setHMACHeader(hmacHeader);
    }

    @Nullable
    public JSONObject getJsonResponse()
    {
        return jsonResponse;
    }

    @Override
    public ConnectionUrl getServerAddress()
    {
        ConnectionUrl url = ConnectionUrl.fromConnectionString(host, true);
        // The uid is formatted into the path on every call rather than once at construction.
        url.setPath(String.format(STATUS_PATH, deviceUid));

        return url;
    }

    @Override
    public void onResponse(byte[] message)
    {
        // A null body or unparsable JSON is only logged, and jsonResponse keeps what it held
        // before, which is null if nothing has parsed yet.
        if(null == message)
        {
            Logger.error(TAG, "empty response received");
        }
        else
        {
            try
            {
                // The body must be a JSON object; an array body throws and is logged.
                jsonResponse = new JSONObject(new String(message));
            }
            catch(JSONException e)
            {
                Logger.errorWithThrowable(TAG, "empty response received", e);
            }
        }
    }
}
