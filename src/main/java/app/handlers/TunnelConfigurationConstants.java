/*
 * Holds the log tag string for the tunnel configuration handler.
 */
package app.handlers;

import androidx.annotation.NonNull;

public final class TunnelConfigurationConstants {
    @NonNull
    public static final String TAG = "TunnelConfigurationHandler";
}
