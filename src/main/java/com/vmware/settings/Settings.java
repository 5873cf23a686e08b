/*
 * Exposes a keypath-addressed settings store to Java, with every operation carried out in native
 * code. The abstract Settings type declares the typed getters and setters, plus existence, count,
 * removal, custom commands and provider attach and detach. Most operations come in a blocking form
 * and a WithCallback form. The static factories get instances from native code through CppProxy,
 * the concrete subclass. CppProxy owns a nonzero native handle and passes it, with the caller's
 * arguments, to a matching private native method, returning that method's result unchanged. Its
 * native object is released at most once, either by an explicit _djinni_private_destroy call or by
 * finalize, with an atomic flag guarding the release.
 */
package com.vmware.settings;

import androidx.annotation.Keep;

import com.vmware.settings.providers.Provider;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/*!
 * Settings access, implemented natively through CppProxy.
 */
@Keep
public abstract class Settings {
    /*!
     * Creates a new `Settings` instance.
     */
    public static Settings create() {
        // Forwards straight to the native factory on CppProxy, so no Java-side state exists before
        // the native object does.
        return CppProxy.create();
    }

    /*!
     * Retrieves a named `Settings`.
     */
    public static Settings getByName(String name) {
        // The name is passed to the native lookup unchanged; nothing on the Java side checks it
        // for null or emptiness, so native code decides how such input is handled.
        return CppProxy.getByName(name);
    }

    /*!
     * Retrieves the default instance of `Settings`.
     */
    public static Settings getDefault() {
        // Like the other two factories it keeps no Java-side cache, so native code decides whether
        // repeated calls yield the same proxy.
        return CppProxy.getDefault();
    }

    /*!
     * Attaches a custom provider under the given identifier.
     */
    public abstract void attach(String identifier, Provider provider);

    /*!
     * Attaches a settings provider fetched from a global registry.
     */
    public abstract void attachFromRegister(String identifier, String provider);

    /*!
     * Configures the given keypath.
     */
    public abstract void configure(String keypath, ArrayList<String> identifier);

    /*!
     * Configures the given keypath.
     */
    public abstract void configureForOperations(String keypath, int operations, ArrayList<String> identifiers);

    /*!
     * Returns the number of settings matching the given *keypath*.
     */
    public abstract int count(String keypath);

    /*!
     * Asynchronously *count*s the number of settings matching the given *keypath*.
     */
    public abstract void countWithCallback(String keypath, CountCallback callback);

    /*!
     * Performs the given command.
     */
    public abstract Value custom(String command, String keypath, Value argument);

    /*!
     * Performs the given command asynchronously.
     */
    public abstract void customWithCallback(String command, String keypath, Value argument, CustomCallback callback);

    /*!
     * Detaches the custom provider with the given identifier.
     */
    public abstract boolean detach(String identifier);

    /*!
     * Returns `true` if the given setting exists.
     *
     * @param keypath Keypath to look up.
     */
    public abstract boolean exists(String keypath);

    /*!
     * Asynchronously queries the existence of keypath.
     */
    public abstract void existsWithCallback(String keypath, ExistsCallback callback);

    /*!
     * Returns the bool setting for the given keypath.
     */
    public abstract boolean getBoolean(String keypath, boolean defaultValue);

    /*!
     * Asynchronously queries a bool for the given keypath.
     */
    public abstract void getBooleanWithCallback(String keypath, boolean defaultValue, GetBoolCallback callback);

    /*!
     * Returns the byte array setting for the given keypath.
     */
    public abstract byte[] getData(String keypath);

    /*!
     * Asynchronously queries a byte array for the given keypath.
     */
    public abstract void getDataWithCallback(String keypath, GetDataCallback callback);

    /*!
     * Returns the double setting for the given keypath.
     */
    public abstract double getDouble(String keypath, double defaultValue);

    /*!
     * Asynchronously queries a double for the given keypath.
     */
    public abstract void getDoubleWithCallback(String keypath, double defaultValue, GetDoubleCallback callback);

    /*!
     * Returns the float setting for the given keypath.
     */
    public abstract float getFloat(String keypath, float defaultValue);

    /*!
     * Asynchronously queries a float for the given keypath.
     */
    public abstract void getFloatWithCallback(String keypath, float defaultValue, GetFloatCallback callback);

    /*!
     * Returns the int setting for the given keypath.
     */
    public abstract int getInt(String keypath, int defaultValue);

    /*!
     * Asynchronously queries an int for the given keypath.
     */
    public abstract void getIntWithCallback(String keypath, int defaultValue, GetIntCallback callback);

    /*!
     * Returns the string setting for the given keypath.
     */
    public abstract String getString(String keypath, String defaultValue);

