/*
 * Answers a proxy HTTP auth challenge by sending the stored console username and password once per
 * host, and passes every other challenge to the next handler in the chain. The last host is kept
 * in instance fields, so back-to-back challenges from one host are read as failed stored
 * credentials.
 */
package com.lanrilor.gateway.clients.integrated_auth_handlers;

import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import app.util.Logger;

public class BasicProxyHandler extends LandeRelHandler{

    public static final String TAG = "BasicProxyHandler";

    public String lastHost;

    public boolean sameHostAsLast ;

    @Override
    public void handleRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm, final String proxyUrl) {
        Logger.verbose(TAG, String.format("Http Authentication requested from Basic proxy setup - Host: '%s' Realm: '%s'",
                host, realm));
        // Example: challenges from A, A, B yield proceed, next handler, proceed; lastHost is
        // updated before branching.
        sameHostAsLast = (host.equals(lastHost));
        lastHost = host;
        if (!sameHostAsLast) {
            Logger.debug(TAG, "Attempting proxy authentication using credentials from Console.");
            String username = credentialStore.getUsername();
            String password = credentialStore.getStdPassword();
            // Both values must be non-empty, otherwise the chain takes over.
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                Logger.debug(TAG, "Proceeding with proxy credentials from Console.");
                handler.proceed(username,password);
                return;
            } else {
                Logger.debug(TAG, "No credentials retrieved from Console. Prompting for user authentication.");
                nextHandler.handleRequest(view,handler,host,realm,proxyUrl);
                return;
            }
        } else {
            Logger.debug(TAG,"Credentials from Console already attempted. Prompting for user authentication.");
            nextHandler.handleRequest(view,handler,host,realm,proxyUrl);
        }
    }
}
