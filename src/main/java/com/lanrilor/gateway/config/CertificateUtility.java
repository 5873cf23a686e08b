/*
 * Builds the trust store used to check gateway server certificates and hands out trust managers
 * over it. The store comes from the supplied certificate list when it is non-empty, otherwise from
 * a root certificate bundled as a raw resource when default trust is off. With default trust on
 * and no list, no store is built and getTrustManagers returns null. A server chain must pass the
 * platform's standard validation against that store and also contain a certificate whose public
 * key equals a stored one. The object also carries PKCS#12 client certificate data and its
 * password, which the trust logic does not touch.
 */
package com.lanrilor.gateway.config;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.gateway.GatewayException;

import network.config.GcmSpecs;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.util.Logger;

/**
 * Utility class for certificate operation.
 */

public class CertificateUtility {

    /**
     * Null until configTrustStore builds it; configTrustStore refuses to run again once it is set.
     */
    public KeyStore trustStore;
    public boolean useDefaultTrust;
    public Context context;
    public String magClientCertPkcs12Data;
    public String keyStorePassword;
    /**
     * A non-null, non-empty list takes precedence over the bundled root certificate.
     */
    public List<X509Certificate> certificates;

    public CertificateUtility(Context context, boolean useDefaultTrust,List<X509Certificate> certificates) {
        this.useDefaultTrust=useDefaultTrust;
        this.context=context;
        this.certificates=certificates;
    }



    /**
     * Configuration errors escape as GatewayException, so no half-configured instance is returned.
     */
    public static CertificateUtility newInstance(Context context, boolean useDefaultTrust, List<X509Certificate> certificates) throws GatewayException {
        CertificateUtility trustStore = new CertificateUtility(context, useDefaultTrust,certificates);
        trustStore.configTrustStore();
        return trustStore;
    }

    public final void loadTrustStore(List<X509Certificate> certificateList) {
        // Cleared first, so a null list leaves no store at all.
        trustStore = null;
        if (certificateList == null)
            return;
        try {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initializes an empty store; a KeyStore must be loaded before
            // entries can be set.
            trustStore.load(null);
        } catch (NoSuchAlgorithmException ex) {
            Logger.errorNoTagWithThrowable("No such alogrithm exception.", ex);
        } catch (CertificateException  ex) {
            Logger.errorNoTagWithThrowable("Certificate exception.", ex);
        } catch (IOException ex) {
            Logger.errorNoTagWithThrowable("IOException. ", ex);
        } catch (KeyStoreException ex) {
            Logger.errorNoTagWithThrowable("KeyStore exception. ", ex);
        }

        // Null entries are skipped; each certificate's alias is its subject name, so a later
        // certificate with the same subject replaces the earlier entry.
        for (X509Certificate cert : certificateList) {
            if (cert == null) {
                continue;
            }
            String entryName = cert.getSubjectX500Principal().getName();
            try {
                trustStore.setCertificateEntry(entryName, cert);
            } catch (KeyStoreException ex) {
                Logger.errorNoTagWithThrowable("Problem with trust store. ", ex);
            }
        }
        return;
    }

    /**
     * Configure trust store.
     */
    public final void configTrustStore() throws GatewayException {
        // True for any non-null, non-empty list; the certificates themselves are not checked here.
        boolean isCertificateValid=(certificates!=null&& certificates.size()>0)?true:false;
        if (trustStore != null) {
            // Trust store already initialized.
            Logger.errorNoTag("CertificateUtility::ConfigTrustStore() unable to initialize trust store ");
            throw new GatewayException(1, "Unable to initialize trust store");
        }
        // Context is demanded whenever a store will be built, even from a supplied list, though
        // only the bundled-certificate branch reads it.
        if ((isCertificateValid || !useDefaultTrust) && context == null) {
            throw new GatewayException(2, "Context can not be null");
        }
        if(isCertificateValid){
            loadTrustStore(certificates);
        }
        else if (!useDefaultTrust) {
            CertificateFactory cf;
            // Try-with-resources closes the raw resource stream even when parsing fails.
            try (InputStream caInput = context.getResources().openRawResource(GcmSpecs.raw.aw_ds_root)) {
                cf = CertificateFactory.getInstance("X.509");
                // Trust the Console
                X509Certificate trustedCA = (X509Certificate) cf.generateCertificate(caInput);
                List<X509Certificate> trustedList = new ArrayList<>();
                trustedList.add(trustedCA);
                loadTrustStore(trustedList);
            } catch (CertificateException ex) {
                Logger.errorNoTagWithThrowable("CertificateUtility::ConfigTrustStore() Unable to Parse Certificate", ex);
                // Parse failures become error code 6 and leave no store built.
                throw new GatewayException(6 ,"Unable to parse certificate" + ex);
            } catch (IOException ex) {
                // Other IO errors, such as failing to close the stream, are only logged.
                Logger.errorNoTagWithThrowable("CertificateUtility::ConfigTrustStore() Unable to close certificate stream", ex);
            }
        }
        return ;
    }

