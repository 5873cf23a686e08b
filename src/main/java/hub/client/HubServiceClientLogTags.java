/*
 * Holds the log tag shared by the hub service client code.
 */
package hub.client;

import org.jetbrains.annotations.NotNull;

public final class HubServiceClientLogTags
{
    @NotNull
    public static final String TAG = "DefaultHubServiceClient";
}
