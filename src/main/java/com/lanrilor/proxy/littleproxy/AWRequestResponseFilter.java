/*
 * Supplies LittleProxy with per-request filters. Each filter passes every HTTP object to a fresh
 * handler for its stage: client to proxy, proxy to server, server to proxy, or proxy to client. It
 * also sets how many response bytes LittleProxy may buffer, raising the limit only for MAG setups
 * that need non-FQDN handling.
 */
package com.lanrilor.proxy.littleproxy;

import android.content.Context;

import app.util.Logger;
import app.util.UrlUtils;

import com.lanrilor.gateway.IProxyServerToProxyService;
import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.proxy.utils.NonFqdnUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpRequest;
import io.netty.handler.codec.http.HttpResponse;

import org.littleshoot.proxy.HttpFilters;
import org.littleshoot.proxy.HttpFiltersAdapter;
import org.littleshoot.proxy.HttpFiltersSourceAdapter;

/**
 * Filter source that allows us to intercept and manipulate requests and responses.
 */
public class AWRequestResponseFilter extends HttpFiltersSourceAdapter {
    public Context context;
    public GatewayConfigManager configManager;
    public IProxyServerToProxyService proxyService;
    /**
     * 25 × 1024 × 1024 = 26,214,400 bytes, i.e. 25 MiB.
     */
    public static final int MAX_RESPONSE_BUFFER_SIZE_BYTES = 25 * 1024 * 1024;

    public AWRequestResponseFilter(Context context, GatewayConfigManager configManager, IProxyServerToProxyService proxyService) {
        this.context = context;
        this.configManager = configManager;
        this.proxyService = proxyService;
    }

    @Override
    public int getMaximumResponseBufferSizeInBytes() {
        // LittleProxy 1.1.2 asks once per server connection, without the request; an unknown host
        // is treated like a host without a domain.
        return getMaximumResponseBufferSizeInBytes(null);
    }

    /**
     * Non-MAG setups keep the adapter's default. With MAG, the large buffer applies only when
     * NonFqdnUtil says the handling is needed and the request is either unknown (null) or targets
     * a host without a domain.
     */
    public int getMaximumResponseBufferSizeInBytes(HttpRequest originalRequest) {
        if (configManager.getAppTunnelType() != ProxySetupType.MAG) {
            return super.getMaximumResponseBufferSizeInBytes();
        }
        if ((originalRequest == null || UrlUtils.isHostWithoutDomain(HostAndPortUtil.parseHostAndPort(originalRequest))) && NonFqdnUtil.shouldHandleNonFqdnBug(context)) {
            return MAX_RESPONSE_BUFFER_SIZE_BYTES;
        }
        return super.getMaximumResponseBufferSizeInBytes();
    }

    @Override
    public HttpFilters filterRequest(final HttpRequest originalRequest, ChannelHandlerContext ctx) {
        // A new adapter is created per request and captures originalRequest, so every handler for
        // that exchange sees the request that started it.
        return new HttpFiltersAdapter(originalRequest, ctx) {
            @Override
            public HttpObject proxyToClientResponse(HttpObject httpObject) {
                Logger.debug("Proxy", "in proxyToClientResponse");
                // Whatever the handler returns replaces the object passed on to the client.
                return new ProxyToClientResponseHandler(httpObject, context, originalRequest).handle();
            }

            @Override
            public HttpObject serverToProxyResponse(HttpObject httpObject) {
                Logger.debug("Proxy", "in serverToProxyResponse");
                return new ServerToProxyResponseHandler(httpObject, context, configManager, proxyService).handle();
            }

            @Override
            public HttpResponse clientToProxyRequest(HttpObject httpObject) {
                Logger.debug("Proxy", "in clientToProxyRequest");
                // A null return lets the request continue; a non-null response is sent back to the
                // client, and the request goes no further.
                return new ClientToProxyRequestHandler(httpObject, context, configManager).handle();
            }

            @Override
            public HttpResponse proxyToServerRequest(HttpObject httpObject) {
                Logger.debug("Proxy", "in proxyToServerRequest");
                return new ProxyToServerRequestHandler(httpObject, configManager).handle();
            }
        };
    }

}
