/*
 * Answers WebView client-certificate requests and manages the identity-authentication certificate
 * kept in the SDK key store. A request handler is passed as Object and may be a
 * ClientCertRequestHandler or a ClientCertRequest; proceedWithCertificate or cancelCertRequest
 * answers it. The key and chain come either from a system KeyChain alias the user picks or from
 * the first key entry of a KeyStore. loadKeyStore builds a PKCS12 KeyStore from the SDK entry
 * named by the alias saved in secure preferences. fetchKeyStore and fetchCertificates ask the
 * certificate manager for that entry when it is missing or must be renewed, and these fetch and
 * load paths return early when the saved alias is empty.
 */
package certificate.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;
import android.security.KeyChainException;
import android.text.TextUtils;
import android.webkit.ClientCertRequest;
import android.webkit.ClientCertRequestHandler;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import app.concurrent.TaskCallback;
import app.concurrent.TaskQueueManager;
import app.koin.KoinSetup;
import app.util.Logger;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.certificate.CertificateFetchResult;
import com.lanrilor.sdk.certificate.CertificateManager;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.storage.SDKKeyStore;
import com.lanrilor.storage.SDKKeyStoreUtils;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.List;
import org.koin.java.KoinJavaComponent;
import sdk.config.CustomConfiguration;

/**
 * Helper class to fetch and handle certificates for cert based authentication.
 */
public class CertAuthHelper {
    public static final String LOG_TAG = "CertAuth";
    /**
     * Action name under which fetchCertificates submits its background fetch to the task queue.
     */
    public static final String FETCH_CERTIFICATE_ACTION = "FetchCertificate";
    public static final String DERIVED_CREDENTIALS_TYPE = "DerivedCredentials";

    /**
     * Shows the system certificate picker, with the trailing arguments passed as host, port and
     * preselected-alias hints. The context is cast to Activity, so any other Context type throws
     * ClassCastException before the picker opens. The callback's result decides whether the
     * request proceeds or is cancelled.
     */
    public static void choosePrivateKey(final Context context, final Object responseHandler) {
        KeyChain.choosePrivateKeyAlias((Activity) context,
                new KeyChainAliasCallback() {
                    @Override
                    public void alias(String alias) {
                        // A null alias means the user chose no key, so the request is cancelled
                        // rather than left pending.
                        if (alias == null) {
                            cancelCertRequest(responseHandler);
                            return;
                        }
                        onAliasChosen(context, responseHandler, alias);
                    }
                },
                new String[]{}, null, "localhost", -1, "tomcat");
    }

    /**
     * Null arguments return without cancelling the request. Only the first alias holding a key is
     * used; if there is none, the request is cancelled. Exceptions are logged and the request is
     * cancelled.
     */
    public static void handleKeyStore(KeyStore keyStore, Object secureResponseHandler) {
        if (keyStore == null || secureResponseHandler == null) {
            return;
        }
        try {
            Enumeration<String> aliases = keyStore.aliases();
            X509Certificate[] x509Certificates = null;
            PrivateKey privateKey = null;
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                if (keyStore.isKeyEntry(alias)) {
                    KeyStore.PrivateKeyEntry pkEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias, null);
                    privateKey = pkEntry.getPrivateKey();
                    x509Certificates = (X509Certificate[]) pkEntry.getCertificateChain();
                    break;
                }
            }

