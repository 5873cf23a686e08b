/*
 * Runs on a background thread to find a usable server for one address and reports the outcome as a
 * broadcast limited to this app's package. It first runs a server resolution task for the address;
 * on success the task's payload is taken as the server URL, and on a failure with status 42 the
 * task instead sends a plain GET to the address forced to https. Both collaborators are created
 * lazily from the constructor arguments unless injected through the test constructor. The
 * broadcast carries a success flag plus host, scheme and port.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.login.task.ServerResolutionTask;
import app.network.ConnectionUrl;

import com.lanrilor.core.task.TaskResult;
import com.lanrilor.net.HttpGetMessage;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ConnectionTestTask extends AsyncTask<String, Void, Void> {

    public static final String TAG = "LanriLorResolutionTask";

    public final Context context;

    public ConnectionTestTask(Context context){
        // Delegates with DEFAULT_USER_AGENT, so every request this task makes carries that user
        // agent unless the two-argument form is used.
        this(context,DEFAULT_USER_AGENT);
    }
    public ConnectionTestTask(final Context context, final String userAgent){
        this.context = context;
        this.userAgent = userAgent;
    }
    public ServerResolutionTask resolutionTask;
    public final String userAgent;
    public HttpGetMessage reachMessage;

    public static final String ACTION_CONNECTION_TEST_COMPLETE = "com.lanrilor.intent.action.CONNECTION_TEST_COMPLETE";
    public static final String EXTRA_SUCCEEDED = "succeeded";
    public static final String EXTRA_HOST = "host";
    public static final String EXTRA_SCHEME = "scheme";
    public static final String EXTRA_PORT = "port";
    public static final String DEFAULT_USER_AGENT = "Examplecorp Android Agent";

    @androidx.annotation.VisibleForTesting(otherwise = androidx.annotation.VisibleForTesting.NONE)
    public ConnectionTestTask(Context context, String userAgent, ServerResolutionTask resolutionTask, HttpGetMessage reachMessage) {
        this.context = context;
        this.userAgent = userAgent;
        this.resolutionTask = resolutionTask;
        this.reachMessage = reachMessage;
    }

    @Override
    public Void doInBackground(String... params) {
        if (params == null || params.length == 0) {
            throw new NullPointerException("Must pass at least one URI string.");
        }
        String url = "";
        URL serverUrl = null;
        try {
            // Only the first argument is used, both for the resolution task and for the fallback
            // reach attempt; any extra arguments are ignored.
            ensureResolutionTask(params[0]);
            TaskResult result = resolutionTask.execute();
            if (result.isSuccess()) {
                url = result.getPayload().toString();
                if (!"".equalsIgnoreCase(url)) {
                    serverUrl = new URL(url);
                    // The rebuilt string keeps only scheme and host, but the extras below read
                    // serverUrl itself, so a payload with explicit port 8443 still reports
                    // EXTRA_PORT 8443.
                    url = String.format("%s://%s/", serverUrl.getProtocol(), serverUrl.getHost());
                }
            } else if (result.getStatus() == 42) {
                url = tryReachServer(params[0]);
                if (!"".equalsIgnoreCase(url)) {
                    serverUrl = new URL(url);
                    url = String.format("%s://%s/", serverUrl.getProtocol(), serverUrl.getHost());
                }
            }
        } catch (Exception e) {
            // Any failure, including a malformed URL from either branch, is logged and the
            // broadcast is still sent with serverUrl still null, so it reports failure.
            Logger.errorWithThrowable(TAG, "Connection to server fails : ", e);
        }

        Intent intent = new Intent(ACTION_CONNECTION_TEST_COMPLETE);
        intent.setPackage(context.getPackageName());
        if (TextUtils.isEmpty(url) || serverUrl == null) {
            intent.putExtra(EXTRA_SUCCEEDED, false);
        } else {
            intent.putExtra(EXTRA_SUCCEEDED, true);
            intent.putExtra(EXTRA_HOST, serverUrl.getHost());
            intent.putExtra(EXTRA_SCHEME, serverUrl.getProtocol());
            // URL.getPort returns -1 when the URL names no explicit port.
            intent.putExtra(EXTRA_PORT, serverUrl.getPort());
        }
        context.sendBroadcast(intent);

        return null;
    }

    @androidx.annotation.NonNull
    public final String normalizeUrl(String serverUrl) {
        String serverAddress = serverUrl.toLowerCase().trim();
        if (serverAddress.startsWith("http://")) {
            serverAddress = "https://" + serverUrl.trim().substring("http://".length());
        } else if (!serverAddress.startsWith("https")) {
            serverAddress = "https://" + serverUrl.trim();
        }
        return serverAddress;
    }

    /**
     * Builds the message only once; if one already exists, including one injected for tests, the
     * given address is ignored.
     */
    public final void ensureReachMessage(final String serverAddress) {
        if (reachMessage == null) {
            reachMessage = new HttpGetMessage(userAgent) {
                @Override
                public ConnectionUrl getServerAddress() {
                    return ConnectionUrl.fromConnectionString(serverAddress, false);
                }
            };
        }
    }

    public final void ensureResolutionTask(String url) {
        if (resolutionTask == null) {
            resolutionTask = new ServerResolutionTask(context, url, userAgent);
        }
    }

    /**
     * Returns the normalized address only when the GET answers HTTP 200, otherwise an empty
     * string; only MalformedURLException is caught here, so any other exception from send
     * propagates to the catch in doInBackground.
     */
    public final String tryReachServer(final String address) {
        String tryReachMessageUrl = normalizeUrl(address);
        ensureReachMessage(tryReachMessageUrl);
        try {
            Logger.debug(TAG, "tryReachMessage ");
            reachMessage.send();
            if (HttpURLConnection.HTTP_OK == reachMessage.getResponseStatusCode()) {
                return tryReachMessageUrl;
            }
        } catch (MalformedURLException e) {
            Logger.errorWithThrowable(TAG, "tryReachMessage MalformedURLException ", e);
        }
        return "";
    }

}
