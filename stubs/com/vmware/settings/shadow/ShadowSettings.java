// Stand-in for the native settings engine behind com.vmware.settings.Settings (its CppProxy), which
// is not in the tree: a Robolectric shadow that keeps each instance's settings in memory by key
// path. It answers gets, sets and existence, calling their callbacks at once with no error, and
// forgets every setting after each test (its @Resetter, which Robolectric calls through
// src/test/java/testing/StandInResetters). Providers and their configuration are taken and not
// called (the engine's JavaScript modules and the reporting server are not rebuilt), so every key
// path is kept here. Registered in src/test/resources/robolectric.properties.
package com.vmware.settings.shadow;

import com.vmware.settings.SetCallback;
import com.vmware.settings.Settings;
import com.vmware.settings.providers.Provider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(Settings.CppProxy.class)
public class ShadowSettings {
    private static final Map<String, Settings> NAMED = new ConcurrentHashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_REF = new AtomicLong(1);

    /** Empties every instance's settings; the instances stay, as the program keeps one for the process (OperationalDataRuntime). */
    @Resetter
    public static void reset() {
        STORES.values().forEach(Map::clear);
    }

    @Implementation
    protected static Settings create() {
        long ref = NEXT_REF.getAndIncrement();
        STORES.put(ref, Collections.synchronizedMap(new HashMap<>()));
        try {
            Constructor<Settings.CppProxy> constructor = Settings.CppProxy.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            return constructor.newInstance(ref);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static Settings getByName(String name) {
        return NAMED.computeIfAbsent(name, n -> create());
    }

    /** The instance of the empty name. */
    @Implementation
    protected static Settings getDefault() {
        return getByName("");
    }

    @Implementation
    protected void native_attach(long ref, String identifier, Provider provider) {
    }

    @Implementation
    protected void native_attachFromRegister(long ref, String identifier, String provider) {
    }

    @Implementation
    protected void native_configure(long ref, String keypath, ArrayList<String> identifiers) {
    }

    @Implementation
    protected boolean native_exists(long ref, String keypath) {
        return STORES.get(ref).containsKey(keypath);
    }

    @Implementation
    protected String native_getString(long ref, String keypath, String defaultValue) {
        Object value = STORES.get(ref).get(keypath);
        return value instanceof String ? (String) value : defaultValue;
    }

    @Implementation
    protected void native_setString(long ref, String keypath, String value) {
        STORES.get(ref).put(keypath, value);
    }

    @Implementation
    protected void native_setStringWithCallback(long ref, String keypath, String value, SetCallback callback) {
        native_setString(ref, keypath, value);
        callback.onSetComplete(keypath, null);
    }

    @Implementation
    protected void native_setBoolean(long ref, String keypath, boolean value) {
        STORES.get(ref).put(keypath, value);
    }
}
