/*
 * Apache DefaultHttpClient subclass that, on every construction path, registers an NTLM scheme
 * factory and puts AWAuthInterceptor first among the request interceptors, so host credentials
 * from the auth settings are supplied automatically. When a certificate auth key store exists, the
 * lazily created connection manager uses it for HTTPS client authentication. The
 * setCredentialsProvider override adds a loopback entry carrying the gateway token to whatever
 * provider is installed. The executeRequest overloads only forward to the matching execute calls.
 */
package com.lanrilor.gateway.clients;

import android.content.Context;

import com.lanrilor.gateway.auth.ApacheNTLMSchemeFactory;
import com.lanrilor.gateway.auth.GatewayAuthenticator;
import com.lanrilor.proxy.ProxyUtility;

import sdk.prefs.SdkContextHolder;

import java.io.IOException;
import java.security.KeyStore;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import app.util.Logger;


/**
 * @deprecated Apache Http Client based client.
 */
@Deprecated
public class AWHttpClient extends DefaultHttpClient {

    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String NTLM_SCHEME = "ntlm";
    public static final String EMPTY_STRING = "";
    /**
     * Holds the application context derived from the one passed in; stays null when a null context
     * is given.
     */
    public Context appContext;

    public AWHttpClient() {
        this(SdkContextHolder.getContext().getContext());
    }

    public AWHttpClient(Context context) {
        this(context, false);
    }

    public AWHttpClient(Context context, boolean useDomainForNtlm) {
        initClient(context, useDomainForNtlm);
    }

    /**
     * Because a connection manager is supplied here, the library does not call
     * createClientConnectionManager for this instance, so the key store path is not used.
     */
    public AWHttpClient(ClientConnectionManager conman, HttpParams params) {
        super(conman, params);
        initClient(SdkContextHolder.getContext().getContext(), false);
    }

    public AWHttpClient(HttpParams params) {
        super(params);
        initClient(SdkContextHolder.getContext().getContext(), false);
    }

    /**
     * Final because constructors call it; an override would otherwise run before the subclass is
     * fully constructed.
     */
    public final void initClient(Context context, boolean useDomainNtlm) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        getAuthSchemes()
                .register(NTLM_SCHEME, new ApacheNTLMSchemeFactory());
        // Index 0 places the interceptor ahead of any other request interceptors.
        addRequestInterceptor(new AWAuthInterceptor(useDomainNtlm), 0);
        if (ProxyUtility.isWithProxyAuthenticator()) {
            // The provider passes through the override below, which adds the loopback gateway
            // entry before installing it.
            this.setCredentialsProvider(new BasicCredentialsProvider());
        }
    }

    // Uses the certificate authentication key store when one is available.
    @Override
    public ClientConnectionManager createClientConnectionManager() {
        try {
            final KeyStore clientKeyStore = AWCertAuthUtil.getCertAuthKeyStore();
            // The client key store, possibly null, is the key material for HTTPS, with null for
            // its password and for the trust store.
            final SSLSocketFactory socketFactory = new SSLSocketFactory(clientKeyStore, null, null);
            final SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme(HTTP_SCHEME, PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme(HTTPS_SCHEME, socketFactory, 443));

            // With no key store the registry built above is discarded and the default manager from
            // super is returned, as it also is after any exception.
            if (clientKeyStore != null) {
                Logger.debugNoTag("CertAuth: Setting KeyStore");
                final SingleClientConnManager connMngr = new SingleClientConnManager(getParams(), schemeRegistry);
                return connMngr;
            }
        } catch (Exception e) {
            Logger.errorNoTagWithThrowable("Error AWCertHttpClient", e);
        }
        Logger.debugNoTag("CertAuth: No KeyStore Returning Default HttpClient");

        return super.createClientConnectionManager();
    }

    @Override
    public synchronized void setCredentialsProvider(CredentialsProvider credentialsProvider) {
        credentialsProvider.setCredentials(new AuthScope("127.0.0.1", AuthScope.ANY_PORT),
                new UsernamePasswordCredentials("sdk_internal_client", GatewayAuthenticator.INSTANCE.getAuthToken()));
        super.setCredentialsProvider(credentialsProvider);
    }

    /**
     * Each executeRequest overload forwards unchanged to the parent's execute with the same
     * parameters and adds no behavior of its own.
     */
    public <T> T executeRequest(HttpUriRequest httpRequest, ResponseHandler<? extends T> httpResponse) throws IOException {
        return super.execute(httpRequest, httpResponse);
    }

    public <T> T executeRequest(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> httpResponse) throws IOException {
        return super.execute(httpHost, httpRequest, httpResponse);
    }

    public HttpResponse executeRequest(HttpUriRequest httpRequest) throws IOException {
        return super.execute(httpRequest);
    }

    public HttpResponse executeRequest(HttpUriRequest httpRequest, HttpContext context) throws IOException {
        return super.execute(httpRequest, context);
    }

    public <T> T executeRequest(HttpUriRequest httpRequest, ResponseHandler<? extends T> httpResponse, HttpContext context) throws IOException {
        return super.execute(httpRequest, httpResponse, context);
    }

    public HttpResponse executeRequest(HttpHost httpHost, HttpRequest httpRequest) throws IOException {
        return super.execute(httpHost, httpRequest);
    }

    public HttpResponse executeRequest(HttpHost httpHost, HttpRequest httpRequest, HttpContext context) throws IOException {
        return super.execute(httpHost, httpRequest, context);
    }

    public <T> T executeRequest(HttpHost httpHost, HttpRequest httpRequest, ResponseHandler<? extends T> httpResponse, HttpContext context) throws IOException {
        return super.execute(httpHost, httpRequest, httpResponse, context);
    }
}
