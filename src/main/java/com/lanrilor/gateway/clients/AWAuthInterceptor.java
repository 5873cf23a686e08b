/*
 * Request interceptor that, for hosts the auth settings allow, fills the HTTP context's
 * credentials provider with the stored user name and password before the request is sent. The
 * provider gets one basic entry and one NTLM entry, both scoped to the target host and port, and
 * useDomain decides whether the NTLM entry carries the configured domain.
 */
package com.lanrilor.gateway.clients;

import androidx.annotation.Keep;

import java.io.IOException;

import app.landerel.AuthDataModel;
import app.landerel.AuthDataModelImpl;

import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;
import app.util.Logger;

import app.util.ByteUtils;

public class AWAuthInterceptor implements HttpRequestInterceptor {

    public static final String LOG_TAG = "AuthInterceptor";
    public static final String NTLM_SCHEME = "ntlm";
    public static final String BASIC_SCHEME = "basic";
    /**
     * When false, the NTLM credentials are built with an empty domain instead of the one from the
     * settings.
     */
    public boolean useDomain;

    public AuthDataModel authSettings;

    public AWAuthInterceptor(boolean useDomain) {
        authSettings = new AuthDataModelImpl();
        this.useDomain = useDomain;
    }

    @Keep
    public AWAuthInterceptor(AuthDataModel authSettings, boolean useDomain) {
        this.authSettings = new AuthDataModelImpl();
        this.authSettings = authSettings;
        this.useDomain = useDomain;
    }

    /**
     * Adds basic and NTLM credentials for the target host to the context's credentials provider.
     *
     * @param request http request.
     * @param context http context.
     */
    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {

        HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);

        // Skipped when the context has no target host, the host is not allowed, or the password is
        // empty, so no credentials are added for such requests.
        if (targetHost != null && authSettings.isAllowedHost(targetHost.getHostName()) && !ByteUtils.isEmpty(authSettings.getPasswordChars())) {

            String userName = authSettings.getUserName();
            String domain = authSettings.getDomain();
            char[] password = authSettings.getPasswordChars();

            Logger.verbose(LOG_TAG, "integrated auth enabled and host allowed processing...");
            // A host with no explicit port reports port -1, which AuthScope treats as any port, so
            // in that case the entries match every port of that host.
            AuthScope scope = new AuthScope(targetHost.getHostName(), targetHost.getPort(), AuthScope.ANY_REALM, AuthScope.ANY_SCHEME);
            CredentialsProvider credsProvider = (CredentialsProvider) context.getAttribute(ClientContext.CREDS_PROVIDER);

            // Credentials already present for this host and port, under any realm or scheme, are
            // left alone, which also keeps repeat requests from adding the entries again.
            if(credsProvider != null && credsProvider.getCredentials(scope) == null) {
                credsProvider.setCredentials(
                        new AuthScope(targetHost.getHostName(), targetHost.getPort(), AuthScope.ANY_REALM, BASIC_SCHEME),
                        new UsernamePasswordCredentials(userName, new String(password)));
                credsProvider.setCredentials(
                        new AuthScope(targetHost.getHostName(), targetHost.getPort(), AuthScope.ANY_REALM, NTLM_SCHEME),
                        new NTCredentials(userName, new String(password), "", !useDomain ? "" : domain));

            }
        }
    }
}
