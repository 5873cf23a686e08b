/*
 * Reaches into the SSLEngine's private sslParameters field and calls its setUseSni(true), logging
 * getUseSni before and after the change. Any reflection failure is logged at verbose level and
 * otherwise ignored. The same engine is always returned, whether or not the change took effect.
 */
package com.lanrilor.proxy.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.net.ssl.SSLEngine;
import app.util.Logger;


/**
 * Turns on SNI for an SSLEngine through reflection on its ssl parameters.
 */
public class SniEnabler {
    public static final String TAG = "SniEnabler";

    public SSLEngine enableSni(SSLEngine sslEngine) {
        Class<?> cls = sslEngine.getClass();
        try {
            // getDeclaredField searches only the engine's own runtime class, not its superclasses,
            // so a subclass without this field throws and SNI stays unchanged.
            Field field = cls.getDeclaredField("sslParameters");
            field.setAccessible(true);
            Object sslParameters = field.get(sslEngine);
            Method getUseSni = sslParameters.getClass().getDeclaredMethod("getUseSni");
            getUseSni.setAccessible(true);
            Logger.verbose(TAG, "Before changing: " + (boolean) getUseSni.invoke(sslParameters));
            Method setUseSni = sslParameters.getClass().getDeclaredMethod("setUseSni", boolean.class);
            setUseSni.setAccessible(true);
            setUseSni.invoke(sslParameters, true);
            getUseSni = sslParameters.getClass().getDeclaredMethod("getUseSni");
            getUseSni.setAccessible(true);
            Logger.verbose(TAG, "After changing: " + (boolean) getUseSni.invoke(sslParameters));
        } catch (Exception e) {
            Logger.verboseWithThrowable(TAG, "Enabling SNI failed", e);
        }
        return sslEngine;
    }
}
