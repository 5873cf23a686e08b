/*
 * Performs the secure channel check-in as a text/xml POST to endpoint, using the settings in
 * config. getPostData creates a fresh challenge from the package id and device identity, keeps it
 * as sessionKey, and returns the payload built for the device uid and server certificate.
 * onResponse parses the reply into a HandshakeResult using that same identity and certificate.
 * getSessionKey is meaningful only after getPostData has run.
 */
package com.lanrilor.net.securechannel;

import android.text.TextUtils;

import com.lanrilor.net.HttpPostMessage;

import app.support.Preconditions;

import app.network.ConnectionUrl;

import app.util.Logger;

import securechannel.CheckInPayload;
import securechannel.HandshakeResult;
import securechannel.SecureChannelConfig;

public class CheckInMessage extends HttpPostMessage {

    public SecureChannelConfig config;

    public final String endpoint;

    public HandshakeResult response;

    public String sessionKey;

    public CheckInMessage(final SecureChannelConfig config, final String endpoint) {
        super(config.getUserAgent());
        this.config = config;
        this.endpoint = endpoint;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public HandshakeResult getResponse() {
        // Falls back to HandshakeResult.EMPTY when no non-empty reply has been parsed.
        return response != null ? response : HandshakeResult.EMPTY;
    }

    @Override
    public int getConnectionTimeout() {
        return 300000;
    }

    @Override
    public int getSoTimeout() {
        return 300000;
    }

    @Override
    public String getContentType() {
        return "text/xml";
    }

    @Override
    public byte[] getPostData() {
        byte[] postData =  null;

        CheckInPayload challenge = CheckInPayload.create(config.getPackageId(), 
        		config.getDeviceIdentity());

        // If no challenge can be created, the body is null and sessionKey keeps its previous
        // value.
        if (challenge != null) {
            // Each call creates a new challenge and overwrites sessionKey, so it always matches
            // the most recently built body.
            sessionKey = challenge.getChallenge();
            String deviceUid = config.getDeviceUid();
            Logger.info("CheckinMessage", "uid length"+deviceUid.length());
            postData = challenge.buildPayload(deviceUid, config.getServerCertificate());
        }

        return postData;
    }

    @Override
    public void onResponse(byte[] result) {
        Preconditions.checkNotNull(result);
        final String response = new String(result);
        // An empty reply only logs and leaves any earlier response unchanged.
        if (!TextUtils.isEmpty(response)) {
            this.response = HandshakeResult.parseHandshakeResponse(response,
                    config.getDeviceIdentity(), config.getServerCertificate());
        } else {
            Logger.debugNoTag("Empty response received from server.");
        }
    }

    @Override
    public ConnectionUrl getServerAddress() {
        return ConnectionUrl.fromConnectionString(endpoint, true);
    }
}
