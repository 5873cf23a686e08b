/*
 * Wraps a native settings object behind an abstract Settings type that declares no methods;
 * CppProxy holds the native handle and can only release it.
 */
package com.vmware.settings.providers;

import java.util.concurrent.atomic.AtomicBoolean;

public
abstract class Settings {

    // Java side of a native object; the native peer is released once, on destroy or finalization.
    public static final class CppProxy extends Settings {
        public final long nativeRef;
        public final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * A zero handle is rejected before any field is set, so every proxy refers to a live
         * native peer.
         */
        public CppProxy(long nativeRef) {
            if (nativeRef == 0) {
                throw new RuntimeException("nativeRef is zero");
            }
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy() {
            // Only the first caller sees false from getAndSet and frees the peer, so explicit
            // destroy and finalize never free it twice.
            boolean isDestroyed = this.destroyed.getAndSet(true);
            if (!isDestroyed) {
                this.nativeDestroy(this.nativeRef);
            }
        }

        @Override
        public void finalize() throws Throwable {
            this._djinni_private_destroy();
            super.finalize();
        }

        private native void nativeDestroy(long _nativeRef);

    }
}
