package com.lanrilor.gateway.clients.integrated_auth_handlers;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

/**
 * One link of the chain that answers a web view's HTTP authentication request: it proceeds with
 * credentials, cancels, or passes the request on.
 */
public interface IHttpHandler {

    void handleRequest(WebView view, HttpAuthHandler handler, String host, String realm, String url);
}
