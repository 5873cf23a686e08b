/*
 * Loads a derived-credential key store from an external security provider and wraps it in a
 * CertificateFetchResult. The constructor registers the provider at the front of the JCA provider
 * list. getCertificateAlias turns the identifier into the key store type to request.
 * fetchCertificate checks the provider's configuration and password before loadKeyStore opens the
 * store. Failures come back as FAILURE results with code -12 or -13 instead of exceptions.
 */
package app.login.task;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.lanrilor.sdk.certificate.CertificateFetchResult;
import com.lanrilor.sdk.certificate.CertificateSource;
import com.lanrilor.sdk.context.SDKContext;
import com.bradaria.credentialext.spi.provider.DerivedCredentialsKeyStoreProvider;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import app.util.Logger;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.CertificateException;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DerivedCredentialCertFetcher {

    public DerivedCredentialsKeyStoreProvider keyStoreProvider;
    public final String identifier;
    public static final String TAG = "c";
    public final Context context;

    public DerivedCredentialCertFetcher(@NonNull final SDKContext sdkContext, @NonNull final String identity) throws IllegalArgumentException {
        context = sdkContext.getContext();
        keyStoreProvider = new DerivedCredentialsKeyStoreProvider();
        // Position 1 gives this provider top priority for lookups such as KeyStore.getInstance. If
        // a provider with the same name is already installed, insertProviderAt leaves the list
        // unchanged.
        Security.insertProviderAt(keyStoreProvider, 1);
        identifier = identity;
    }

    /**
     * Replaces the instance used for the configuration and password checks. It does not change
     * which provider is registered with Security.
     */
    @Keep
    public void setKeyStoreProvider(final DerivedCredentialsKeyStoreProvider keyStoreProvider) {
        this.keyStoreProvider = keyStoreProvider;
    }

    @NonNull
    public static String getCertificateAlias(@NonNull String identifier) {

        // Signing and encryption identifiers map to their own keystore types;
        // any other identifier is treated as authentication.
        String alias = "BradaRiaDerivedCredentialAuthentication";
        switch (identifier) {
            case "smimeSigningCertAlias":
                alias = "BradaRiaDerivedCredentialSignature";
                break;
            case "smimeEncryptionCertAlias":
                alias = "BradaRiaDerivedCredentialEncryption";
                break;
            default:
                break;
        }
        return alias;
    }

    public CertificateFetchResult fetchCertificate() {
        // The context reference is set statically on the provider class before any provider call
        // below.
        DerivedCredentialsKeyStoreProvider.setContextRef(context);

        // Code -12 means the provider is not configured. Code -13 covers an empty password, a
        // store with no aliases, and any exception while loading.
        if (!keyStoreProvider.isProviderConfigured()) {
            return new CertificateFetchResult(CertificateFetchResult.Status.FAILURE, null, -12, null, null);
        }

        String keystorePassword = keyStoreProvider.getKeyStorePassword();
        if (TextUtils.isEmpty(keystorePassword)) {
            return new CertificateFetchResult(CertificateFetchResult.Status.FAILURE, null, -13, null, null);
        }

        try {
            KeyStore keyStore = loadKeyStore(keystorePassword);
            if (keyStore == null || keyStore.aliases() == null || !keyStore.aliases().hasMoreElements()) {
                return new CertificateFetchResult(CertificateFetchResult.Status.FAILURE, null, -13, null, null);
            }

            Logger.info(TAG, "Successfully fetched Certificate " + identifier + " from PIVD app");

            // The entry carries the caller's identifier, not the mapped type name, together with
            // the loaded store.
            return new CertificateFetchResult(CertificateFetchResult.Status.SUCCESS, null, 0,
                    null, new CertificateSource.KeyStoreEntry(identifier, keyStore));
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException ex) {
            Logger.errorWithThrowable(TAG, "Exception in fetching p12 ", ex);
            return new CertificateFetchResult(CertificateFetchResult.Status.FAILURE, null, -13, null, null);
        }
    }

    /**
     * The type comes from getCertificateAlias, and load gets a null stream, so the provider
     * supplies the store's contents. The password must be non-null.
     */
    public KeyStore loadKeyStore(String keystorePassword) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException {
        KeyStore keyStore = KeyStore.getInstance(getCertificateAlias(identifier));
        keyStore.load(null, keystorePassword.toCharArray());
        return keyStore;
    }
}
