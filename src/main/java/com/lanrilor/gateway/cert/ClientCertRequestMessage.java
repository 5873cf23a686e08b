/*
 * Builds an XML POST that asks the server's authentication endpoint for a client certificate,
 * sends it, and keeps the parsed reply. getPostData fills the body from MagCertConfiguration and
 * the device id. getServerAddress targets the configured server at a fixed path, and onResponse
 * parses the reply into responseParser. getCertificateString reads the certificate from that
 * parser, so it returns null until a reply has parsed without a SAX error.
 */
package com.lanrilor.gateway.cert;

import android.content.Context;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.net.HttpPostMessage;

import app.network.ConnectionUrl;

import java.io.UnsupportedEncodingException;
import java.net.Proxy;

import org.xml.sax.SAXException;

import app.util.Logger;

/**
 * Sends a post message to the server requesting a client certificate.
 */
public class ClientCertRequestMessage extends HttpPostMessage {

    /**
     * The path of the authentication endpoint.
     */
    public static final String APP_PATH = "/deviceservices/AuthenticationEndpoint.aws";

    /**
     * Set by onResponse; it stays null before any reply arrives and after a parse error, and
     * getCertificateString checks for that.
     */
    public ClientCertResponseParser responseParser;

    public Context context;

    /**
     * The context supplies the package name and the device id used in the request body.
     */
    public ClientCertRequestMessage(Context context, String mUserAgentString) {
        super(mUserAgentString);
        this.context = context;
    }

    public String getCertificateString() {
        if (responseParser == null) {
            return null;
        }

        String authenticationCertificate = responseParser.getAuthenticationCertificate();
        // The certificate text goes to OpenSSLCryptUtil together with the app's package name, and
        // that call's result is returned instead of the raw text; if the reply had no certificate
        // element, null is what gets passed.
        return OpenSSLCryptUtil.getInstance().rotateP12AndToggleFipsOn(authenticationCertificate, context.getPackageName());
    }

    @Override
    public String getContentType() {
        return "application/xml";
    }

    @Override
    public byte[] getPostData() {
        // The package name fills both BundleId and AuthenticationGroup.
        String bundleId = this.context.getPackageName();
        // Configuration values are read at call time, and a null value is written into the body as
        // the text "null".
        String msg = "<test><Username>" + MagCertConfiguration.getCERTUserName() + "</Username>"
                + "<ActivationCode>" + MagCertConfiguration.getGroupID() + "</ActivationCode>"
                + "<Udid>" + LanriLorDevice.getAwDeviceUid(context) + "</Udid>"
                + "<DeviceType>5</DeviceType>"
                + "<BundleId>" + bundleId + "</BundleId>"
                + "<RequestingApp></RequestingApp>"
                + "<AuthenticationType>4</AuthenticationType>"
                + "<AuthenticationGroup>" + bundleId + "</AuthenticationGroup></test>";
        Logger.verboseNoTag("Sending cert request - " + msg);
        byte[] bytes;
        try {
            // Every Java platform supports UTF-8, and the fallback uses the platform default
            // charset.
            bytes = msg.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.errorNoTag("Error sending certificate request using UTF-8 charset. Using default charset. Error :" + e.getMessage());
            bytes = msg.getBytes();
        }
        return bytes;
    }

    @Override
    public Proxy getProxy() {
        // The request always connects directly and bypasses any configured proxy.
        return Proxy.NO_PROXY;
    }

    @Override
    public ConnectionUrl getServerAddress() {
        ConnectionUrl awConnection = MagCertConfiguration.getLanriLorServerConnection();
        // getLanriLorServerConnection builds a new ConnectionUrl on each call, so setting the path
        // here leaves the stored configuration unchanged.
        awConnection.setPath(APP_PATH);
        return awConnection;
    }

    @Override
    public int getSoTimeout() {
        // 60000 ms, which is a 60-second socket timeout.
        return 60000;
    }

    @Override
    public void onResponse(byte[] data) {
        // The reply is decoded with the platform default charset and trimmed before it is parsed.
        String msg = new String(data).trim();
        // The response carries the certificate, so only its length is logged.
        Logger.verboseNoTag("Cert response - length " + msg.length());
        responseParser = new ClientCertResponseParser(msg);
        try {
            responseParser.parse();
        } catch (SAXException e) {
            // On a parse failure the parser is dropped, so getCertificateString returns null
            // instead of partial fields.
            responseParser = null;
        }
    }
}
