/*
 * Holds the host, port and certificate settings for a MAG connection, whose single HTTPS protocol
 * config answers both HTTP and HTTPS lookups. Client certificates arrive as raw bytes or as a
 * KeyStore, are converted to PKCS#12 when needed, Base64-encoded and handed to a lazily created
 * CertificateUtility. That utility is built once from usePublicSsl and pinnedCerts, so those
 * should be set before any certificate is added. isConfigurationValid returns false until the
 * utility exists.
 */
package com.lanrilor.gateway.config;

import android.content.Context;
import android.util.Base64;

import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.enums.ProtocolScheme;
import com.lanrilor.gateway.enums.ProxySetupType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

import app.util.Validator;
import app.util.Logger;

/**
 * This class is used to store the server, port, and other configuration needed for a MAG
 * connection.
 *
 */
public class MagConfiguration extends BaseGatewayConfig {

    /**
     * When false, or when pins are present, validation requires the certificate utility to supply
     * trust managers.
     */
    public boolean usePublicSsl = false;
    /**
     * A non-empty list forces the trust-manager branch of validation even when usePublicSsl is
     * true.
     */
    public List<X509Certificate> pinnedCerts = null;

    /**
     * Created on first use by ensureCertUtil and reused afterwards; null until then, which makes
     * validation fail.
     */
    public CertificateUtility certUtil = null;

    /**
     * Create a MagConfiguration with the given host and port.
     *
     * @param host the host.
     * @param connectionTimeout ignored. Deprecated
     * @param port the port.
     */
    @Deprecated
    public MagConfiguration(String host, int connectionTimeout, int port) {
        // The timeout argument is dropped.
        this(host, port);
    }


    /**
     * Create a MagConfiguration with the given host and port.
     *
     * @param host the host.
     * @param port the port.
     */
    public MagConfiguration(String host, int port) {
        // The base config is built with the HTTPS scheme and the MAG setup type.
        super(ProtocolScheme.HTTPS, host, port, ProxySetupType.MAG);
    }

    @Deprecated
    public void addCertificateForRequestSigning(
            final byte[] certificateData,
            final String type,
            final String rawData,
            final String password,
            final Context context
    ) throws GatewayException {
        // Any failure is logged and rethrown wrapped in a GatewayException, such as a wrong
        // password, an unsupported keystore type or a null password reaching toCharArray.
        try {
            KeyStore clientCertKS = KeyStore.getInstance(type);
            InputStream certStream = new ByteArrayInputStream(certificateData);
            // The same password unlocks this keystore and is passed on to protect the re-encoded
            // PKCS12 copy.
            clientCertKS.load(certStream, password.toCharArray());
            addKeyStoreForRequestSigning(clientCertKS, rawData, password,  context);
        } catch (Exception e) {
            Logger.errorNoTagWithThrowable("Error parsing MAG Client cert", e);
            throw new GatewayException(e);
        }
    }

    @Deprecated
    public void addKeyStoreForRequestSigning(
            final KeyStore keystore,
            final String rawData,
            final String password,
            final Context context
    ) throws GatewayException {
        try {
            KeyStore pkcs12Keystore;
            // A PKCS12 keystore is used as is; any other type is copied entry by entry into a new
            // PKCS12 store.
            if (keystore.getType().equals("PKCS12")) {
                pkcs12Keystore = keystore;

            } else {
                // If the keystore is not in PKCS12 format, we need re-encrypt with PKCS#12
                // encoding. So here we reencryptKeyStore it.
                pkcs12Keystore = reencryptKeyStore(keystore, password);
            }

            ByteArrayOutputStream certStream = new ByteArrayOutputStream();
            // Serializes the keystore into memory, protected by the same password.
            pkcs12Keystore.store(certStream, password.toCharArray());
            certStream.flush();

            final String cleanDataString = Base64.encodeToString(certStream.toByteArray(), Base64.DEFAULT);
            // The Base64 text and password go to the certificate utility, which this call creates
            // if it does not exist yet.
            setMagClientCertPKCS12Data(context, cleanDataString, password);
        } catch (final Exception e) {
            Logger.errorNoTagWithThrowable("Error parsing MAG Client cert", e);
            throw new GatewayException(e);
        }
    }

