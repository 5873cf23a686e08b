package app.util;

import app.network.ConnectionUrl;

import sdk.prefs.SdkContextHolder;

/**
 * Builds the connection to the console the device is enrolled with, from the host stored in the
 * SDK's secure preferences.
 */
public class ServerConnectionBuilder {

    public ConnectionUrl buildHttpServerConnection() {
        String host = SdkContextHolder.getContext().getSecurePreferences().getString("host", "");
        return ConnectionUrl.fromConnectionString(host, true);
    }
}
