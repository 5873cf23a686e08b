/*
 * Probes a URL once, on whatever thread runs it, to see whether the server offers SPNEGO. It sends
 * a GET with the given user agent and the WebView cookie for that URL, then sets a flag if a
 * WWW-Authenticate header equals the scheme name. Callers should read the flag through
 * usesKerberosAuth only after run has finished; it stays false before that and when the request
 * fails. The client and any response are closed in a finally block whatever the outcome.
 */
package com.lanrilor.gateway.clients.utils;

import android.webkit.CookieManager;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.config.AuthSchemes;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.CloseableHttpResponse;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.conn.ssl.SSLConnectionSocketFactory;
import cz.msebera.android.httpclient.impl.client.BasicCredentialsProvider;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClientBuilder;
import cz.msebera.android.httpclient.impl.client.HttpClients;

import common.base.auth.delegate.AuthDelegate;
import common.base.auth.delegate.DefaultAuthDelegate;
import app.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KerberosAuthChecker implements Runnable {
    private static final String TAG = "KerberosAuthChecker";

    private String url;
    private AuthDelegate delegate;
    /**
     * Starts false and is only ever set to true, so a failed probe reads as no Kerberos.
     */
    private boolean kerberosDetected;
    private String userAgent;
    public static final String USERAGENT = "userAgent";

    public KerberosAuthChecker(String url, String userAgent) {
        delegate = new DefaultAuthDelegate();
        this.url = url;
        this.userAgent = userAgent;
    }

    @Override
    public void run() {
        SSLConnectionSocketFactory csf = SSLConnectionSocketFactory.getSocketFactory();

        // An empty provider supplies no credentials, so the probe itself does not log in.
        BasicCredentialsProvider credsProvider = new BasicCredentialsProvider();

        HttpClientBuilder builder = HttpClients.custom().setSSLSocketFactory(csf).setDefaultCredentialsProvider(
                credsProvider);
        builder.setUserAgent(userAgent);

        CloseableHttpClient httpclient = builder.build();

        HttpGet httpGet = new HttpGet(url);

        // Reusing the WebView's cookie for this URL lets the probe carry the same session as the
        // page; the header is added only for a non-null, non-empty cookie.
        String cookie = CookieManager.getInstance().getCookie(url);
        Logger.verbose(TAG, String.format("Cookie present - %s", cookie != null));
        List<String> authPrefs = new ArrayList<>();
        // Only NTLM and Basic are listed as preferred target schemes; SPNEGO is detected from the
        // response headers, not negotiated.
        authPrefs.add(AuthSchemes.NTLM);
        authPrefs.add(AuthSchemes.BASIC);

        // Applying the authorization schemes preference on the request config
        RequestConfig requestConfig =
                RequestConfig.custom()
                             .setTargetPreferredAuthSchemes(authPrefs)
                             .build();
        if (cookie != null && !"".equals(cookie)) {
            httpGet.addHeader("Cookie", cookie);
        }
        httpGet.setConfig(requestConfig);

        CloseableHttpResponse response = null;
        try {
            response = httpclient.execute(httpGet);
            Header[] headers = response.getHeaders("WWW-Authenticate");
            for (Header header: headers) {
                // The match is on the whole header value, so a bare "Negotiate" matches but a
                // value carrying a token after the scheme name does not. The loop stops at the
                // first match.
                if (AuthSchemes.SPNEGO.equals(header.getValue())) {
                    kerberosDetected = true;
                    break;
                }
            }

        } catch (ClientProtocolException e) {
            Logger.error(TAG, "Caught ClientProtocol Exception", e);
        } catch (IOException e) {
            Logger.error(TAG, "Caught IOException Exception", e);
        } finally {
            try {
                // The response is closed before the client, and a null response from a failed
                // execute is skipped.
                if (response != null) {
                    response.close();
                }
                httpclient.close();
            } catch (IOException e) {
                Logger.error(TAG, "Caught IOException while closing HTTP resources", e);
            }
        }
    }

    public boolean usesKerberosAuth() {
        return kerberosDetected;
    }
}
