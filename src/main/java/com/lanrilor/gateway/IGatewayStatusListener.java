package com.lanrilor.gateway;

/**
 * Hears the gateway's state changes (GatewayStatusCodes) and its error codes.
 */
public interface IGatewayStatusListener {
    void onStatusChange(int state);

    void onError(int errorId);
}
