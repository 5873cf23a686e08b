/*
 * Adds a Proxy-Authorization header to outgoing requests whose host is a tunnelled domain, and
 * only while MAG is enabled in the GatewayConfigManager. handle() changes the request in place and
 * returns null on every path, so it never supplies a response of its own. The token comes from
 * SignerUtility. POST and PUT sign the request URI with a true flag. Other methods sign the Host
 * header, or the parsed host when that header is absent, with a false flag.
 */
package com.lanrilor.proxy.littleproxy;

import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.proxy.SignerUtility;

import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponse;
import app.util.Logger;

import app.util.UrlUtils;

/**
 * modifies the http request that will be sent out
 */
public class ProxyToServerRequestHandler {
    public HttpObject httpObject;
    public GatewayConfigManager configManager;

    public ProxyToServerRequestHandler(HttpObject httpObject, GatewayConfigManager configManager) {
        this.httpObject = httpObject;
        this.configManager = configManager;
    }

    public HttpResponse handle() {
        if(!configManager.isMAGEnabled())
            return null;
        if (httpObject instanceof HttpRequest) {
            HttpRequest httpRequest = (HttpRequest) httpObject;
            // The parsed host feeds the tunnel check and also serves as the fallback when the Host
            // header is missing.
            String host = HostAndPortUtil.parseHostAndPort(httpRequest);

            if (UrlUtils.isTunnelledDomain(host, configManager.getProxyConfig().getAppTunnelledDomains(), configManager.getProxyConfig().allowAllNonFqdnViaProxy())) {
                Logger.debug("Proxy", "adding Proxy Auth headers");
                if (httpRequest.getMethod() == HttpMethod.POST || httpRequest.getMethod() == HttpMethod.PUT) {
                    String authToken = SignerUtility.getInstance().getMagProxyAuthHeader(httpRequest.getUri(), true);
                    // add() rather than set(), so a request that already has this header ends up
                    // carrying two values.
                    httpRequest.headers().add("Proxy-Authorization", "Basic " + authToken);
                } else {
                    // extract Host header
                    String hostHeader = httpRequest.headers().get("Host");
                    if (hostHeader == null)
                        hostHeader = host;
                    String authToken = SignerUtility.getInstance().getMagProxyAuthHeader(hostHeader, false);
                    httpRequest.headers().add("Proxy-Authorization", "Basic " + authToken);
                }
            }

        }
        return null;
    }
}
