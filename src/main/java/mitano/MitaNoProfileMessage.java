/*
 * Builds the HMAC-signed GET request for the MitaNo profile and parses its reply. The constructor
 * builds the HMAC header from the key, package name and device id. getServerAddress combines the
 * given server URL with a fixed path. onResponse sets success and profileArray, which callers read
 * after send returns.
 */
package mitano;

import android.text.TextUtils;

import app.network.ConnectionUrl;
import app.util.Logger;

import com.lanrilor.net.HMACHeader;
import com.lanrilor.net.HttpGetMessage;

import java.net.HttpURLConnection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Message to fetch MitaNo profile from server.
 */
public class MitaNoProfileMessage extends HttpGetMessage {
    public final String tag = "MitaNoProfileMessage";
    public static final String PATH = "/deviceservices/awmdmsdk/v3/appcatalog/webapplication";
    public boolean success = false;
    public String serverHost;
    public JSONArray profileArray;

    public MitaNoProfileMessage(String userAgent, String packageName, String serverUrl, String deviceId, byte[] HMACKey) {
        super(userAgent);
        this.serverHost = serverUrl;
        HMACHeader header = new HMACHeader(HMACKey, packageName, deviceId);

        setHMACHeader(header);
    }

    public JSONArray getProfileArray() {
        return profileArray;
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public ConnectionUrl getServerAddress() {
        ConnectionUrl connectionUrl = ConnectionUrl.fromConnectionString(serverHost, true);
        connectionUrl.setPath(PATH);
        return connectionUrl;
    }

    @Override
    public void onResponse(byte[] responseBytes) {
        JSONArray json = null;
        if (responseBytes == null) {
            Logger.errorNoTag("Webcliprofile - Null response.");
            success = false;
            return;
        }

        // Any status other than 200 fails even when there is a body, and profileArray keeps
        // whatever it held before.
        if (getResponseStatusCode() != HttpURLConnection.HTTP_OK) {
            success = false;
            return;
        }

        // Decoded with the platform default charset.
        String responseString = new String(responseBytes);
        Logger.debug(tag, "Webcliprofile message response :" + responseString);

        try {
            // An empty body succeeds with a null profileArray; non-empty text that is not a JSON
            // array fails through JSONException.
            if (!(TextUtils.isEmpty(responseString))) {
                json = new JSONArray(responseString);
            }
            profileArray = json;
            success = true;
        } catch (JSONException jsonException) {
            Logger.errorNoTagWithThrowable("Webcliprofile - JSON exception.", jsonException);
            success = false;
        }
    }

    public boolean isSuccess() {
        return success;
    }
}
