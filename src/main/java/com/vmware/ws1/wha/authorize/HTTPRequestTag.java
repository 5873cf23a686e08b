/*
 * Collects HTTP header names, OAuth2 form parameter names and the app's redirect URI as public
 * string constants for building authorization requests. The private constructor means INSTANCE is
 * the only object of this class.
 */
package com.vmware.ws1.wha.authorize;

import androidx.annotation.NonNull;

public final class HTTPRequestTag {

    @NonNull
    public static final String ACCEPT_ENCODING = "Accept-Encoding";
    @NonNull
    public static final String AUTHORIZATION = "Authorization";
    @NonNull
    public static final String CLIENT_ID = "client_id";
    @NonNull
    public static final String CODE = "code";
    @NonNull
    public static final String CONTENT_TYPE = "Content-Type";
    @NonNull
    public static final String GRANT_TYPE = "grant_type";
    @NonNull
    public static final String REDIRECT_URI = "redirect_uri";

    /**
     * Unlike its neighbours this is a value, the custom-scheme redirect URI, rather than a header
     * or parameter name.
     */
    @NonNull
    public static final String REDIRECT_URL = "awgb://oauth2";

    @NonNull
    public static final String REFRESH_TOKEN = "refresh_token";

    @NonNull
    public static final String RETRY_AFTER = "Retry-After";

    @NonNull
    public static final String SCOPE = "scope";

    @NonNull
    public static final String USER_AGENT = "User-Agent";

    @NonNull
    public static final HTTPRequestTag INSTANCE = new HTTPRequestTag();

    private HTTPRequestTag() {

    }

}
