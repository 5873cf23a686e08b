package com.vmware.settings;

import androidx.annotation.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

/*!
 * Container to store a variable with various types.
 */
@Keep
public abstract class Value {
    /*!
     * Creates a value with binary data.
     */
    public static Value createWithBlob(byte[] value) {
        return CppProxy.createWithBlob(value);
    }

    /*!
     * Creates a value with boolean true or false.
     */
    public static Value createWithBool(boolean value) {
        return CppProxy.createWithBool(value);
    }

    /*!
     * Creates a value with a double.
     */
    public static Value createWithDouble(double value) {
        return CppProxy.createWithDouble(value);
    }

    /*!
     * Creates a value with a floating point number.
     */
    public static Value createWithFloat(float value) {
        return CppProxy.createWithFloat(value);
    }

    /*!
     * Creates a value with a integer.
     */
    public static Value createWithInt(int value) {
        return CppProxy.createWithInt(value);
    }

    /*!
     * Creates a value with a 64-bit integer.
     */
    public static Value createWithInt64(long value) {
        // Takes a 64-bit long, while createWithInt takes a 32-bit int; choose by the range the
        // value needs.
        return CppProxy.createWithInt64(value);
    }

    /*!
     * Creates a value with a null.
     */
    public static Value createWithNull() {
        return CppProxy.createWithNull();
    }

    /*!
     * Creates a value with a string.
     */
    public static Value createWithString(String value) {
        return CppProxy.createWithString(value);
    }

    /*!
     * Returns a blob value.
     */
    public abstract byte[] getBlob();

    /*!
     * Returns a boolean value from the store.
     */
    public abstract boolean getBoolean();

    /*!
     * Returns a double value from the store.
     */
    public abstract double getDouble();

    /*!
     * Returns a floating point number from the store.
     */
    public abstract float getFloat();

    /*!
     * Returns a integer from the store.
     */
    public abstract int getInt();

    /*!
     * Returns a 64-bit integer from the store.
     */
    public abstract long getInt64();

    /*!
     * Returns a string from the store.
     */
    public abstract String getString();

    /*!
     * Returns the type.
     */
    public abstract ValueType getType();

    /*!
     * Makes this value null.
     */
    public abstract void nullify();

    /*!
     * Set the value from a binary type.
     */
    public abstract void setBlob(byte[] value);

    /*!
     * Set the value from a boolean.
     */
    public abstract void setBoolean(boolean value);

    /*!
     * Set the value from a double.
     */
    public abstract void setDouble(double value);

    /*!
     * Set the value from a floating point number.
     */
    public abstract void setFloat(float value);

    /*!
     * Set the value from a int.
     */
    public abstract void setInt(int value);

    /*!
     * Set the value from a int64.
     */
    public abstract void setInt64(long value);

    /*!
     * Set the value from a string.
     */
    public abstract void setString(String value);

    @Keep
    public static final class CppProxy extends Value {
        /**
         * Makes release idempotent: nativeDestroy runs once even if destroy and finalize both run.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Never zero. No method checks destroyed, so a Value must not be used after
         * _djinni_private_destroy.
         */
        private final long nativeRef;

        private CppProxy(long nativeRef) {
            // A zero handle would mean there is no native object, so construction fails instead of
            // producing a proxy that forwards an empty handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        private native void nativeDestroy(long _nativeRef);

        public void _djinni_private_destroy() {
            // Atomic swap: only the caller that flips the flag from false frees the native value.
            boolean destroyed = this.destroyed.getAndSet(true);
            if (!destroyed) nativeDestroy(this.nativeRef);
        }
        @Override
        public void finalize() throws Throwable {
            _djinni_private_destroy();
            super.finalize();
        }
        public static native Value createWithBlob(byte[] value);

        public static native Value createWithBool(boolean value);

        public static native Value createWithDouble(double value);

        public static native Value createWithFloat(float value);

        public static native Value createWithInt(int value);

        public static native Value createWithInt64(long value);

        public static native Value createWithNull();

        public static native Value createWithString(String value);

        @Override
        public byte[] getBlob() {
            // No Java-side type check comes before the native read; getType tells which getter
            // matches the stored value.
            return native_getBlob(this.nativeRef);
        }
        private native byte[] native_getBlob(long _nativeRef);

        @Override
        public boolean getBoolean() {
            return native_getBoolean(this.nativeRef);
        }
        private native boolean native_getBoolean(long _nativeRef);

        @Override
        public double getDouble() {
            return native_getDouble(this.nativeRef);
        }
        private native double native_getDouble(long _nativeRef);

        @Override
        public float getFloat() {
            return native_getFloat(this.nativeRef);
        }
        private native float native_getFloat(long _nativeRef);

        @Override
        public int getInt() {
            return native_getInt(this.nativeRef);
        }
        private native int native_getInt(long _nativeRef);

        @Override
        public long getInt64() {
            return native_getInt64(this.nativeRef);
        }
        private native long native_getInt64(long _nativeRef);

        @Override
        public String getString() {
            return native_getString(this.nativeRef);
        }
        private native String native_getString(long _nativeRef);

        @Override
        public ValueType getType() {
            // The type is queried natively on every call and is not cached in Java.
            return native_getType(this.nativeRef);
        }
        private native ValueType native_getType(long _nativeRef);

        @Override
        public void nullify() {
            native_nullify(this.nativeRef);
        }
        private native void native_nullify(long _nativeRef);

        @Override
        public void setBlob(byte[] value) {
            native_setBlob(this.nativeRef, value);
        }
        private native void native_setBlob(long _nativeRef, byte[] value);

        @Override
        public void setBoolean(boolean value) {
            native_setBoolean(this.nativeRef, value);
        }
        private native void native_setBoolean(long _nativeRef, boolean value);

        @Override
        public void setDouble(double value) {
            native_setDouble(this.nativeRef, value);
        }
        private native void native_setDouble(long _nativeRef, double value);

        @Override
        public void setFloat(float value) {
            native_setFloat(this.nativeRef, value);
        }
        private native void native_setFloat(long _nativeRef, float value);

        @Override
        public void setInt(int value) {
            native_setInt(this.nativeRef, value);
        }
        private native void native_setInt(long _nativeRef, int value);

        @Override
        public void setInt64(long value) {
            native_setInt64(this.nativeRef, value);
        }
        private native void native_setInt64(long _nativeRef, long value);

        @Override
        public void setString(String value) {
            native_setString(this.nativeRef, value);
        }
        private native void native_setString(long _nativeRef, String value);
    }
}
