/*
 * Registers a JCA provider that maps one Signature, one Cipher and two KeyStore algorithm names to
 * nested classes, which the framework instantiates by name through their no-argument constructors.
 * Each of those constructors reads the static config for a Context and authority when it runs, so
 * setConfig must be called before any of these services is requested; while config is null they
 * throw a NullPointerException. DefaultConfig supplies a weakly held Context and, unless told
 * otherwise, the default authority.
 */
package com.bradaria.credentialext.spi.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import cipher.DerivedCredentialsCipher;
import keystore.DerivedCredentialsClient;
import keystore.RemoteKeyStoreSpi;
import keystore.SecurityProviderKeyStoreClient;
import credential.signature.DerivedCredentialSignature;

import java.lang.ref.WeakReference;
import java.security.Provider;

public class BradaRiaSecurityProvider extends Provider {

    public static final String PROVIDER_NAME = "BradaRiaSecurityProvider";

    public static final String DERIVED_CREDENTIALS_NAME = "BradaRiaDerivedCredentials";

    public static final String DEFAULT_AUTHORITY = "com.bradaria.pivd";

    public static final String SECURITY_PROVIDER_DESCRIPTION = "BradaRia Security";

    public static final String SIGNATURE_KEYSTORE_NAME = "BradaRiaDerivedCredentialsSignature";

    public static final String CIPHER_KEYSTORE_NAME = "BradaRiaDerivedCredentialsCipher";

    /**
     * Same string as DERIVED_CREDENTIALS_NAME, so the Signature and Cipher services are both
     * looked up under the algorithm name BradaRiaDerivedCredentials, told apart only by service
     * type.
     */
    public static final String DERIVED_CREDENTIALS_CIPHER_NAME = DERIVED_CREDENTIALS_NAME;

    /**
     * Shared by every service class; replacing it affects only instances created afterwards,
     * because constructors read the Context and authority at construction time.
     */
    public static ProviderConfig config;

    public interface ProviderConfig {
        @NonNull Context getContext();
        @NonNull String getAuthority();
    }

    public static class DefaultConfig implements ProviderConfig {
        /**
         * Held weakly so the config does not keep the Context alive; getContext returns null once
         * it has been collected.
         */
        public final WeakReference<Context> contextRef;
        public final String authority;

        public DefaultConfig(@NonNull Context context, String authority) {
            contextRef = new WeakReference<>(context);
            this.authority = authority;
        }

        /**
         * Uses DEFAULT_AUTHORITY, com.bradaria.pivd, as the authority.
         */
        public DefaultConfig(@NonNull Context context) {
            this(context, DEFAULT_AUTHORITY);
        }

        @NonNull
        @Override
        public Context getContext() {
            return contextRef.get();
        }

        @NonNull
        @Override
        public String getAuthority() {
            return authority;
        }
    }

    public BradaRiaSecurityProvider() {
        super(PROVIDER_NAME, 1.0, SECURITY_PROVIDER_DESCRIPTION);
        // Keys follow the JCA form type.algorithm, for example
        // Signature.BradaRiaDerivedCredentials, and values are class names the framework resolves
        // by reflection.
        put("Signature." + DERIVED_CREDENTIALS_NAME, SignatureProvider.class.getName());
        put("Cipher." + DERIVED_CREDENTIALS_CIPHER_NAME, CipherProvider.class.getName());
        put("KeyStore." + SIGNATURE_KEYSTORE_NAME, SecuritySignatureKeyStore.class.getName());
        put("KeyStore." + CIPHER_KEYSTORE_NAME, CipherKeyStore.class.getName());
    }

    public static ProviderConfig getConfig() {
        return config;
    }

    public static void setConfig(ProviderConfig cfg) {
        config = cfg;
    }

    public static class SecuritySignatureKeyStore extends RemoteKeyStoreSpi {
        public SecuritySignatureKeyStore() {
            // This key store goes through SecurityProviderKeyStoreClient, while CipherKeyStore
            // below uses DerivedCredentialsClient; both are built from the same Context and
            // authority.
            super(new SecurityProviderKeyStoreClient(config.getContext(), config.getAuthority()));
        }
    }

    public static class CipherKeyStore extends RemoteKeyStoreSpi {
        public CipherKeyStore() {
            super(new DerivedCredentialsClient(config.getContext(), config.getAuthority()));
        }
    }

    public static class SignatureProvider extends DerivedCredentialSignature {
        public SignatureProvider() {
            super(config.getContext(), config.getAuthority());
        }
    }

    public static class CipherProvider extends DerivedCredentialsCipher {
        public CipherProvider() {
            super(config.getContext(), config.getAuthority());
        }
    }
}
