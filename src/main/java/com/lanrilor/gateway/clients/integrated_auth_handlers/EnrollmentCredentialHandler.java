/*
 * Sends enrollment credentials for challenges from hosts the credential store allows. It chooses
 * between the cached per-host value, the full username and the short username, and forwards to the
 * next handler whenever none applies. The chosen name is recorded per host through
 * storeCredentials, except when the cached value itself is reused.
 */
package com.lanrilor.gateway.clients.integrated_auth_handlers;

import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import app.util.Logger;

public class EnrollmentCredentialHandler extends LandeRelHandler {

    public static final String TAG = "EnrollmentCredantialHandler";

    @Override
    public void handleRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm, final String proxyUrl) {
        if(credentialStore.isAllowedHost(host)) {
            String iaCachedValue = credentialStore.getIaCachedValue(host);
            final String fulluserName = credentialStore.getFullUsername();
            final String userName = credentialStore.getUserName();
            final char[] password = credentialStore.getPasswordChars();
            // The full name is used only when present and the handler permits its saved HTTP auth
            // credentials; otherwise only a cached value containing a backslash leads to a retry
            // with the short username.
            if (TextUtils.isEmpty(fulluserName) || !handler.useHttpAuthUsernamePassword()) {
                if(TextUtils.isEmpty(iaCachedValue) || !iaCachedValue.contains("\\")){
                    //do nothing, go to next handler.
                } else {
                    if (!TextUtils.isEmpty(userName)) {
                        Logger.debug(TAG, "using enrollment credentials for authentication without domain as domain credentials failed");
                        handler.proceed(userName, new String(password));
                        credentialStore.storeCredentials(host, userName);
                        return; //correct credentials used.
                    }
                }
            } else {
                Logger.debug(TAG, "IA Reusing cached credentials for NTLM");
                if (TextUtils.isEmpty(iaCachedValue)) {
                    handler.proceed(fulluserName, new String(password));
                    credentialStore.storeCredentials(host, fulluserName);
                } else {
                    handler.proceed(iaCachedValue, new String(password));
                }
                return; //correct credentials used.
            }
        }
        // Reached for disallowed hosts and for every unmatched case above.
        nextHandler.handleRequest(view,handler,host,realm,proxyUrl);
    }
}
