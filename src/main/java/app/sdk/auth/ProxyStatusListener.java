package app.sdk.auth;

public interface ProxyStatusListener {
    /**
     * Notifies the current status of the proxy check.
     */
    void proxyStatusUpdated(int status);

}
