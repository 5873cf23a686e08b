/*
 * Chain step that turns a scanned QR string into a server URL and group id. parseServerDetails
 * pulls both, plus an optional username kept in a field, from the query parameters. handle writes
 * them into the model and continues through onSuccess. A parse failure becomes an
 * SDK_CONTEXT_VALIDATE_QR_CODE_FAILED error sent to the outer callback.
 */
package app.discovery;

import android.text.TextUtils;

import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.handlers.SdkBaseHandler;
import app.util.Logger;
import app.util.UriQueryParser;

import android.util.Pair;

public class QrCodeDetailsHandler extends SdkBaseHandler implements SDKContextListeners.Callback {


    public String scanResult;
    /**
     * Kept as a field so handle can read it after parsing. It is set only when a Username
     * parameter appears and is never cleared here.
     */
    public String username = null;
    public SDKContextListeners.Callback callback;
    public  SDKDataModel dataModel;

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";
    public static final String TAG = "GetSrvDetailsFromQrHandler";
    public static final String KEY_SERVER_URL = "ServerURL";
    public static final String KEY_ACTIVATION_CODE = "ActivationCode";
    public static final String KEY_USERNAME = "Username";
    public static final String KEY_GROUP_ID = "gid";
    public static final String ENROLL_PATH = "enroll?";
    public static final String AWAGENT = "awagent";
    public static final String AWAGENT_COM_PATH = "awagent.com?";
    public static final String ENROLL_SCHEME_URL = "lanrilor://" + ENROLL_PATH;
    public static final String AGENT_SCHEME_URL = "lanrilor://" + AWAGENT_COM_PATH;

    public QrCodeDetailsHandler(SDKContextListeners.Callback callback, String scanResult) {
        this.callback = callback;
        this.scanResult = scanResult;
    }

    /**
     * Returns (server, group id) or null. Null comes back when the string has no query parameters,
     * when it starts with none of the accepted prefixes, or when either value is still empty after
     * all parameters are read.
     */
    public final Pair<String, String> parseServerDetails(String url) {
        List<Pair<String, String>> parameters = UriQueryParser.parse(url);
        if(parameters.isEmpty()) {
            Logger.debug(TAG, "Invalid URL.");
            return null;
        }
        String serverUrl = null;
        String groupId = null;
        // For http and https the text after "//" up to the next "/" becomes the server, and a
        // later ServerURL parameter overrides it. The non-greedy pattern needs a slash after the
        // host, so without one serverUrl stays null unless ServerURL is given.
        if (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX)) {
            final Pattern pattern = Pattern.compile("//(.*?)/");
            final Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                serverUrl = matcher.group(1);
            }
        } else if (url.startsWith(ENROLL_SCHEME_URL) || url.startsWith(AGENT_SCHEME_URL)
                || url.startsWith(ENROLL_PATH) || url.startsWith(AWAGENT) || url.startsWith(AWAGENT_COM_PATH)) {

        } else {
            // Any other prefix is rejected, even when the query carries both keys.
            Logger.debug(TAG, "Invalid URL.");
            return null;
        }

        // Keys match case-insensitively, except Username, which must match exactly. A repeated key
        // keeps its last value. ActivationCode and gid both set the group id, so whichever appears
        // later wins.
        for (Pair<String, String> keyValuePair : parameters) {
            if (KEY_SERVER_URL.equalsIgnoreCase(keyValuePair.first)) {
                serverUrl = keyValuePair.second;
                Logger.debug(TAG, "SERVER_URL is: " + serverUrl);
            }

            if (KEY_ACTIVATION_CODE.equalsIgnoreCase(keyValuePair.first)) {
                groupId = keyValuePair.second;
                Logger.debug(TAG, "Group id is: " + groupId);
            }

            if (KEY_GROUP_ID.equalsIgnoreCase(keyValuePair.first)) {
                groupId = keyValuePair.second;
                Logger.debug(TAG, "Group id is: " + groupId);
            }

            if (KEY_USERNAME.equals(keyValuePair.first)) {
                username = keyValuePair.second;
                Logger.debug(TAG, "Username is: " + username);
            }
        }

        // TextUtils.isEmpty treats null and an empty string alike, so a parameter that is present
        // but empty also fails.
        if (!TextUtils.isEmpty(serverUrl) && !TextUtils.isEmpty(groupId)) {
            return new Pair<String, String>(serverUrl, groupId);
        } else {
            Logger.debug(TAG, "Invalid URL.");
            return null;
        }
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        this.dataModel = dataModel;
        // Parsing runs synchronously. The model is stored first because onSuccess forwards the
        // stored field.
        Pair<String, String> serverDetails = parseServerDetails(scanResult);
        if (serverDetails == null) {
            onFailed(new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_VALIDATE_QR_CODE_FAILED));
        } else {
            dataModel.setServerConfig(serverDetails.first, serverDetails.second);
            // Saved only as the pending username. ServerDetailsValidationHandler turns it into the
            // user name once validation passes.
            if (!TextUtils.isEmpty(username)) {
                dataModel.setPendingUsername(username);
            }

            // Called directly with request code 1 and no data, so success logs and continues the
            // chain the same way the asynchronous handlers do.
            onSuccess(1, null);
        }
    }

    @Override
    public void onFailed(LanriLorSDKException e) {
        callback.onFailed(e);
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        Logger.verbose(TAG, "SITHserver details fetched from QR code");
        handleNextHandler(dataModel);
    }
}
