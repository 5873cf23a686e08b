/*
 * Describes one settings request as an abstract Context: the keypath, expected value type, schema,
 * command, specifier and indexing details it carries, and the result or error a handler writes
 * back. CppProxy implements every method by passing its nativeRef to a matching private native
 * method, so the Java object holds only the handle and a destroyed flag while the request state
 * lives on the native side. Handlers such as the Provider methods receive a Context, read the
 * request through the getters, then record an outcome with setResult, setError or
 * setUnmodifiedResult.
 */
package com.vmware.settings.providers;

import androidx.annotation.Keep;

import com.vmware.settings.ResultState;
import com.vmware.settings.Value;
import com.vmware.settings.ValueType;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public
abstract class Context {

    public abstract String getKeypath();

    public abstract ValueType getExpectedType();

    public abstract String getBaseSchema();

    public abstract ResultState getResultState();

    public abstract Value getResult();

    public abstract void setResult(Value result);

    public abstract void setError(int err, String errCat, String message);

    public abstract void setUnmodifiedResult();

    public abstract boolean hasError();

    public abstract boolean hasValue();

    public abstract String getCommand();

    public abstract String getSpecifier();

    public abstract short getArrayIndex();

    public abstract boolean hasArrayIndexing();

    public abstract boolean hasMetadataIndicator();

    public abstract String getPrincipal();

    /**
     * Returns com.vmware.settings.Settings, a different type from the Settings class declared in
     * this package.
     */
    public abstract com.vmware.settings.Settings getSettings();

    // Java side of a native object; the native peer is released once, on destroy or finalization.
    @Keep
    public static final class CppProxy extends Context {
        /**
         * Opaque handle to the native peer; never zero, and passed as the first argument to every
         * native call.
         */
        private final long nativeRef;
        /**
         * Guards nativeDestroy so it runs at most once, even if an explicit destroy and
         * finalization run concurrently.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so no Java code outside Context can construct a proxy; a zero handle is
         * rejected with a RuntimeException before any field is set.
         */
        private CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy() {
            // getAndSet returns the previous flag atomically, so only the first caller sees false
            // and frees the peer; every later call does nothing.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) {
                this.nativeDestroy(this.nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            // Frees the native peer if destroy was never called explicitly, then runs the
            // superclass finalization.
            this._djinni_private_destroy();
            super.finalize();
        }

        private native void nativeDestroy(long _nativeRef);

        @Override
        public String getKeypath() {
            return native_getKeypath(this.nativeRef);
        }

        private native String native_getKeypath(long _nativeRef);

        @Override
        public ValueType getExpectedType() {
            return native_getExpectedType(this.nativeRef);
        }

        private native ValueType native_getExpectedType(long _nativeRef);

        @Override
        public String getBaseSchema() {
            return native_getBaseSchema(this.nativeRef);
        }

        private native String native_getBaseSchema(long _nativeRef);

        @Override
        public ResultState getResultState() {
            return native_getResultState(this.nativeRef);
        }

        private native ResultState native_getResultState(long _nativeRef);

        @Override
        public Value getResult() {
            return native_getResult(this.nativeRef);
        }

        private native Value native_getResult(long _nativeRef);

        @Override
        public void setResult(Value result) {
            // The Value is passed to native code unchanged; nothing is stored on the Java side.
            native_setResult(this.nativeRef, result);
        }

        private native void native_setResult(long _nativeRef, Value result);

        @Override
        public void setError(int err, String errCat, String message) {
            // The error code, category and message are forwarded in that order, unchanged.
            native_setError(this.nativeRef, err, errCat, message);
        }

        private native void native_setError(long _nativeRef, int err, String errCat, String message);

        @Override
        public void setUnmodifiedResult() {
            native_setUnmodifiedResult(this.nativeRef);
        }

        private native void native_setUnmodifiedResult(long _nativeRef);

        @Override
        public boolean hasError() {
            return native_hasError(this.nativeRef);
        }

        private native boolean native_hasError(long _nativeRef);

        @Override
        public boolean hasValue() {
            return native_hasValue(this.nativeRef);
        }

        private native boolean native_hasValue(long _nativeRef);

        @Override
        public String getCommand() {
            return native_getCommand(this.nativeRef);
        }

        private native String native_getCommand(long _nativeRef);

        @Override
        public String getSpecifier() {
            return native_getSpecifier(this.nativeRef);
        }

        private native String native_getSpecifier(long _nativeRef);

        @Override
        public short getArrayIndex() {
            // Returns a 16-bit short, so an index is limited to the short range.
            return native_getArrayIndex(this.nativeRef);
        }

        private native short native_getArrayIndex(long _nativeRef);

        @Override
        public boolean hasArrayIndexing() {
            return native_hasArrayIndexing(this.nativeRef);
        }

        private native boolean native_hasArrayIndexing(long _nativeRef);

        @Override
        public boolean hasMetadataIndicator() {
            return native_hasMetadataIndicator(this.nativeRef);
        }

        private native boolean native_hasMetadataIndicator(long _nativeRef);

        @Override
        public String getPrincipal() {
            return native_getPrincipal(this.nativeRef);
        }

        private native String native_getPrincipal(long _nativeRef);

        @Override
        public com.vmware.settings.Settings getSettings() {
            return native_getSettings(this.nativeRef);
        }

        private native com.vmware.settings.Settings native_getSettings(long _nativeRef);
    }
}
