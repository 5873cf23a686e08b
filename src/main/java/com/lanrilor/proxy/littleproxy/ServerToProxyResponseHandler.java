/*
 * Looks for an aw-error-code header on responses from the server and reports its value to the
 * IProxyServerToProxyService. The response itself is always returned unchanged, and objects that
 * are not responses pass straight through. The context and configManager are stored but handle()
 * does not read them.
 */
package com.lanrilor.proxy.littleproxy;

import android.content.Context;

import com.lanrilor.gateway.IProxyServerToProxyService;
import com.lanrilor.gateway.config.GatewayConfigManager;

import io.netty.handler.codec.http.HttpObject;
import io.netty.handler.codec.http.HttpResponse;
import app.util.Logger;


/**
 * parses the response received from the server
 */
public class ServerToProxyResponseHandler {

    public HttpObject httpObject;
    public Context context;
    public GatewayConfigManager configManager;
    public IProxyServerToProxyService proxyService;

    public ServerToProxyResponseHandler(HttpObject httpObject, Context context, GatewayConfigManager configManager, IProxyServerToProxyService proxyService) {
        this.httpObject = httpObject;
        this.context = context;
        this.configManager = configManager;
        this.proxyService = proxyService;
    }

    public HttpObject handle() {
        if(! (httpObject instanceof HttpResponse))
            return httpObject;
        HttpResponse response = (HttpResponse) httpObject;
        if(response.headers().contains("aw-error-code")) {
            try {
                // trim() tolerates surrounding spaces. A non-numeric value is logged and nothing
                // is reported. Example: a header value of 12 is reported as 112.
                int errorCode = Integer.parseInt(response.headers().get("aw-error-code").trim());
                Logger.error("Proxy","Error code from MAG : "+errorCode+" for : "+response.headers().get("Host"));
                // gateway error codes are reported offset by 100
                proxyService.reportError(errorCode + 100);
            } catch (NumberFormatException e) {
                Logger.errorWithThrowable("Proxy","Error parsing the MAG error code.", e);
            }

        }


        return httpObject;
    }
}