    /*!
     * Asynchronously queries a string value for the given keypath.
     */
    public abstract void getStringWithCallback(String keypath, String defaultValue, GetStringCallback callback);

    /*!
     * Removes the specified keypath.
     */
    public abstract void remove(String keypath);

    /*!
     * Asynchronously removes the specified keypath.
     */
    public abstract void removeWithCallback(String keypath, RemoveCallback callback);

    /**
     * Blocking write of a bool; the void return means a failed write cannot be reported through a
     * return value.
     */
    public abstract void setBoolean(String keypath, boolean value);

    /**
     * Callback form of setBoolean; it returns nothing, so completion and any error can reach the
     * caller only through the SetCallback object.
     */
    public abstract void setBooleanWithCallback(String keypath, boolean value, SetCallback callback);

    /**
     * The byte array reference itself is handed to native code, with no Java-side copy made first.
     */
    public abstract void setData(String keypath, byte[] value);

    /**
     * Every typed setter uses SetCallback, so one callback type serves write completions for all
     * value types.
     */
    public abstract void setDataWithCallback(String keypath, byte[] value, SetCallback callback);

    /**
     * Kept separate from setFloat so the full 64-bit double reaches native code without being
     * narrowed to float.
     */
    public abstract void setDouble(String keypath, double value);

    public abstract void setDoubleWithCallback(String keypath, double value, SetCallback callback);

    public abstract void setFloat(String keypath, float value);

    public abstract void setFloatWithCallback(String keypath, float value, SetCallback callback);

    /**
     * Settings has no 64-bit integer setter or getter, so only 32-bit int values travel through
     * this pair.
     */
    public abstract void setInt(String keypath, int value);

    public abstract void setIntWithCallback(String keypath, int value, SetCallback callback);

    /**
     * A null value is not rejected in Java; its meaning is left to native code.
     */
    public abstract void setString(String keypath, String value);

    public abstract void setStringWithCallback(String keypath, String value, SetCallback callback);

    @Keep
    public static final class CppProxy extends Settings {
        /**
         * Set on the first destroy call and never reset, so the native release happens at most
         * once, even when destroy is called from several threads and again from finalize.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Opaque native handle. The constructor guarantees it is nonzero, and because it is final,
         * every forwarded call uses the same value for the proxy's lifetime.
         */
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // Rejecting a zero handle up front means a proxy never exists without a native object
            // behind it. For example, a factory that yields 0 fails here with a RuntimeException
            // instead of failing later inside a native call.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Frees the native object behind the handle; it is reached only through
         * _djinni_private_destroy, which makes sure it runs once.
         */
        private native void nativeDestroy(long _nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet swaps in true and returns the old value in one atomic step. The first
            // caller sees false and frees the object, while every later caller sees true and
            // skips.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws Throwable {
            // If no explicit destroy has happened, this releases the native object when the
            // garbage collector reclaims the proxy; if one has, the flag makes this call a no-op.
            _djinni_private_destroy();
            // Called after the native release so the superclass finalization still runs.
            super.finalize();
        }
        /**
         * Native factory behind Settings.create; it is static because no handle exists yet, and
         * together with the other two factories it is what produces proxies.
         */
        public static native Settings create();

        public static native Settings getByName(String name);

        public static native Settings getDefault();

        @Override
        public void attach(String identifier, Provider provider) {
            // The Provider object itself is passed to native code under identifier, and detach
            // takes that same identifier to undo the attachment.
            native_attach(this.nativeRef, identifier, provider);
        }
        private native void native_attach(long _nativeRef, String identifier, Provider provider);

        @Override
        public void attachFromRegister(String identifier, String provider) {
            // Unlike attach, the provider is named by a string and resolved on the native side
            // instead of being passed as an object.
            native_attachFromRegister(this.nativeRef, identifier, provider);
        }
        private native void native_attachFromRegister(long _nativeRef, String identifier, String provider);

        @Override
        public void configure(String keypath, ArrayList<String> identifier) {
            // The ArrayList instance is forwarded as the caller built it; nothing here sorts,
            // deduplicates or checks it for emptiness.
            native_configure(this.nativeRef, keypath, identifier);
        }
        private native void native_configure(long _nativeRef, String keypath, ArrayList<String> identifier);

        @Override
        public void configureForOperations(String keypath, int operations, ArrayList<String> identifiers) {
            // Works like configure, with an extra int operations argument that is forwarded
            // untouched and interpreted only in native code.
            native_configureForOperations(this.nativeRef, keypath, operations, identifiers);
        }
        private native void native_configureForOperations(long _nativeRef, String keypath, int operations, ArrayList<String> identifiers);

