// Stand-in for the native half of OpenSSLCryptUtil in the app's native OpenSSL library, which is not
// in the tree: a Robolectric shadow doing the RFC 5649 key wraps (AES key wrap with padding) with
// javax.crypto, in the format of ShadowOpenSSLWrapper's wraps. Registered in robolectric.properties.
package com.lanrilor.crypto.shadow;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(OpenSSLCryptUtil.class)
public class ShadowOpenSSLCryptUtil {

    /** The callers pass the wrapping key first, then the data. */
    @Implementation
    protected byte[] aesWrapKeyWithPadding(byte[] wrappingKey, byte[] data) {
        return ShadowOpenSSLWrapper.wrap("AES/KWP/NoPadding", wrappingKey, data);
    }

    @Implementation
    protected byte[] aesUnWrapKeyWithPadding(byte[] wrappingKey, byte[] wrapped) {
        return ShadowOpenSSLWrapper.unwrap("AES/KWP/NoPadding", wrappingKey, wrapped);
    }
}
