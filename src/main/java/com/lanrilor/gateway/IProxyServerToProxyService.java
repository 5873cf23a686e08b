package com.lanrilor.gateway;

/**
 * What the local proxy server reports back to the service that hosts it.
 */
public interface IProxyServerToProxyService {
    void reportError(int errorCode);
}
