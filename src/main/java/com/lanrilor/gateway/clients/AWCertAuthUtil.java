/*
 * Static helpers that read the certificate authentication key store when certificate auth is
 * configured. They return it either directly or as key managers whose X509 managers are each
 * wrapped in ExtensionHostContext.
 */
package com.lanrilor.gateway.clients;

import android.content.Context;

import security.ExtensionHostContext;

import certificate.auth.CertAuthHelper;

import androidx.annotation.WorkerThread;
import androidx.annotation.Nullable;

import sdk.prefs.SdkContextHolder;

import java.security.KeyStore;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.X509KeyManager;
import app.util.Logger;


/**Helper class that provides Certificate Authentication specific functionality. */
public final class AWCertAuthUtil {
    public static final String LOG_TAG = "AWCertAuthUtil";
    @Nullable
    @WorkerThread
    public static KeyManager[] getCertAuthKeyManagers() {
        if (CertAuthHelper.isCertAuthConfigured()) {
            KeyManagerFactory keyManFact;
            try {
                String keyManFactAlgo = KeyManagerFactory.getDefaultAlgorithm();

                keyManFact = KeyManagerFactory.getInstance(keyManFactAlgo);

                final KeyStore clientKeyStore =
                        CertAuthHelper.fetchKeyStore(SdkContextHolder.getContext().getContext(), false);

                // The key store is loaded into the factory with a null password.
                keyManFact.init(clientKeyStore, null);

                KeyManager[] keyManagers = keyManFact.getKeyManagers();
                X509KeyManager x509KeyManager;

                // Trap all outgoing calls.
                for (int i = 0; i < keyManagers.length; i++) {
                    // The cast throws if a manager is not an X509KeyManager; the catch below then
                    // logs the error and the method returns null instead of a partly wrapped
                    // array.
                    x509KeyManager = (X509KeyManager) keyManagers[i];
                    keyManagers[i] = new ExtensionHostContext(x509KeyManager);
                }
                return keyManagers;
            } catch (Exception e) {
                Logger.errorWithThrowable(LOG_TAG, "Error retrieving key managers", e);
            }
        }
        return null;
    }

    @Nullable
    @WorkerThread
    public static KeyStore getCertAuthKeyStore() {
        // Returns the same key store the key managers are built from, unwrapped, or null when
        // certificate auth is not configured.
        if (CertAuthHelper.isCertAuthConfigured()) {
            return CertAuthHelper.fetchKeyStore(SdkContextHolder.getContext().getContext(), false);
        }
        return null;
    }
}
