/*
 * Reports whether the device has a connected network by asking ConnectivityManager for the active
 * network, finds a local IPv4 address by walking the network interfaces, and broadcasts the
 * connection state to receivers in this process. The broadcast carries the same answer
 * isNetworkConnected gives, under ACTION_NETWORK_STATE_CHANGED with the boolean extra
 * EXTRA_NETWORK_CONNECTED. No state is kept between calls, so each answer reflects the network at
 * the moment of the call.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's network state.
 */
public final class NetworkUtility {
    /**
     * Receivers registered with LocalBroadcastManager for this action get the intent built in
     * notifyNetworkStateChange.
     */
    public static final String ACTION_NETWORK_STATE_CHANGED = "com.lanrilor.sdk.network_state_changed";
    public static final String EXTRA_NETWORK_CONNECTED = "is_network_connected";
    public static final String TAG = "NetworkUtility";

    private NetworkUtility() {
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // A missing active network and one that is not yet connected both count as disconnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only the active network is checked, so a connected network of any other type gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The IPv4 address of the first interface that is up and not loopback, or null when there is
     * none.
     */
    public static String getCurrentIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an interface with only IPv6 addresses yields
                    // nothing and the search moves on to the next interface.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list the interfaces is logged and gives null, the same result as
            // finding no suitable address.
            Logger.errorWithThrowable(TAG, "Unable to read the network interfaces", e);
        }
        return null;
    }

    /** Tells the receivers in this process whether the device is now connected. */
    public static void notifyNetworkStateChange(Context context) {
        Intent intent = new Intent(ACTION_NETWORK_STATE_CHANGED);
        intent.putExtra(EXTRA_NETWORK_CONNECTED, isNetworkConnected(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
