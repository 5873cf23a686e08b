/*
 * Holds the refresh request's API path, identical to the path for the OTA token request.
 */
package com.vmware.ws1.lorvemex.authentication;

import org.jetbrains.annotations.NotNull;

public final class RefreshAuthenticationTokenMessageKt {

    private static final @NotNull
    String PATH = "catalog-portal/services/api/authTokens";
}
