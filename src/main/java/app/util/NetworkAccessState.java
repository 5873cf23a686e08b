/*
 * Caches whether network access is allowed and announces changes within the process.
 * updateNetworkAccess asks NetworkAccessValidator, and when its answer differs from the stored
 * flag, it stores the new value and sends a local broadcast carrying it as a boolean extra. The
 * flag starts false, so a first check that returns false sends nothing.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NetworkAccessState {
    public static final String ACTION_NETWORK_ACCESS_VALIDITY_CHANGED = "com.lanrilor.sdk.network_access_validity_changed";
    public static final String EXTRA_NETWORK_ACCESS_VALID = "is_network_access_valid";

    public static boolean networkAccessValid = false;

    public static boolean isNetworkAccessValid() {
        return networkAccessValid;
    }

    public static void broadcastNetworkAccess(Context context) {
        Intent intent = new Intent(ACTION_NETWORK_ACCESS_VALIDITY_CHANGED);
        intent.putExtra(EXTRA_NETWORK_ACCESS_VALID, networkAccessValid);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void updateNetworkAccess(Context context) {
        boolean isNetworkAccessAllowed = new NetworkAccessValidator().isNetworkAccessAllowed(context);

        // Only store and broadcast when the validity has changed
        if (isNetworkAccessAllowed == networkAccessValid) {
            return;
        }

        networkAccessValid = isNetworkAccessAllowed;
        broadcastNetworkAccess(context);
    }
}
