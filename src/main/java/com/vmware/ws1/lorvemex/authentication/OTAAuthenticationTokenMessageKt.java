/*
 * Holds the API path and vendor media type for the authentication-token request; the path is the
 * same one the refresh message's constants hold.
 */
package com.vmware.ws1.lorvemex.authentication;

import org.jetbrains.annotations.NotNull;

public final class OTAAuthenticationTokenMessageKt {

    private static final @NotNull
    String PATH = "catalog-portal/services/api/authTokens";

    private static final @NotNull
    String CONTENT_TYPE = "application/vnd.vmware.catalog.auth-tokens-request+json";
}
