/*
 * Forwards the WebView callbacks for page start, URL override, HTTP auth, client certificates and
 * errors to the AWWebViewDelegate held in the public delegate field, so the behaviour lives in the
 * delegate and can be replaced through the test constructor. Page errors fall through to the
 * platform's default handling only when the delegate reports that it did not handle them.
 */
package com.lanrilor.gateway.clients;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.ClientCertRequest;
import android.webkit.ClientCertRequestHandler;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClientClassicExt;

import androidx.annotation.VisibleForTesting;

import sdk.prefs.SdkContextHolder;

public class AWWebViewClient extends WebViewClientClassicExt {
    public AWWebViewDelegate delegate;

    @SuppressWarnings("unused")
    public AWWebViewClient() {
        // Takes its context from SdkContextHolder, although the Context constructor ignores the
        // context and builds a default delegate either way.
        this(SdkContextHolder.getContext().getContext());
    }

    @SuppressWarnings("unused")
    public AWWebViewClient(Context context) {
        delegate = new AWWebViewDelegate();
    }

    /**
     * Lets tests supply a delegate instead of the default one, whose constructor resolves the SDK
     * context and the certificate service.
     */
    @SuppressWarnings("unused")
    @VisibleForTesting
    public AWWebViewClient(AWWebViewDelegate webViewDelegate) {
        delegate = webViewDelegate;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        delegate.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    /**
     * Adds data required for proxy auth in the handler.
     */
    public void handleProxyAuth(HttpAuthHandler handler, String realm) {
        delegate.addProxyAuthData(handler, realm);
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        delegate.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The delegate returns true when it has handled the error; the default delegate returns
        // false, so super's handling runs.
        if (!delegate.onReceivedError(view, errorCode, description, failingUrl)) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Deprecated variant that takes a ClientCertRequestHandler and host; the delegate routes both
     * variants into the same certificate handling.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedClientCertRequest(WebView view, ClientCertRequestHandler handler, String host) {
        delegate.onReceivedClientCertRequest(view, handler, host);
    }
}
