// Stand-in for the tunnel SDK's OpenSSL helper (com.lanrilor.crypto.util.OpenSslCryptUtil), which
// no registry serves: starts and stops the OpenSSL library through the app's OpenSSLCryptUtil.
package com.lanrilor.crypto.util;

import android.content.Context;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLLoadException;

public final class OpenSslCryptUtil {
    private final OpenSSLCryptUtil delegate;

    private OpenSslCryptUtil(OpenSSLCryptUtil delegate) {
        this.delegate = delegate;
    }

    /**
     * Throws OpenSSLLoadException when the native OpenSSL libraries cannot be loaded.
     */
    public static OpenSslCryptUtil getInstance(Context context) throws OpenSSLLoadException {
        return new OpenSslCryptUtil(OpenSSLCryptUtil.createInstance(context));
    }

    public int initialize() {
        return delegate.initializeCryptoLibrary();
    }

    public int deinitialize() {
        return delegate.awDeinitializeCryptoLibrary();
    }
}
