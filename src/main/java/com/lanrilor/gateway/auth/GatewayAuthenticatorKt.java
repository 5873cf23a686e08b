/*
 * Holds the log tag that GatewayAuthenticator uses for its log lines.
 */
package com.lanrilor.gateway.auth;

public final class GatewayAuthenticatorKt {
    public static final String LOG_TAG = "GatewayAuthenticator";
}
