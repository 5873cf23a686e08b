package com.lanrilor.crypto.provider;

import android.content.Context;

import java.security.Provider;

/**
 * The SDK's security provider, installed under the name "AWSecurityProvider" (position 1) at
 * start-up. It keeps the application context it was created with; it registers no algorithms of
 * its own, so lookups fall through to the providers after it.
 */
public class AWSecurityProvider extends Provider {

    public static final String PROVIDER_NAME = "AWSecurityProvider";

    public final Context context;

    public AWSecurityProvider(Context context) {
        super(PROVIDER_NAME, 1.0, "SDK security provider");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
