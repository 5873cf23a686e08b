package com.lanrilor.gateway;

/**
 * Receives the local proxy service's replies: start and stop completion, state changes, statuses
 * and errors.
 */
public interface IGatewayClient {
    void onProxyStartComplete();

    void onProxyStateChanged(int stateId);

    void onProxyStopComplete();

    void reportError(int errorCode, String errorMessage);

    void reportStatus(int statusCode);
}
