/*
 * Holds the numeric codes for gateway states and errors. GatewayManager sends STATE_STARTED and
 * STATE_STOPPED to listeners through onStatusChange, and the tunnel codes 500 and 501 through
 * onError.
 */
package com.lanrilor.gateway;

public class GatewayStatusCodes {
    /**
     * The states 1 to 4 do not overlap the error codes, which begin at 100.
     */
    public static final int STATE_ESTABLISHING_CONNECTION = 1;
    public static final int STATE_CONFIGURING = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_STOPPED = 4;

    /**
     * UNKNOWN has the same value as MAG_ERROR_CODE_START, so a range check from 100 to 199
     * includes it.
     */
    public static final int UNKNOWN = 100;
    public static final int MAG_ERROR_CODE_START = 100;
    public static final int MAG_ERROR_CODE_END = 199;
    public static final int MISSING_HEADER = 101;
    public static final int WRONG_ENCODING = 102;
    public static final int ID_NOT_FOUND = 103;
    public static final int WRONG_ALG = 104;
    public static final int EMPTY_CERT_CHAIN = 105;
    public static final int SINGLE_SIGNER = 106;
    public static final int SINGLE_SIGNER_CERT = 107;
    public static final int INVALID_SIGN = 108;
    public static final int UNTRUSTED_ISSUER = 109;
    public static final int MISSING_SIGN_TIME = 110;
    public static final int POTENTIAL_REPLAY = 111;
    public static final int FORBIDDEN_METHOD = 112;
    public static final int DATA_UNAVAILABLE = 113;
    public static final int INVALID_THUMBPRINT = 114;
    public static final int NOT_COMPLIANT = 115;
    public static final int NOT_MANAGED = 116;
    public static final int INVALID_CERT = 117;
    public static final int SSL_CERT_NOT_TRUSTED = 119;
    /**
     * 300 to 399 is the range for failures to start the local proxy.
     */
    public static final int START_PROXY_ERROR_START = 300;
    public static final int LOCAL_PORT_UNAVAILABLE = 301;
    public static final int UNABLE_TO_START_LOCAL_PROXY_SERVICE = 302;
    public static final int START_PROXY_ERROR_END = 399;
    /**
     * A header name string, not a numeric code.
     */
    public static final String MAG_ERROR_CODE_HEADER = "aw-error-code";
    public static final int START_TUNNEL_SERVER_ERROR = 500;
    public static final int TUNNEL_DISCONNECTED = 501;
}
