/*
 * Receives the result of a certificate fetch once it completes.
 */
package certificate.auth;

import com.lanrilor.sdk.certificate.CertificateFetchResult;

public interface CertificateFetchCallback {
    void onCertificateFetched(CertificateFetchResult result);
}