        @Override
        public int count(String keypath) {
            // Returns whatever int native code produces, with no Java-side adjustment.
            return native_count(this.nativeRef, keypath);
        }
        private native int native_count(long _nativeRef, String keypath);

        @Override
        public void countWithCallback(String keypath, CountCallback callback) {
            // Returns nothing, so the count can reach the caller only through the CountCallback.
            native_countWithCallback(this.nativeRef, keypath, callback);
        }
        private native void native_countWithCallback(long _nativeRef, String keypath, CountCallback callback);

        @Override
        public Value custom(String command, String keypath, Value argument) {
            // Both the argument and the result are Value containers, so one method carries any
            // type Value supports, and command selects the operation in native code.
            return native_custom(this.nativeRef, command, keypath, argument);
        }
        private native Value native_custom(long _nativeRef, String command, String keypath, Value argument);

        @Override
        public void customWithCallback(String command, String keypath, Value argument, CustomCallback callback) {
            native_customWithCallback(this.nativeRef, command, keypath, argument, callback);
        }
        private native void native_customWithCallback(long _nativeRef, String command, String keypath, Value argument, CustomCallback callback);

        @Override
        public boolean detach(String identifier) {
            // Passes native code's boolean back unchanged; the Java side adds no interpretation.
            return native_detach(this.nativeRef, identifier);
        }
        private native boolean native_detach(long _nativeRef, String identifier);

        @Override
        public boolean exists(String keypath) {
            // Returns the native existence check directly; no Java-side caching is involved, so
            // each call crosses into native code.
            return native_exists(this.nativeRef, keypath);
        }
        private native boolean native_exists(long _nativeRef, String keypath);

        @Override
        public void existsWithCallback(String keypath, ExistsCallback callback) {
            native_existsWithCallback(this.nativeRef, keypath, callback);
        }
        private native void native_existsWithCallback(long _nativeRef, String keypath, ExistsCallback callback);

        @Override
        public boolean getBoolean(String keypath, boolean defaultValue) {
            // defaultValue travels to native code along with the keypath, so the fallback for a
            // missing key is applied there, not through a Java-side exists check.
            return native_getBoolean(this.nativeRef, keypath, defaultValue);
        }
        private native boolean native_getBoolean(long _nativeRef, String keypath, boolean defaultValue);

        @Override
        public void getBooleanWithCallback(String keypath, boolean defaultValue, GetBoolCallback callback) {
            native_getBooleanWithCallback(this.nativeRef, keypath, defaultValue, callback);
        }
        private native void native_getBooleanWithCallback(long _nativeRef, String keypath, boolean defaultValue, GetBoolCallback callback);

        @Override
        public byte[] getData(String keypath) {
            // Unlike the other getters it takes no default, so native code decides what comes back
            // for a missing key.
            return native_getData(this.nativeRef, keypath);
        }
        private native byte[] native_getData(long _nativeRef, String keypath);

        @Override
        public void getDataWithCallback(String keypath, GetDataCallback callback) {
            native_getDataWithCallback(this.nativeRef, keypath, callback);
        }
        private native void native_getDataWithCallback(long _nativeRef, String keypath, GetDataCallback callback);

        @Override
        public double getDouble(String keypath, double defaultValue) {
            // Same pattern as getBoolean: the default is forwarded and chosen natively when the
            // keypath has no value.
            return native_getDouble(this.nativeRef, keypath, defaultValue);
        }
        private native double native_getDouble(long _nativeRef, String keypath, double defaultValue);

        @Override
        public void getDoubleWithCallback(String keypath, double defaultValue, GetDoubleCallback callback) {
            native_getDoubleWithCallback(this.nativeRef, keypath, defaultValue, callback);
        }
        private native void native_getDoubleWithCallback(long _nativeRef, String keypath, double defaultValue, GetDoubleCallback callback);

        @Override
        public float getFloat(String keypath, float defaultValue) {
            return native_getFloat(this.nativeRef, keypath, defaultValue);
        }
        private native float native_getFloat(long _nativeRef, String keypath, float defaultValue);

        @Override
        public void getFloatWithCallback(String keypath, float defaultValue, GetFloatCallback callback) {
            native_getFloatWithCallback(this.nativeRef, keypath, defaultValue, callback);
        }
        private native void native_getFloatWithCallback(long _nativeRef, String keypath, float defaultValue, GetFloatCallback callback);

        @Override
        public int getInt(String keypath, int defaultValue) {
            return native_getInt(this.nativeRef, keypath, defaultValue);
        }
        private native int native_getInt(long _nativeRef, String keypath, int defaultValue);

