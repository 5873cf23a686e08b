/*
 * Returns a new AWNTLMAuthScheme on every call and ignores the HTTP parameters.
 */
package com.lanrilor.gateway.auth;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.params.HttpParams;

public class ApacheNTLMSchemeFactory implements AuthSchemeFactory {
    @Override
    public AuthScheme newInstance(HttpParams httpParams) {
        return new AWNTLMAuthScheme();
    }
}
