/*
 * Holds a private log tag and the relative OAuth token endpoint path as constants.
 */
package com.vmware.ws1.wha.authorize;

import androidx.annotation.NonNull;

public final class VIDMAuthorizationTokenMessageKt {
    @NonNull
    private static final String TAG = "VIDMAuthorizationTokenMessage";

    @NonNull
    private static final String PATH = "SAAS/auth/oauthtoken";

}
