package beacon;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.beacon.BeaconSession;

import java.util.Map;

/**
 * ********************************************************
 * Beacon provider
 * <p>
 * An interface to provide beacon creation, customizing and callbacks.
 */
public interface BeaconProvider {

    /**
     * Get a beacon implementation and add static beacon fields.
     *
     * @param beaconTokens a {@link Map} of static beacon fields. Can be null.
     * @return a fully populated beacon, ready for sending
     */
    @NonNull
    BaseBeacon createBeacon(@Nullable Map<String, String> beaconTokens);

    /**
     * Get a {@link BeaconSession} implementation to customize beacon callbacks.
     *
     * @return an implementation of {@link BeaconSession}
     */
    @NonNull
    BeaconSession getBeaconCallback();
}
