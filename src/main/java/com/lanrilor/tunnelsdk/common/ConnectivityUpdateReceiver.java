/*
 * Watches connectivity broadcasts, compares the active network with the last one seen, and tells
 * the tunnel SDK when a network is gained, lost or swapped. onReceive calls isNetworkChanged,
 * which updates the stored state, type, extra info and SSID only when something differs. It then
 * maps the new state to one or two calls of processNetworkConnectivityChange. While the network is
 * down, a NetworkChangeCallback is registered with ConnectivityManager. That callback is removed
 * again once a broadcast reports CONNECTED or the receiver is unregistered. registerReceiver must
 * be called before any broadcast arrives, and unregisterReceiver undoes both registrations.
 */
package com.lanrilor.tunnelsdk.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import com.lanrilor.tunnelsdk.TunnelSdk;
import com.lanrilor.tunnelsdk.util.GeneralUtil;

import shared.common.tunnel.net.NetworkChangeCallback;
import app.util.Logger;
import com.lanrilor.tunnelsdk.util.NetworkUtil;

/**
 ** This is for changes in network connectivity. This will notify the connectivity state back to the tunnel.
**/
public class ConnectivityUpdateReceiver extends BroadcastReceiver
{
    /**
     * Both states start as UNKNOWN, so the first broadcast with any real state counts as a change;
     * previousState holds the state from before the last detected change.
     */
    private NetworkInfo.State previousState = NetworkInfo.State.UNKNOWN;
    private NetworkInfo.State currentState = NetworkInfo.State.UNKNOWN;

    private Context context = null;
    private String ssid = "";
    private String extraInfo = "";

    /**
     * TYPE_DUMMY means no active network, both here and in isNetworkChanged, so a lost network
     * compares equal to the initial type.
     */
    private int networkType = ConnectivityManager.TYPE_DUMMY;
    private boolean receiverRegistered = false;

    // Network callback
    private boolean networkCallbackRegistered = false;
    /**
     * Created once in the constructor, so register and unregister pass the same object to
     * ConnectivityManager.
     */
    private NetworkChangeCallback networkCallback = null;


    /**
     * Create the connectivity update receiver
     * @param context
     */
    public ConnectivityUpdateReceiver(Context context)
    {
        if (context == null)
        {
            throw new IllegalArgumentException("Context is null");
        }
        // Only the application context is kept, so the receiver never holds on to the caller's
        // activity or service context.
        this.context = context.getApplicationContext();
        this.networkCallback = new NetworkChangeCallback(this.context);
    }


    /**
     * Whether network really changed since last received callback.
     * @return
     */
    private boolean isNetworkChanged()
    {
        NetworkInfo networkInfo = NetworkUtil.getActiveNetworkInfo(context);
        Logger.debug("CUR: isNetworkChanged: Active Network Info: " + networkInfo);

        try
        {
            // These defaults describe having no active network: DISCONNECTED, with an empty SSID
            // and empty extra info. A null NetworkInfo is therefore compared as a disconnect.
            NetworkInfo.State currentState = NetworkInfo.State.DISCONNECTED;
            String ssid = "";
            String extraInfo = "";
            int networkType = ConnectivityManager.TYPE_DUMMY;

            if (networkInfo != null)
            {
                currentState = networkInfo.getState();

                ssid = NetworkUtil.getSsid(context);
                extraInfo = NetworkUtil.getExtraInfo(context);
                networkType = networkInfo.getType();
            }


            // The SSID only counts when on WiFi.
            boolean changed =
                    !(this.currentState == currentState && this.networkType == networkType &&
                            GeneralUtil.isEqual(this.extraInfo, extraInfo) &&
                            (ConnectivityManager.TYPE_WIFI != networkType ||
                            GeneralUtil.isEqual(this.ssid, ssid)));

            // Example: staying CONNECTED on WiFi while the SSID switches to another network makes
            // changed true. previousState and currentState then both become CONNECTED, which
            // onReceive reports as a disconnect followed by a connect. On cellular, a different
            // SSID alone is ignored.
            if (changed)
            {
                Logger.debug("CUR: isNetworkChanged: true");
                this.previousState = this.currentState;
                this.currentState = currentState;
                this.networkType = networkType;
                this.extraInfo = extraInfo;
                this.ssid = ssid;
                return true;
            }
            Logger.debug("CUR: isNetworkChanged: false");
            return false;
        } catch (NullPointerException e)
        {
            // A null pointer during the check counts as a change, but the stored fields are left
            // as they were, so onReceive decides using the earlier values.
            Logger.errorNoTagWithThrowable("CUR: Got null pointer exception while checking for network connectivity change. Exc: " + e, e);
            return true;
        }
    }