    /**
     * Re-encryptKeyStore the keystore in PKCS#12 encoding.
     *
     * @param keystore
     *            an instance of KeyStore.
     * @return a reencrypted keystore in PKCS#12 encoding.
     */
    public final KeyStore reencryptKeyStore(final KeyStore keystore, final String password)
            throws KeyStoreException, NoSuchAlgorithmException {
        KeyStore.PasswordProtection protection = new KeyStore.PasswordProtection(password.toCharArray());
        // Creates a new, empty PKCS12 keystore. The same protection is used both to read each
        // source key entry and to write it; trusted certificate entries use none.
        KeyStore.Builder builder = KeyStore.Builder.newInstance("PKCS12", null, protection);
        KeyStore result = builder.getKeyStore();
        // Each alias is read and copied; entries that are neither private-key nor
        // trusted-certificate entries, such as secret keys, are not copied.
        for (String alias : Collections.list(keystore.aliases())) {
            try {
                KeyStore.Entry entry = keystore.getEntry(alias,
                        keystore.isCertificateEntry(alias) ? null : protection);
                if (entry instanceof KeyStore.PrivateKeyEntry) {
                    result.setEntry(alias, entry, protection);
                } else if (entry instanceof KeyStore.TrustedCertificateEntry) {
                    result.setEntry(alias, entry, null);
                }
            } catch (UnrecoverableEntryException ex) {
                // An entry whose key cannot be recovered with this password is logged and skipped,
                // so the result may hold fewer entries than the source.
                Logger.errorNoTagWithThrowable("The keystore entry was not found.", ex);
            }
        }
        return result;
    }

    /**
     * Builds the utility from the current usePublicSsl and pinned certificates on the first call
     * only; later changes to those fields do not rebuild it.
     */
    public final CertificateUtility ensureCertUtil(Context context) throws GatewayException {
        if (certUtil == null) {
            certUtil = CertificateUtility.newInstance(context, usePublicSsl, getPinnedCerts());
        }
        return certUtil;
    }

    /**
     * Unlike ensureCertUtil, this never creates the utility and throws with code 1 until one
     * exists.
     */
    public CertificateUtility getCertUtil() throws GatewayException{
        if (certUtil == null) {
            throw new GatewayException(1, "initialization failed");
        } else {
            return certUtil;
        }
    }

    @Override
    public ProtocolConfig getProtocolConfig(ProtocolScheme scheme) {

        // HTTP and HTTPS both map to the single config held by the base class; SOCKS5, FTP and any
        // other scheme get null.
        switch (scheme) {
            case HTTP:
            case HTTPS:
                return mProtocolConfig;

            case SOCKS5:
            case FTP:
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean isConfigurationValid() {
        // The host must be non-empty and the port above zero before certificates are checked.
        boolean valid = Validator.isNonEmptyString(mProtocolConfig.getProxyHost())
                && mProtocolConfig.getProxyPort() > 0;

        if (valid) {
            // Pinned or non-public SSL needs the utility's trust managers. For example,
            // usePublicSsl true with no pins is valid only if the utility exists and returns null
            // trust managers, while usePublicSsl false needs non-null ones.
            if ((pinnedCerts != null && pinnedCerts.size() > 0) || !usePublicSsl) {
                valid = certUtil != null && certUtil.getTrustManagers() != null;
            } else {
                valid = certUtil != null && certUtil.getTrustManagers() == null;
            }
        }
        return valid;
    }

    @Deprecated
    public boolean getEnableKerberosSupport() {
        // Always reports Kerberos as off.
        return false;
    }

    public List<X509Certificate> getPinnedCerts() {
        return pinnedCerts;
    }

    public boolean isUsePublicSsl() {
        return usePublicSsl;
    }

    @Deprecated
    public void setEnableKerberosSupport(boolean enableKerberosSupport) {
        // does nothing
    }

    public void setMagClientCertPKCS12Data(
            Context context, String clientCertPKCS12DataString, String clientCertPassword
    ) throws GatewayException {

        // Creates the utility on demand, which is what later lets isConfigurationValid pass.
        ensureCertUtil(context);
        if (certUtil != null) {
            certUtil.setMagClientCertPkcs12Data(clientCertPKCS12DataString, clientCertPassword);
        }
    }

    public void setPinnedCerts(List<X509Certificate> pinnedCerts) {
        // Stored by reference; it affects the utility only if set before ensureCertUtil first
        // runs.
        this.pinnedCerts = pinnedCerts;
    }

    public void setUsePublicSsl(boolean usePublicSsl) {
        this.usePublicSsl = usePublicSsl;
    }

}
