/*
 * Keeps channels in a synchronized map keyed by identifier. Registering an existing identifier
 * replaces its channel, and looking up an unknown one returns null. ignoreChannel does nothing,
 * and the registry always reports itself available.
 */
package app.p2p;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SynchronizedChannelRegistry implements ChannelRegistry {

    public final Map<String, P2PChannel> channels;

    public SynchronizedChannelRegistry() {
        // Each single put, get and remove is synchronized on the map.
        channels = Collections.synchronizedMap(new HashMap<>());
    }
    @Override
    public void registerChannel(@NonNull String channelIdentifier, P2PChannel channel) {
        channels.put(channelIdentifier, channel);
    }

    @Override
    public void unregisterChannel(@NonNull String channelIdentifier) {
        channels.remove(channelIdentifier);
    }

    @Override
    public void ignoreChannel(String channelIdentifier) {
        // no-op
    }

    @Override
    public P2PChannel getChannel(@NonNull String dataType) {
        return channels.get(dataType);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