    /**
     * Process the network connectivity changes.
     * @param isNetworkActive
     */
    private synchronized void processNetworkConnectivityChange(final boolean isNetworkActive)
    {
        Logger.debug("CUR: processNetworkConnectivityChange, connected: " + isNetworkActive);
        // Each call runs under this object's lock, so calls from this receiver never reach
        // networkConnectivityChanged at the same time.
        TunnelSdk.getInstance().networkConnectivityChanged(isNetworkActive);
    }


    /**
     * Register for network callback.
     * @param context
     */
    private void registerNetworkCallback(Context context)
    {
        Logger.debug("CUR: registerNetworkCallback, isRegistered: " + networkCallbackRegistered);

        // The flag keeps the same callback object from being registered twice. It is set only
        // after registerNetworkCallback returns, so an exception there leaves it false.
        if (!networkCallbackRegistered)
        {
            ConnectivityManager connectivityManager = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkRequest.Builder networkRequestBuilder = new NetworkRequest.Builder();

            // Add the network transport types.
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            // A network with any of the cellular, WiFi or Ethernet transports that also has
            // internet capability matches this request.
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            networkRequestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
            networkRequestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

            NetworkRequest networkRequest = networkRequestBuilder.build();
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
            networkCallbackRegistered = true;
        }
    }


    /**
     * Unregister the network callback.
     * @param context
     */
    private void unregisterNetworkCallback(Context context)
    {
        Logger.debug("CUR: unregisterNetworkCallback, isRegistered: " + networkCallbackRegistered);

        // When the callback is not registered, nothing is passed to ConnectivityManager, so
        // repeated calls or calls made before any loss do nothing.
        if (networkCallbackRegistered)
        {
            ConnectivityManager connectivityManager = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE));
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallbackRegistered = false;
        }
    }


    /**
     * Register the broadcast receiver.
     */
    public void registerReceiver()
    {
        Logger.debug("CUR: Registering receiver. Current State: " + receiverRegistered);
        // Only CONNECTIVITY_ACTION is filtered, and the flag keeps this receiver from being
        // registered with the context twice.
        if (!receiverRegistered)
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(this, intentFilter);
            receiverRegistered = true;
        }
    }


    /**
     * Unregister the broadcast receiver
     */
    public void unregisterReceiver()
    {
        Logger.debug("CUR: Unregistering receiver. Current State: " + receiverRegistered);
        if (receiverRegistered)
        {
            // The flag is cleared before the context call. The network callback is removed
            // afterwards even if the receiver was never registered.
            receiverRegistered = false;
            context.unregisterReceiver(this);
        }
        unregisterNetworkCallback(context);
    }



    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Logger.debug("CUR::onReceive() IN " + action);
        // Broadcasts with no action are ignored completely and leave the stored state untouched.
        if (null != action)
        {
            if (isNetworkChanged())
            {
                // The order of checks matters. CONNECTED to CONNECTED is a network swap, and any
                // other state to CONNECTED is a fresh connection. A change into another state,
                // such as CONNECTING, is recorded but nothing is reported.
                if (NetworkInfo.State.CONNECTED == currentState && currentState == previousState)
                {
                    // Still connected but the network itself changed:
                    // report a disconnect followed by a connect.
                    processNetworkConnectivityChange(false);
                    processNetworkConnectivityChange(true);
                } else if (NetworkInfo.State.CONNECTED == currentState)
                {
                    // Network is not available previously and now it is there.
                    processNetworkConnectivityChange(true);
                    // Unregister the network callback once connected.
                    unregisterNetworkCallback(context);
                } else if (NetworkInfo.State.DISCONNECTED == currentState)
                {
                    // Network lost: register the network callback to get notified when it is back.
                    processNetworkConnectivityChange(false);
                    // The callback stays registered until the next transition from any other state
                    // to CONNECTED.
                    registerNetworkCallback(context);
                }
            } else
            {
                Logger.debug("CUR: Network didn't change");
            }
        }
    }
}
