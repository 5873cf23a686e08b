package com.lanrilor.gateway.enums;

/**
 * How the app's traffic is routed: not at all, through the MAG gateway, through the tunnel, through
 * a proxy with basic user name and password, or by a PAC v2 script.
 */
public enum ProxySetupType {
    NONE,
    MAG,
    TUNNEL,
    BASIC_USERNAME_PASSWORD,
    PACV2
}
