package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import sdk.config.CustomConfiguration;
import sdk.config.SettingsKeys;
import sdk.prefs.SdkContextHolder;

/**
 * Checks the current network against the console's network access policy (NetworkAccessV2):
 * with the policy off every network is allowed; with it on, Wi-Fi and cellular each need their
 * own permission, and Wi-Fi, when SSIDs are listed, one of those SSIDs.
 */
public class NetworkAccessValidator {

    public boolean isNetworkAccessAllowed(Context context) {
        CustomConfiguration config = SdkContextHolder.getContext().getSdkConfiguration();
        if (!config.getBoolean(SettingsKeys.NETWORK_ACCESS_V2, SettingsKeys.ENABLE_NETWORK_ACCESS)) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return config.getBoolean(SettingsKeys.NETWORK_ACCESS_V2, SettingsKeys.ALLOW_WIFI_CONNECTION)
                        && isAllowedSsid(context, config.getValue(SettingsKeys.NETWORK_ACCESS_V2, SettingsKeys.ALLOWED_SSIDS));
            case ConnectivityManager.TYPE_MOBILE:
                return config.getBoolean(SettingsKeys.NETWORK_ACCESS_V2, SettingsKeys.ALLOW_CELLULAR_CONNECTION);
            default:
                return true;
        }
    }

    /** An empty list allows every SSID; the list is comma separated. */
    private boolean isAllowedSsid(Context context, String allowedSsids) {
        if (TextUtils.isEmpty(allowedSsids)) {
            return true;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return false;
        }
        String ssid = wifiInfo.getSSID().replace("\"", "");
        for (String allowed : allowedSsids.split(",")) {
            if (ssid.equals(allowed.trim())) {
                return true;
            }
        }
        return false;
    }
}
