package hub.client;

import a00.g_2;

/**
 * Holds the logging tag shared by the hub service client.
 */
public final class HubServiceClientLogTags
{
    @g_2
    public static final String TAG = "DefaultHubServiceClient";
}
