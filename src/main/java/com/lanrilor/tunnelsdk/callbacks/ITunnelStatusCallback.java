package com.lanrilor.tunnelsdk.callbacks;

/**
 * Told each time the tunnel connection changes state.
 */
public interface ITunnelStatusCallback {
    void onStatusChanged(Status status);
}
