package app.tls;

import com.lanrilor.mutualtls.ClientTLSCertificateStorageException;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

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
    void storeClientCertificate(@NotNull String certAlias,
                                @NotNull PrivateKey key,
                                @NotNull Certificate[] certificateChain,
                                @Nullable CertificateRenewalPolicy renewalPolicy)
            throws ClientTLSCertificateStorageException;

    /**
     * Store a renewal policy without client certificate.
     */
    void storeRenewalPolicy(@NotNull String certAlias, @NotNull CertificateRenewalPolicy policy) throws ClientTLSCertificateStorageException;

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
    @Nullable
    CertificateRenewalPolicy getRenewalPolicy(@NotNull String certAlias);

    /**
     * Gets the underlying key store backing this storage.
     *
     * @return the keyStore
     */
    @NotNull
    KeyStore getKeyStore();

    /**
     * Allows removing the cert and key from storage
     * @throws ClientTLSCertificateStorageException if storage failed for whatever reason
     */
    void removeCertificate(@NotNull String certAlias) throws ClientTLSCertificateStorageException;

    /**
     * Retrieves the alias of the stored certificate
     */
    @Nullable
    String getCertificateAlias(@NotNull String certificateAlias);
}
