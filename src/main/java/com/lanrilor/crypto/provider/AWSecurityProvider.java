package com.lanrilor.crypto.provider;

import android.content.Context;

import java.security.Provider;

import keystore2.SecureKeyStoreSpi;

/**
 * The SDK's security provider, installed under the name "AWSecurityProvider" (position 1) at
 * start-up. It keeps the application context it was created with and registers the SDK's key
 * store under the type "AWKeyStore" (its entries live in that context's tables); other lookups
 * fall through to the providers after it.
 */
public class AWSecurityProvider extends Provider {

    public static final String PROVIDER_NAME = "AWSecurityProvider";

    public final Context context;

    public AWSecurityProvider(Context context) {
        super(PROVIDER_NAME, 1.0, "SDK security provider");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SecureKeyStoreSpi.init(this.context);
        put("KeyStore.AWKeyStore", SecureKeyStoreSpi.class.getName());
    }
}
