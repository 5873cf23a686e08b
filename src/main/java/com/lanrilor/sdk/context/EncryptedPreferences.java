/*
 * Reads SDK preferences through the SecurePreferences base and unwraps values stored as
 * AES-wrapped keys. It uses the OpenSSL helper and the key that the credential key store returns
 * for this context. Writes go through an editor built on the same helper, key store and context.
 */
package com.lanrilor.sdk.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto4.KeyGuardCache;
import app.util.StringHelpers;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;

import androidx.annotation.Nullable;

import java.nio.charset.Charset;

import sdk.prefs.CredentialKeyStore;
import sdk.prefs.CredentialSecurePreferencesEditor;

/**
 * EncryptedPreferences are kept as one level of storage for the SDK preferences, both for
 * reading and writing.
 */
public class EncryptedPreferences extends SecurePreferences
{
    public static final int MODE_VERSION = 3;
    public OpenSSLCryptUtil cryptoUtil;
    public CredentialKeyStore keyProvider;
    public Context context;

    public EncryptedPreferences(final Context context)
    {
        super(MODE_VERSION, context);
        this.context = context;
        cryptoUtil = OpenSSLCryptUtil.getInstance();
        keyProvider = CredentialKeyStore.getInstance();
    }

    @Override
    public SharedPreferences.Editor edit()
    {
        return new CredentialSecurePreferencesEditor(this, cryptoUtil, context, keyProvider);
    }

    @Override
    public @Nullable String getString(final String key, final String defaultValue)
    {
        String retStr = super.getString(key, defaultValue);
        final Charset charset = Charset.defaultCharset();
        // Only a non-empty stored value that is valid Base64, and whose decoded bytes are
        // recognised as wrapped, gets unwrapped; any other value is returned unchanged.
        if (!TextUtils.isEmpty(retStr) && StringHelpers.isBase64(retStr))
        {
            final byte[] dataBytes = Base64.decode(retStr, 0);
            if(cryptoUtil.isWrappedKey(dataBytes))
            {
                // A wrapped value that cannot be unwrapped yields null
                final byte[] decryptedValue = KeyGuardCache.storeKey(cryptoUtil.aesUnWrapKeyWithPadding(keyProvider.getKey(context), dataBytes), 100);
                if(null != decryptedValue)
                {
                    // Decrypted bytes are decoded with the platform default charset.
                    retStr = new String(decryptedValue, charset);
                }
                else
                {
                    retStr = null;
                }
            }
        }
        return retStr;
    }

}
