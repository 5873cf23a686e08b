/*
 * Extracts a request's target host and port, taking them from the request URI first and from the
 * Host header when the URI has none.
 */
package com.lanrilor.proxy.littleproxy;

import io.netty.handler.codec.http.HttpRequest;

import app.util.StringHelpers;

import org.littleshoot.proxy.impl.ProxyUtils;

public class HostAndPortUtil {

    public static String parseHost(HttpRequest httpRequest){
        String hostAndPort = parseHostAndPort(httpRequest);
        // The port is dropped, e.g. "mail.example:443" gives "mail.example"; a value without a
        // colon is returned as is.
        if (hostAndPort.contains(":")) {
            return StringHelpers.substringBefore(hostAndPort, ":");
        }
        return hostAndPort;
    }

    public static String parseHostAndPort(HttpRequest httpRequest){
        String hostAndPort = ProxyUtils.parseHostAndPort(httpRequest);

        if (hostAndPort == null || hostAndPort.isEmpty()) {
            // The host was not specified in the request-uri, so use the header
            hostAndPort = httpRequest.headers().get("Host");
        }

        return hostAndPort;
    }
}
