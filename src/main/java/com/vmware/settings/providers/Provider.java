/*
 * Declares the seven operations a settings provider implements; each receives a Context to read
 * the request from and record a result or error into.
 */
package com.vmware.settings.providers;

import androidx.annotation.Keep;

@Keep
public
abstract class Provider {

    public abstract void remove(Context ctx);

    public abstract void set(Context ctx);

    public abstract void get(Context ctx);

    public abstract void count(Context ctx);

    public abstract void exists(Context ctx) throws InterruptedException;

    public abstract void configured(Context ctx);

    public abstract void custom(Context ctx);
}
