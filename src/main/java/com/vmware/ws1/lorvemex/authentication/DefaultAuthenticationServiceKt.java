/*
 * Holds a private log tag equal to the literal that DefaultAuthenticationService passes to Logger.
 */
package com.vmware.ws1.lorvemex.authentication;

import org.jetbrains.annotations.NotNull;

public final class DefaultAuthenticationServiceKt {

    private static final @NotNull
    String TAG = "AuthenticationService";
}
