/*
 * Holds the log tag string for the device log fetch handler.
 */
package app.handlers;

import org.jetbrains.annotations.NotNull;

public final class FetchDeviceLogTags {
    
    @NotNull
    public static final String TAG = "FetchDeviceLogHandler";
}
