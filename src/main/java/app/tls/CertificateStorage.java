package app.tls;

import com.lanrilor.mutualtls.ClientTLSCertificateStorageException;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import a00.g_2;
import a00.h_2;

/**
 * Interface for managing certificate and key in which implementers provide
 * underlying storage.
 */
public interface CertificateStorage {

    /**
     * Stores certificate, key and policy for future use.
     *
     * @param certAlias         to distinguish between certs stored for different hosts by alias
     * @param key               associated to client cert
     * @param certificateChain  verification chain
     * @param renewalPolicy     the renewal policy to store, may be null
     * @throws ClientTLSCertificateStorageException if storage failed for whatever reason
     */
    void storeClientCertificate(@g_2 String certAlias,
                                @g_2 PrivateKey key,
                                @g_2 Certificate[] certificateChain,
                                @h_2 CertificateRenewalPolicy renewalPolicy)
            throws ClientTLSCertificateStorageException;

    /**
     * Store a renewal policy without client certificate.
     */
    void storeRenewalPolicy(@g_2 String certAlias, @g_2 CertificateRenewalPolicy policy) throws ClientTLSCertificateStorageException;

    /**
     * Clears all storage
     *
     * @throws ClientTLSCertificateStorageException if storage failed for whatever reason
     */
    void clear() throws ClientTLSCertificateStorageException;

    /**
     * Used to retrieve back the policy.
     *
     * @return the stored policy or null if no policy was set
     */
    @h_2
    CertificateRenewalPolicy getRenewalPolicy(@g_2 String certAlias);

    /**
     * Gets the underlying key store backing this storage.
     *
     * @return the keyStore
     */
    @g_2
    KeyStore getKeyStore();

    /**
     * Allows removing the cert and key from storage
     * @throws ClientTLSCertificateStorageException if storage failed for whatever reason
     */
    void removeCertificate(@g_2 String certAlias) throws ClientTLSCertificateStorageException;

    /**
     * Retrieves the alias of the stored certificate
     */
    @h_2
    String getCertificateAlias(@g_2 String certificateAlias);
}
