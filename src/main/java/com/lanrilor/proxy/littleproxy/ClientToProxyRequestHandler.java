/*
 * Rewrites client requests that carry the ".nonfqdn" marker, stripping the markers from the URI
 * and the Host header when NonFqdnUtil says this handling applies. Any other object passes through
 * untouched. handle returns null in every case, so LittleProxy always continues the request.
 */
package com.lanrilor.proxy.littleproxy;

import android.content.Context;

import app.util.Logger;
import app.util.UrlUtils;

import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.proxy.utils.NonFqdnUtil;

import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponse;

/**
 * Handles processing for requests coming from clients to the proxy.
 */
public class ClientToProxyRequestHandler {

    public static final String AUTHORIZATION_HEADER = "Authorization";
    public HttpObject httpObject;
    public Context context;
    public GatewayConfigManager configManager;

    public ClientToProxyRequestHandler(HttpObject httpObject, Context context, GatewayConfigManager configManager) {
        this.httpObject = httpObject;
        this.context = context;
        this.configManager = configManager;
    }

    public final void handleNonFqdnRequest(HttpRequest request) {
        Logger.debug("Proxy", "Handling Non-FQDN Request");

        request.setUri(UrlUtils.stripSuffixMarkers(request.getUri()));
        // Replace the Host header with the stripped host
        String host = UrlUtils.stripPrefixMarkers(request.headers().get("Host"));
        // Removing and then adding leaves exactly one Host header, holding the stripped host.
        request.headers().remove("Host");
        request.headers().add("Host", host);
    }

    public HttpResponse handle() {
        // Only request heads are examined; content chunks and other objects are ignored.
        if (httpObject instanceof HttpRequest) {
            HttpRequest httpRequest = (HttpRequest) httpObject;
            if (NonFqdnUtil.shouldHandleNonFqdnBug(context) && httpRequest.getUri().contains(".nonfqdn")) { // Marker is present, and operation is a request that we can handle.
                handleNonFqdnRequest(httpRequest);
            }
        }
        return null;
    }
}
