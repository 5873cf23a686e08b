package certificate.auth;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import com.lanrilor.sdk.certificate.CertificateFetchResult;

/**
 * Service that fetches and provides client certificates.
 */
public interface CertificateService {
    /**
     * These are shared retry-count constants for implementations. setMaxRetries takes a count,
     * while setRetryInterval takes seconds.
     */
    int MAX_RETRIES = 10;
    int DEFAULT_RETRIES = 5;

    /**
     * Fetches a certificate using the given ID.
     *
     * @param id The certificate ID.
     * @return The result of the fetch operation.
     */
    @WorkerThread
    @NonNull
    CertificateFetchResult fetchCertificate(String id);

    /**
     * Checks if the service is enabled for fetching certificates.
     *
     * @return true if enabled, false otherwise.
     */
    boolean isEnabled();

    /**
     * Checks if there is a certificate for the ID.
     *
     * @param id The certificate ID.
     * @return true if a certificate exists, false otherwise.
     */
    boolean hasCertificate(String id);

    /**
     * Fetches the default certificate.
     *
     * @return The result of the fetch operation.
     */
    @Deprecated
    @WorkerThread
    @NonNull
    CertificateFetchResult getDefaultCertificate();

    /**
     * Adds a certificate fetch callback.
     *
     * @param callback An implementation of a certificate fetch callback.
     */
    void addCallback(CertificateFetchCallback callback);

    /**
     * Removes a certificate fetch callback.
     *
     * @param callback An implementation of a certificate fetch callback.
     */
    void removeCallback(CertificateFetchCallback callback);

    /**
     * Checks if a certificate fetch retry is pending.
     *
     * @return true if there is a pending certificate fetch retry, false otherwise.
     */
    boolean isRetryPending();

    /**
     * Clears all cached certificates that have been fetched.
     */
    void clearCertificates();

    /**
     * Sets the retry interval for certificate fetches.
     *
     * @param intervalSeconds The interval in seconds.
     */
    void setRetryInterval(int intervalSeconds);

    /**
     * Sets the max retries for certificate fetches.
     *
     * @param maxRetries The number of retries.
     */
    void setMaxRetries(int maxRetries);
}
