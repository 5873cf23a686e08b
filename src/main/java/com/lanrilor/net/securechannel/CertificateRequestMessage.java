/*
 * Fetches the secure channel server certificate configuration with a GET to a fixed
 * device-services path on the given endpoint, naming the device by its uid. onResponse parses the
 * plist reply into a ServerCertConfig holding the certificate bytes and a check-in URL.
 * getCertificateInfo then hands that out, or ServerCertConfig.DEFAULT when no usable reply was
 * parsed.
 */
package com.lanrilor.net.securechannel;

import com.lanrilor.net.HttpGetMessage;

import app.support.ByteArrayHolder;
import app.support.Preconditions;

import app.network.ConnectionUrl;

import app.gallevia.GalleVia;
import app.plist.Plist;
import app.util.Logger;

import securechannel.ServerCertConfig;

import java.util.HashMap;
import java.util.Map;

public class CertificateRequestMessage extends HttpGetMessage {

    public String deviceUid;

    public final String endpoint;

    public ServerCertConfig certificateInfo = null;

    public CertificateRequestMessage(String userAgent, String deviceUid, String endpoint) {
        super(userAgent);
        this.deviceUid = deviceUid;
        this.endpoint = endpoint;
    }

    @Override
    public int getConnectionTimeout() {
        // Uses the same value as getSoTimeout, so connecting and reading are allowed equally long.
        return 300000;
    }

    @Override
    public int getSoTimeout() {
        return 300000;
    }

    @Override
    public void onResponse(byte[] result) {
        Preconditions.checkNotNull(result);
        String responseString = new String(result);
        // An empty body leaves certificateInfo null, so the default configuration is used.
        if (responseString.length() > 0) {
            if (GalleVia.isDebuggable()) {
                Logger.debugNoTag("Response received from server:\r\n" + responseString);
            }
            Plist plist = new Plist();
            try {
                // A parse error, a missing certificate key (null bytes) or a value of the wrong
                // type all end in the catch, which only logs and leaves certificateInfo unset.
                plist.writeText(responseString);
                ByteArrayHolder bytes = (ByteArrayHolder) plist.get("certificate");
                String checkInUrl = (String) plist.get("checkInURL");
                certificateInfo = new ServerCertConfig(bytes.getData(), checkInUrl);
            } catch (Exception e) {
                Logger.errorNoTagWithThrowable("The XML from the server is invalid.", e);
            }
        }
    }

    public ServerCertConfig getCertificateInfo() {
        return (certificateInfo != null) ? certificateInfo : ServerCertConfig.DEFAULT;
    }

    @Override
    public Map<String, String> getCustomHttpHeaders() {
        Map<String, String> headers = new HashMap<>(1);
        headers.put("Accept", ISecureChannel.Version.ALL.getValue());
        return headers;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        // Only host details come from endpoint: the path is replaced and any existing query is
        // cleared, so an endpoint carrying ?a=b ends up with just the uid and deviceType
        // parameters.
        ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(endpoint, true);
        connectionUrl.setPath("/deviceservices/ConnectionEndPoint.aws/v2");
        connectionUrl.clearQueryParameters();
        connectionUrl.putQueryParameter("uid", deviceUid);
        connectionUrl.putQueryParameter("deviceType", String.valueOf(5));

        return connectionUrl;
    }
}