    /**
     * Get trust manager.
     *
     * @return the trust manager of configured trust store.
     */
    public TrustManager[] getTrustManagers() {
        // With no store, null is returned.
        if (trustStore == null)
            return null;

        TrustManager[] managers = new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Standard chain validation runs first, and any CertificateException from it
                // propagates before the key comparison.
                getStoreTrustManager().checkServerTrusted(chain, authType);
                boolean foundMatch = false;
                try {
                    Enumeration<String> certAliases = trustStore.aliases();
                    while(certAliases.hasMoreElements()) {
                        String alias = certAliases.nextElement();
                        // Public keys are compared by their Base64-encoded form; for example, a
                        // store holding root R matches chain [leaf, intermediate, R] on its third
                        // element, and both loops then stop.
                        String trustedCertKeySpec = Base64.encodeToString(trustStore.getCertificate(alias).getPublicKey().getEncoded(), Base64.NO_WRAP);
                        for (X509Certificate certInChain : chain) {
                            String certInChainKeySpec = Base64.encodeToString(certInChain.getPublicKey().getEncoded(), Base64.NO_WRAP);
                            if(trustedCertKeySpec.equalsIgnoreCase(certInChainKeySpec)) {
                                foundMatch = true;
                                break;
                            }
                        }

                        if(foundMatch) {
                            break;
                        }
                    }

                } catch (KeyStoreException ex) {
                    // A failure listing aliases leaves foundMatch false, so the chain is rejected
                    // below.
                    Logger.errorNoTag("Could not retrieve DS root cert : " + ex.getMessage());
                }

                if (!foundMatch) {
                    Logger.errorNoTag("No matches for a trusted public key.");
                    throw new CertificateException("Invalid Server Certificate. Could not find trusted public key.");
                }
            }

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // Client certificates are not checked.
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }
        };
        return managers;
    }

    /**
     * Builds a fresh TrustManagerFactory over the current trust store on every call and returns
     * its first X509TrustManager; any setup failure surfaces as CertificateException.
     */
    private X509TrustManager getStoreTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(trustStore);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException ex) {
            throw new CertificateException("Unable to initialize trust manager for trust store.", ex);
        }
        throw new CertificateException("No X509 trust manager available for trust store.");
    }

    /**
     * Reset the configuration of trust store
     *
     * @param useDefaultTrust when false and no certificates are given, the bundled root certificate is trusted.
     * @param context         current context, null allowed if useDefaultTrust is true and no certificates are given.
     */
    public void reset(boolean useDefaultTrust, Context context) throws GatewayException {
        // Fields are updated before configTrustStore, which throws error code 1 if a store already
        // exists, so reset only succeeds while no store has been built.
        this.useDefaultTrust = useDefaultTrust;
        this.context = context;
        configTrustStore();
    }


    /**
     * Stored as given; nothing here validates the data or password.
     */
    public void setMagClientCertPkcs12Data(String magClientCertPkcs12Data,String keyStorePassword ) {
        this.magClientCertPkcs12Data = magClientCertPkcs12Data;
        this.keyStorePassword = keyStorePassword;
    }

    public synchronized String getKeyStorePassword() {
        return keyStorePassword;
    }

    public String getMagClientCertPkcs12Data() {
        return magClientCertPkcs12Data;
    }
}
