/*
 * Holds the preference key and log tag as private constants; DefaultTokenStorageProvider uses the
 * same values as inline literals.
 */
package com.vmware.ws1.lorvemex.uem;

import org.jetbrains.annotations.NotNull;

public final class DefaultTokenStorageProviderKt {

    private static final @NotNull
    String TOKEN_PREFERENCE_KEY = "hub_service_client_token_pref_key";

    private static final @NotNull String TAG = "DefaultStorageProvider";

}
