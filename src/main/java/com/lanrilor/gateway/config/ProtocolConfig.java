package com.lanrilor.gateway.config;

import com.lanrilor.gateway.enums.ProtocolScheme;

import app.util.UrlUtils;

/**
 * Generic configuration for a proxy that can be used for multiple protocols. Not all protocols are relevant
 * for every proxy type.
 */
public class ProtocolConfig {
    private static final String PROXY_PORT_SEPARATOR = ":";
    private ProtocolScheme mProxyScheme;
    private String mProxyHost;
    private int mProxyPort;

    public ProtocolConfig(ProtocolScheme scheme, String host, int port) {
        mProxyScheme = scheme;
        mProxyHost = host;
        mProxyPort = port;
    }

    public ProtocolScheme getProtocolScheme() {
        return mProxyScheme;
    }
    public String getProxyHost() {
        return mProxyHost;
    }
    public int getProxyPort() {
        return mProxyPort;
    }

    /**
     * Requires a non-empty host and a positive port.
     */
    public boolean isValid() {
        return UrlUtils.isNonEmpty(mProxyHost) && UrlUtils.isPositive(mProxyPort);
    }

    /**
     * Joins host and port without a scheme, for example host "gw" and port 443 give "gw:443".
     */
    public String stringify() {
        return mProxyHost + PROXY_PORT_SEPARATOR + mProxyPort;
    }
}
