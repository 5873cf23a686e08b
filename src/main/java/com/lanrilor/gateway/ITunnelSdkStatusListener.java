package com.lanrilor.gateway;

/**
 * Told when the tunnel SDK setup has moved on (proxy started or setup failed), so that the setup
 * status can be read again.
 */
public interface ITunnelSdkStatusListener {
    void onComplete();
}
