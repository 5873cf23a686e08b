/*
 * Requests certificate pinning data from a device services host, signed with the given HMAC
 * header. It parses the JSON reply into trustInfo, which getTrustInfo returns.
 */
package com.lanrilor.solleno.service;

import app.pinning.PinConfig;

import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpGetMessage;

import app.network.ConnectionUrl;

import org.json.JSONException;
import org.json.JSONObject;
import app.util.Logger;


public class DSPinnedPublicKeyMessage extends HttpGetMessage {

    public static final String TAG = "DSPinnedPublicKeyMessage";
    public static final String ENDPOINT_PATH = "/DeviceServices/CertificatePinningEndpoint";
    public PinConfig trustInfo;
    public String dsHost;

    public DSPinnedPublicKeyMessage(String dsHost, HMACHeader hmacHeader) {
        super("");
        this.dsHost = dsHost;
        setHMACHeader(hmacHeader);
    }

    /**
     * get pinning related information from response
     * @return TrustInfo
     */
    public PinConfig getTrustInfo() {
        return trustInfo;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        if (!(dsHost.toLowerCase().startsWith("https://") || dsHost.toLowerCase().startsWith("http://"))) {
            dsHost = "https://" + dsHost;
        }
        return ConnectionUrl.fromConnectionString(dsHost + ENDPOINT_PATH, true);
    }

    @Override
    public void onResponse(final byte[] response) {
        try {
            // On a JSON error, trustInfo keeps its earlier value, which is null before any
            // successful parse.
            JSONObject jsonObject = new JSONObject(new String(response));
            trustInfo = new PinConfig(jsonObject);
        } catch (JSONException e) {
            Logger.errorWithThrowable(TAG, "could not parse trust service response", e);
        }
    }
}
