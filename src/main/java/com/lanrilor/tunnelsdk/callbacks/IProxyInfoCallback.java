package com.lanrilor.tunnelsdk.callbacks;

/**
 * Answers the tunnel's questions about proxies: credentials for a proxy that asks for them, and
 * the proxy details to use for a domain or IP address.
 */
public interface IProxyInfoCallback {
    void credentialsForProxy(String domainName, String username, int port);

    String proxyDetailsForDomainOrIP(String dns);
}
