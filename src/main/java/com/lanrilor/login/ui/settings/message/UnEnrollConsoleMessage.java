/*
 * GET request that asks the server to unenroll one device. It sends the HMAC header given to the
 * constructor to the host, with the device id formatted into UNENROLL_PATH.
 */
package com.lanrilor.login.ui.settings.message;

import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpGetMessage;

import app.network.ConnectionUrl;

/**
 * This message will unenroll the device.
 */

public class UnEnrollConsoleMessage extends HttpGetMessage {

    public static final String UNENROLL_PATH = "/deviceservices/awmdmsdk/v1/platform/5/uid/%s/command/unenroll";
    public final String host;
    public final String deviceId;

    public UnEnrollConsoleMessage(String host, HMACHeader hmacHeader, String deviceId) {
        super("");
        this.host = host;
        this.deviceId = deviceId;
        setHMACHeader(hmacHeader);
    }

    @Override
    public ConnectionUrl getServerAddress() {
        ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(host,false);
        // For device id "abc", the path becomes
        // /deviceservices/awmdmsdk/v1/platform/5/uid/abc/command/unenroll. The id is inserted as
        // given, without encoding.
        connectionUrl.setPath(String.format(UNENROLL_PATH,deviceId));
        return connectionUrl;
    }
}
