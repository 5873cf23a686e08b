/*
 * Holds a single log tag constant and nothing else.
 */
package app.network;

import org.jetbrains.annotations.NotNull;

public final class NetworkRequestTags {
    @NotNull
    public static final String TAG = "NetworkRequestExt";
}
