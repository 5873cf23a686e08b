/*
 * Holds a private log tag and the token endpoint path, the same path the authorization token
 * message holds.
 */
package com.vmware.ws1.wha.authorize;

import androidx.annotation.NonNull;

public final class VIDMRefreshAuthenticationTokenMessageKt {
    @NonNull
    private static final String TAG = "VIDMRefreshAuthenticationTokenMessage";

    @NonNull
    private static final String PATH = "SAAS/auth/oauthtoken";

}
