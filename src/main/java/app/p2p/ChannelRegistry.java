package app.p2p;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Interface used to administer {@link P2PChannel}s
 */

public interface ChannelRegistry {
    void registerChannel(@NonNull String dataType, P2PChannel channel);

    void unregisterChannel(@NonNull String dataType);

    void ignoreChannel(String dataType);

    /**
     * Gets a channel for a data type
     * @param dataType Data type for which channel to be retrieved
     * @return Channel for the given data type, null if none found
     */
    @Nullable
    P2PChannel getChannel(@NonNull String dataType);

    /**
     * Checks if this registry is available
     * @return True if this registry is available
     */
    boolean isAvailable();
}
