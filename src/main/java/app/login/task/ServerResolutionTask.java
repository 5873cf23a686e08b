package app.login.task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lanrilor.core.task.TaskResult;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.support.AppResources;
import app.task2.BaseTask;
import app.util.Logger;
import app.util.NetworkUtility;

/**
 * Task to resolve the server url considering the http, https, port number etc
 */
public class ServerResolutionTask extends BaseTask {

    /**
     * Kept as a field so each loop pass can disconnect the previous connection and the finally
     * block can close the last one.
     */
    public HttpURLConnection connection;
    public static final String TAG = "ServerResolutionTask";
    public String url;
    public Context context;
    public String userAgent;

    public static final String HTTPS_PREFIX = "https://";
    public static final String HTTP_PREFIX = "http://";
    public static final String LOCATION_HEADER = "Location";
    public static final String USER_AGENT_HEADER = "User-Agent";
    public static final String FOUND_MESSAGE = "Found";

    public ServerResolutionTask(Context context, String serverURL) {
        super(context);
        this.url = resolveUrl(serverURL);
        this.context = context;
        // An empty agent means no User-Agent header is set.
        this.userAgent = "";
    }

    public ServerResolutionTask(Context context, String serverURL, String userAgent) {
        super(context);
        this.url = resolveUrl(serverURL);
        this.context = context;
        this.userAgent = userAgent;
    }


    @Override
    public String getAction() {
        return "com.lanrilor.core.login.ACTION_RESOLVE_SERVER";
    }

    public int getConnectTimeout() {
        return 60000;
    }

    public int getReadTimeout() {
        return 60000;
    }

    public String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Empty or null input yields an empty string; new URL in execute then throws, and the
            // task reports failure with an empty payload.
            return "";
        }
        // Adding HTTPS to the beginning of the URL in cases where the user didn't specify the scheme.
        url = url.toLowerCase().trim();
        if (!url.startsWith(HTTPS_PREFIX)
                && !url.startsWith(HTTP_PREFIX)) {
            url = HTTPS_PREFIX + url;
        }
        Uri uri = Uri.parse(url);

        String server = uri.getHost();
        // getPort returns -1 when the URL has no explicit port, which the check below skips.
        int port = uri.getPort();

        // Adding port number to the host from the web URL
        if ((port > 0) && (port != 443) && (port != 80)) {
            server += ":" + port;
        }

        // Getting the address from the host
        return HTTPS_PREFIX + server;
    }

    @Override
    public TaskResult execute() {
        Logger.debug(TAG, "Executing ServerResolution Task");
        if (NetworkUtility.isNetworkConnected(context)) {
            boolean success = false;
            try {
                // The loop ends on 200, on a 302 whose message is Found, on a redirect to a
                // non-https location, on any other status, or on an exception; https redirects
                // keep it going.
                while (true) {
                    URL re = new URL(url);
                    if (connection != null) { 
                        connection.disconnect();
                    }
                    connection = (HttpURLConnection) re.openConnection();
                    connection.setReadTimeout(getReadTimeout());
                    connection.setConnectTimeout(getConnectTimeout());

                    if (!TextUtils.isEmpty(userAgent)) {
                        connection.setRequestProperty(USER_AGENT_HEADER, userAgent);
                    }

                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        success = true;
                        // On 200 only the authority of the final URL is kept, for example
                        // host:8443, which resolveUrl later prefixes with https.
                        url = connection.getURL().getAuthority();
                        break;
                    } else if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                        // A 302 whose status message is not Found keeps looping with the Location
                        // value, like a 301.
                        url = connection.getHeaderField(LOCATION_HEADER);
                        if (connection.getResponseMessage().equalsIgnoreCase(FOUND_MESSAGE)) {
                            success = true;
                            break;
                        }
                    } else if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) {
                        url = connection.getHeaderField(LOCATION_HEADER);
                    } else {
                        break;
                    }
                    // An https redirect is followed; otherwise the original host is used over https
                    if (!url.toLowerCase().trim().startsWith(HTTPS_PREFIX)) {
                        url = HTTPS_PREFIX + re.getHost();
                        url = re.getPort() > 0 ? url + ":" + re.getPort() : url;
                        success = true;
                        break;
                    }
                }
            } catch (IOException e) {
                Logger.errorNoTag(e.getMessage());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            result.setSuccess(success ? true : false);
            result.setStatus(success ? 41 : 42);
            result.setPayload(resolveUrl(url));
            Logger.debug(TAG, "ServerResolution Task Completed");
        } else {
            Logger.debug(TAG, "No internet connectivity");
            result.setSuccess(false);
            result.setPayload(context.getString(AppResources.StringRes.awsdk_no_internet_connection));
            result.setStatus(1);
        }
        return result;
    }

}
