/*
 * Posts a JSON payload of data usage samples for multiple apps to a fixed path on the configured
 * server. Before the base class's send runs, the request is signed with an HMAC header built from
 * the stored token, the identity and the device id.
 */
package com.lanrilor.datasampling;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpPostMessage;

import app.util.Logger;
import app.network.ConnectionUrl;
import sdk.core.settings.store.SdkSettings;

import org.json.JSONObject;

public class AppDataUsagePostMessage extends HttpPostMessage {

    private final static String DATA_USAGE_PATH = "/deviceservices/awmdmsdk/v3/samples/datausagemultipleapp";
    private Context context;
    private SdkSettings settings;
    private JSONObject payload;

    public AppDataUsagePostMessage(Context context, SdkSettings settings, JSONObject payload) {
        super(settings.getUserAgent());

        this.context = context;
        this.settings = settings;
        this.payload = payload;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public byte[] getPostData() {
        // getBytes() without an argument encodes with the platform default charset.
        return payload.toString().getBytes();
    }

    @Override
    public String getRequestMethod() {
        return "POST";
    }

    @Override
    public ConnectionUrl getServerAddress() {
        ConnectionUrl serverAddress = settings.getServerAddress();
        // Whatever path the stored server address carries is replaced with the data-usage
        // endpoint.
        serverAddress.setPath(DATA_USAGE_PATH);
        return serverAddress;
    }

    @Override
    public void onResponse(byte[] responseMessage) {
        Logger.debug("Response Code" + getResponseStatusCode());
    }


    @Override
    public void send() {
        try {
            HMACHeader hmacHeader = new HMACHeader(settings.getHmacToken(), settings.getHmacIdentity(), LanriLorDevice.getAwDeviceUid(context));
            // The HMAC covers the same body bytes and content type that the request carries, so it
            // is set before super.send().
            hmacHeader.setBodyWithType(getPostData(), getContentType());
            setHMACHeader(hmacHeader);
            super.send();
        } catch (Exception e) {
            // Any exception, whether from the device id lookup, the signing or the send, is logged
            // and swallowed, so callers get no failure signal.
            Logger.errorWithCause("There was an error sending the Get message to the endpoint.", e);
        }
    }
}
