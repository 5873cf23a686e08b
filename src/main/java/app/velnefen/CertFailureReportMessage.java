package app.velnefen;

import com.lanrilor.solleno.TrustType;
import com.lanrilor.net.HttpPostMessage;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ConnectionUrl;
import app.util.Logger;

/**
 * Message class for sending certificate pinning failure events to a server.
 */
public class CertFailureReportMessage extends HttpPostMessage {
    public static final String HEADER_DEVICE_TYPE = "deviceType";
    public static final String HEADER_DEVICE_UID = "aw-device-uid";
    public static final String REPORT_ENDPOINT_PATH = "/DeviceServices/CertificatePinningReportingEndpoint?url=%s";

    public static final String TAG = "CertFailureRptMsg";

    public String serverUrl;
    public final String hostname;
    public final String deviceUid;

    /**
     * Creates a instance of {@code CertFailureReportMessage} using the specified parameters.
     *
     * @param serverUrl      reporting server on which to report failures
     * @param hostname       recorded host name for a failed pinning attempt
     * @param deviceUid      this device's UID
     */
    public CertFailureReportMessage(final String serverUrl, final String hostname, final String deviceUid) {
        super("");
        this.serverUrl = serverUrl;
        this.hostname = hostname;
        this.deviceUid = deviceUid;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public Map<String, String> getCustomHttpHeaders() {
        final Map<String, String> headers = new HashMap<>();
        headers.put(HEADER_DEVICE_TYPE, "5");
        headers.put(HEADER_DEVICE_UID, deviceUid);
        return headers;
    }

    @Override
    public byte[] getPostData() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hostname", hostname);
        } catch (JSONException e) {
            throw new IllegalArgumentException("could not create json object for post data", e);
        }
        return jsonObject.toString().getBytes();
    }

    @Override
    public ConnectionUrl getServerAddress() {
        if (!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")) {
            serverUrl = "https://" + serverUrl;
        }
        final ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(serverUrl, false);
        connectionUrl.setPath(String.format(REPORT_ENDPOINT_PATH, hostname));
        return connectionUrl;
    }

    @Override
    public TrustType getTrustType() {
        return TrustType.DEFAULT;
    }

    /**
     * Sends this message to the server at the configured endpoint.
     */
    @Override
    public void send() throws MalformedURLException {
        Logger.infoWithArg(TAG, "sending certificate pinning error to %s", serverUrl);
        super.send();
    }
}
