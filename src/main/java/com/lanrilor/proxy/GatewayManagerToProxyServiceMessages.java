package com.lanrilor.proxy;

/**
 * Names of the message codes passed between the gateway manager and the local proxy service, for
 * the log: requests 0 (start), 2 (stop), 4 (pause) and 5 (asynchronous start), and the replies 1,
 * 3, 6 and 7. Any other code is an error code and is named by its number.
 */
public final class GatewayManagerToProxyServiceMessages {

    private GatewayManagerToProxyServiceMessages() {
    }

    public static String getMessageString(int what) {
        switch (what) {
            case 0:
                return "START_PROXY";
            case 1:
                return "START_PROXY_COMPLETE";
            case 2:
                return "STOP_PROXY";
            case 3:
                return "STOP_PROXY_COMPLETE";
            case 4:
                return "PAUSE_PROXY";
            case 5:
                return "START_PROXY_ASYNC";
            case 6:
                return "PAUSE_PROXY_COMPLETE";
            case 7:
                return "START_PROXY_ASYNC_COMPLETE";
            default:
                return "ERROR_" + what;
        }
    }
}