        @Override
        public void getIntWithCallback(String keypath, int defaultValue, GetIntCallback callback) {
            native_getIntWithCallback(this.nativeRef, keypath, defaultValue, callback);
        }
        private native void native_getIntWithCallback(long _nativeRef, String keypath, int defaultValue, GetIntCallback callback);

        @Override
        public String getString(String keypath, String defaultValue) {
            // defaultValue may be any String, including null; it is simply forwarded for native
            // code to return when needed.
            return native_getString(this.nativeRef, keypath, defaultValue);
        }
        private native String native_getString(long _nativeRef, String keypath, String defaultValue);

        @Override
        public void getStringWithCallback(String keypath, String defaultValue, GetStringCallback callback) {
            // Result and default both pass through the GetStringCallback path; nothing is returned
            // here.
            native_getStringWithCallback(this.nativeRef, keypath, defaultValue, callback);
        }
        private native void native_getStringWithCallback(long _nativeRef, String keypath, String defaultValue, GetStringCallback callback);

        @Override
        public void remove(String keypath) {
            // Void return: the caller gets no signal about whether keypath existed, so exists must
            // be called first if that matters.
            native_remove(this.nativeRef, keypath);
        }
        private native void native_remove(long _nativeRef, String keypath);

        @Override
        public void removeWithCallback(String keypath, RemoveCallback callback) {
            // The outcome of the removal can reach the caller only through RemoveCallback.
            native_removeWithCallback(this.nativeRef, keypath, callback);
        }
        private native void native_removeWithCallback(long _nativeRef, String keypath, RemoveCallback callback);

        @Override
        public void setBoolean(String keypath, boolean value) {
            native_setBoolean(this.nativeRef, keypath, value);
        }
        private native void native_setBoolean(long _nativeRef, String keypath, boolean value);

        @Override
        public void setBooleanWithCallback(String keypath, boolean value, SetCallback callback) {
            native_setBooleanWithCallback(this.nativeRef, keypath, value, callback);
        }
        private native void native_setBooleanWithCallback(long _nativeRef, String keypath, boolean value, SetCallback callback);

        @Override
        public void setData(String keypath, byte[] value) {
            // The same array reference that the caller passed is what reaches native code.
            native_setData(this.nativeRef, keypath, value);
        }
        private native void native_setData(long _nativeRef, String keypath, byte[] value);

        @Override
        public void setDataWithCallback(String keypath, byte[] value, SetCallback callback) {
            native_setDataWithCallback(this.nativeRef, keypath, value, callback);
        }
        private native void native_setDataWithCallback(long _nativeRef, String keypath, byte[] value, SetCallback callback);

        @Override
        public void setDouble(String keypath, double value) {
            native_setDouble(this.nativeRef, keypath, value);
        }
        private native void native_setDouble(long _nativeRef, String keypath, double value);

        @Override
        public void setDoubleWithCallback(String keypath, double value, SetCallback callback) {
            native_setDoubleWithCallback(this.nativeRef, keypath, value, callback);
        }
        private native void native_setDoubleWithCallback(long _nativeRef, String keypath, double value, SetCallback callback);

        @Override
        public void setFloat(String keypath, float value) {
            native_setFloat(this.nativeRef, keypath, value);
        }
        private native void native_setFloat(long _nativeRef, String keypath, float value);

        @Override
        public void setFloatWithCallback(String keypath, float value, SetCallback callback) {
            native_setFloatWithCallback(this.nativeRef, keypath, value, callback);
        }
        private native void native_setFloatWithCallback(long _nativeRef, String keypath, float value, SetCallback callback);

        @Override
        public void setInt(String keypath, int value) {
            native_setInt(this.nativeRef, keypath, value);
        }
        private native void native_setInt(long _nativeRef, String keypath, int value);

        @Override
        public void setIntWithCallback(String keypath, int value, SetCallback callback) {
            native_setIntWithCallback(this.nativeRef, keypath, value, callback);
        }
        private native void native_setIntWithCallback(long _nativeRef, String keypath, int value, SetCallback callback);

        @Override
        public void setString(String keypath, String value) {
            // Forwards the string as given; no trimming or encoding happens on the Java side.
            native_setString(this.nativeRef, keypath, value);
        }
        private native void native_setString(long _nativeRef, String keypath, String value);

        @Override
        public void setStringWithCallback(String keypath, String value, SetCallback callback) {
            // The last of the forwarding pairs; like the others, it adds no logic beyond passing
            // nativeRef first.
            native_setStringWithCallback(this.nativeRef, keypath, value, callback);
        }
        private native void native_setStringWithCallback(long _nativeRef, String keypath, String value, SetCallback callback);
    }
}
