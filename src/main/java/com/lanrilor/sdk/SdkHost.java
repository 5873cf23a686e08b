/*
 * Each subclass instance overwrites the static current when constructed, so getInstance returns
 * the most recently built host, or null before any.
 */
package com.lanrilor.sdk;

import android.content.Context;

/**
 * Holds the current SDK host instance.
 */
public abstract class SdkHost {

    public static SdkHost current;

    public SdkHost(Context context) {
        context.getApplicationContext();

        current = this;
    }

    public static SdkHost getInstance() {
        return current;
    }

    public abstract String getSdkVersion();
}