            if (privateKey != null && x509Certificates != null) {
                // Index 0 of a key-store chain is the leaf certificate, and its subject is logged
                // to show which identity is sent.
                Logger.debug(LOG_TAG, "Proceeding with Cert " + x509Certificates[0].getSubjectDN());
                proceedWithCertificate(secureResponseHandler, x509Certificates, privateKey);
            } else {
                Logger.debug(LOG_TAG, "Cancelling the cert auth request.");
                cancelCertRequest(secureResponseHandler);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(LOG_TAG, "exception while handling authentication", e);
            cancelCertRequest(secureResponseHandler);
        }
    }

    @SuppressLint("NewApi")
    public static void cancelCertRequest(Object secureResponseHandler) {
        // Handlers of any other type, and null, match neither branch, so nothing is cancelled and
        // the request stays pending.
        if (secureResponseHandler instanceof ClientCertRequestHandler) {
            ((ClientCertRequestHandler) secureResponseHandler).cancel();
        } else if (secureResponseHandler instanceof ClientCertRequest) {
            ((ClientCertRequest) secureResponseHandler).cancel();
        }
    }

    @SuppressLint("NewApi")
    public static void proceedWithCertificate(Object secureResponseHandler, X509Certificate[] x509Certificates, PrivateKey privateKey) {
        // proceed takes the private key first and the chain second; unrecognised handler types are
        // ignored, as in cancelCertRequest.
        if (secureResponseHandler instanceof ClientCertRequestHandler) {
            ((ClientCertRequestHandler) secureResponseHandler).proceed(privateKey, x509Certificates);
        } else if (secureResponseHandler instanceof ClientCertRequest) {
            ((ClientCertRequest) secureResponseHandler).proceed(privateKey, x509Certificates);
        }
    }

    public static void removeIaCertificate() {
        // The SDK context is resolved before the alias is checked, so it must be registered even
        // when nothing gets removed.
        SDKKeyStore sdkKeyStore = getSDKContext().getKeyStore();
        String alias = getIaCertAuthAlias();
        if (!TextUtils.isEmpty(alias)) {
            sdkKeyStore.removeEntry(alias);
        }
    }

    @WorkerThread
    public static synchronized KeyStore fetchKeyStore(@NonNull Context context, boolean scepRenewalRequired) {
        if (!isCertAuthConfigured()) {
            return null;
        }

        // Without a renewal request, a stored entry short-circuits the network fetch; with renewal
        // the stored entry is bypassed and fetched again.
        if (!scepRenewalRequired) {
            KeyStore keyStore = loadKeyStore();
            if (keyStore != null) {
                return keyStore;
            }
        }

        CertificateManager certManager = KoinJavaComponent.get(CertificateManager.class);

        try {
            // The fetch details are looked up by the saved alias. A failure is only logged, so the
            // method still returns whatever loadKeyStore then finds, which may be the old entry or
            // null.
            certManager.fetchCertificate(context, certManager.findCertificateDetails(getIaCertAuthAlias()), true);
        } catch (LanriLorSDKException e) {
            Logger.errorWithThrowable(LOG_TAG, "Exception while refetchtching IA certificate " + e.getStatusCode(), e);
        }

        return loadKeyStore();
    }

    /**
     * Only the first configuration group whose issuer matches the saved alias is fetched. The
     * listener hears nothing when cert auth is off, the group list is empty, or no group matches.
     */
    public static void fetchCertificates(@NonNull final Context context, final SDKContextListeners.Callback listener, CustomConfiguration customConfiguration) {
        final SDKContextListeners sdkContextListeners = new SDKContextListeners();
        if (!isCertAuthConfigured())
            return;

        final String alias = getIaCertAuthAlias();
        List<Bundle> certificateConfigs = customConfiguration.getGroupList("CertificatesV2");

        if (certificateConfigs.isEmpty())
            return;

        for (Bundle certificateBundle : certificateConfigs) {
            // A group names its issuer under CertificateIssuer when that key is present, otherwise
            // under ConfigurationGroupID; a bundle holding only ConfigurationGroupID=X yields
            // issuer X.
            String certificateIssuer = certificateBundle.getString("CertificateIssuer") != null ? "CertificateIssuer" : "ConfigurationGroupID";
            final String issuer = certificateBundle.getString(certificateIssuer);
            String issuerToken = certificateBundle.getString("IssuerToken");
            String certSource = certificateBundle.getString("CertificateSource");
            // The alias is non-empty here because of the earlier check, so calling equals on it
            // tolerates a null issuer.
            if (alias.equals(issuer)) {
                // fetch the certificate asynchronously on the task queue
                TaskQueueManager.getInstance()
                        .submitCallable(FETCH_CERTIFICATE_ACTION, () -> fetchCertificate(context, issuer, certSource, issuerToken))
                        .whenComplete(new TaskCallback<CertificateFetchResult>() {
                            @Override
                            public void onSuccess(CertificateFetchResult result) {
                                // The listener gets status 0 and a key store reloaded from the SDK
                                // store rather than the fetch result itself, and that store can
                                // still be null if it cannot be built.
                                listener.onSuccess(0, loadKeyStore());
                            }

                            @Override
                            public void onFailure(Exception e) {
                                // SDK exceptions pass through with their own status code, and any
                                // other failure is wrapped as an unexpected-exception status.
                                listener.onFailed(e instanceof LanriLorSDKException ? (LanriLorSDKException) e
                                        : new LanriLorSDKException(SDKStatusCode.SDK_RES_UNEXPECTED_EXCEPTION));
                            }
                        });
                break;
            }
        }
    }

    public static String getIaCertAuthAlias() {
        // Returns an empty string when no alias is saved, and the fetch, load and remove paths
        // treat empty as not configured.
        return getSDKContext().getSecurePreferences().getString("awIACertAuthAlias", "");
    }

    /**
     * KeyChain.getCertificateChain and getPrivateKey block, so this must not run on the main
     * thread.
     */
    public static void authenticateFromKeyChain(String alias, final Context context, final Object secureResponseHandler) {
        try {
            X509Certificate[] x509Chain = KeyChain.getCertificateChain(context, alias);
            // A null chain ends the attempt with a cancel before the private key is ever
            // requested.
            if (x509Chain == null) {
                Logger.debug(LOG_TAG, "X509 chain is null");
                cancelCertRequest(secureResponseHandler);
                return;
            }

            PrivateKey privateKey = KeyChain.getPrivateKey(context, alias);
            proceedWithCertificate(secureResponseHandler, x509Chain, privateKey);
        } catch (KeyChainException e) {
            Logger.errorWithThrowable(LOG_TAG, "Unable to do cert auth from keychain ", e);
            cancelCertRequest(secureResponseHandler);
        } catch (InterruptedException e) {
            Logger.errorWithThrowable(LOG_TAG, "Unable to do cert auth from keychain ", e);
            cancelCertRequest(secureResponseHandler);
        }
    }

    /**
     * Returns null when no alias is saved, when the SDK store lacks that entry, when building the
     * PKCS12 store throws (logged) or when the builder returns null.
     */
    public static KeyStore loadKeyStore() {
        SDKKeyStore keyStore = getSDKContext().getKeyStore();
        String iaCertAlias = getIaCertAuthAlias();

        if (!TextUtils.isEmpty(iaCertAlias) && keyStore.hasEntry(iaCertAlias)) {
            try {
                SDKKeyStoreUtils sdkKeyStoreUtils = KoinSetup.get(SDKKeyStoreUtils.class);
                KeyStore pk12KeyStore = sdkKeyStoreUtils.buildPkcs12KeyStore(iaCertAlias);
                if (pk12KeyStore != null) {
                    Logger.debug(LOG_TAG, "Returning Key Store");
                    return pk12KeyStore;
                }
            } catch (CertificateException | KeyStoreException e) {
                Logger.errorNoTagWithThrowable(LOG_TAG, e);
            }
        }
        return null;
    }

    public static SDKContext getSDKContext() {
        return KoinJavaComponent.get(SDKContext.class);
    }

    public static boolean isCertAuthConfigured() {
        return !TextUtils.isEmpty(getIaCertAuthAlias());
    }

    public static void onAliasChosen(Context context, Object secureResponseHandler, String alias) {
        authenticateFromKeyChain(alias, context, secureResponseHandler);
    }

    /**
     * Runs on the task queue for fetchCertificates and passes the issuer as both the first and
     * third constructor arguments. Any exception propagates to that queue's onFailure.
     */
    public static CertificateFetchResult fetchCertificate(Context context, String issuer, String certSource, String issuerToken) throws Exception {
        CertificateManager certManager = KoinJavaComponent.get(CertificateManager.class);
        CertificateFetchDetails certificateFetchDetails = new CertificateFetchDetails(issuer, certSource, issuer, issuerToken);
        return certManager.fetchCertificate(context, certificateFetchDetails, true);
    }
}
