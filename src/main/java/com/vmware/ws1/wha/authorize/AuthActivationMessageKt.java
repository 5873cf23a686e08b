/*
 * Holds a private log tag and the relative REST path for the OAuth2 activation request as
 * constants.
 */
package com.vmware.ws1.wha.authorize;

import androidx.annotation.NonNull;

public final class AuthActivationMessageKt {
    @NonNull
    private static final String TAG = "AuthActivationMessage";

    @NonNull
    private static final String PATH = "SAAS/API/1.0/REST/oauth2/activate";

}
