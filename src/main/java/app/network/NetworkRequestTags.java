package app.network;

import a00.g_2;

/**
 * Holds only a fixed tag string; the class has no state.
 */
public final class NetworkRequestTags {
    @g_2
    public static final String TAG = "NetworkRequestExt";
}
