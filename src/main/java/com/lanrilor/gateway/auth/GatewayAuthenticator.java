package com.lanrilor.gateway.auth;

import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.security.SecureRandom;

import app.util.Logger;

/**
 * This class acts as the proxy authenticator.
 * A token is generated using a secure random number generator and is used as password for calls to the local proxy.
 * The token gets re-generated after every 15 mins.
 *
 * This class is responsible for providing an authenticator to a network stack that connects to the local proxy.
 */
public final class GatewayAuthenticator {
    /**
     * 15 × 60 × 1000 = 900,000 ms.
     */
    public static final int TOKEN_LIFETIME_MS = 15 * 60 * 1000;
    public static final String AUTH_HEADER_BASIC = "Basic ";
    public static final String SDK_INTERNAL_CLIENT = "sdk_internal_client";
    public static final String AUTH_HEADER_TOKEN = SDK_INTERNAL_CLIENT + ":";
    public static final String LOCAL_PROXY_AUTH_REALM = "LocalProxyAuth";
    public static final String LOCAL_PROXY_HOST = "127.0.0.1";
    public static final String OKHTTP_PREEMPTIVE_SCHEME = "OkHttp-Preemptive";

    private static final SecureRandom SECURE_RANDOM = new SecureRandom();

    /**
     * Any value <= 0, including the initial 0, counts as expired in isTokenExpired.
     */
    public static int token;

    public static final GatewayAuthenticator INSTANCE = new GatewayAuthenticator();

    public static long tokenTimestamp = -1L;

    public static final Authenticator awAuthenticator = new Authenticator() {

        @Override
        public PasswordAuthentication getPasswordAuthentication() {
            Logger.info(GatewayAuthenticatorKt.LOG_TAG, "passwordAuthentication requestingPrompt = " + getRequestingPrompt()
                    + " requestingScheme= " + getRequestingScheme() + " requestorType= " + getRequestorType(), null);
            // Only the local proxy realm receives the token. Any other prompt gets an empty user
            // name and password.
            if (LOCAL_PROXY_AUTH_REALM.equals(getRequestingPrompt())) {
                Logger.info(GatewayAuthenticatorKt.LOG_TAG, "Authenticate Client", null);
                return new PasswordAuthentication(SDK_INTERNAL_CLIENT, INSTANCE.getAuthToken().toCharArray());
            } else {
                return new PasswordAuthentication("", "".toCharArray());
            }
        }
    };

    public static String authHeader = "";

    /**
     * Synchronized on INSTANCE so that the expiry check and the regeneration happen as one step.
     * nextInt(1000000000) gives a value from 0 to 999,999,999. A draw of 0 still counts as
     * expired, so the next call draws again.
     */
    public final synchronized String getAuthToken() {
        if (isTokenExpired()) {
            token = SECURE_RANDOM.nextInt(1000000000);
            tokenTimestamp = System.currentTimeMillis();
        }
        return String.valueOf(token);
    }

    public final boolean isTokenExpired() {
        // For example, a token set at time t is still valid at t + 900,000 ms and expired at t +
        // 900,001 ms.
        return token <= 0 || System.currentTimeMillis() - tokenTimestamp > TOKEN_LIFETIME_MS;
    }

    public final Authenticator getAwAuthenticator() {
        return awAuthenticator;
    }
}
