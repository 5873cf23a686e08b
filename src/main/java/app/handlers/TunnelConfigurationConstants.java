package app.handlers;

import nullness.NonNull;

public final class TunnelConfigurationConstants {
    @NonNull
    public static final String TAG = "TunnelConfigurationHandler";
}
