/*
 * Declares a checker that is configured with a RevocationCheckConfig and then asked to check X.509
 * certificate chains, returning a non-null RevocationCheckResponse and throwing on initialization
 * failure or an empty chain. A nested helper supplies the default for the optional response
 * argument before delegating to check.
 */
package app.revocation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrilor.revocationcheck.CheckerInitializationException;
import com.lanrilor.revocationcheck.EmptyCertificateChainException;
import com.lanrilor.revocationcheck.RevocationCheckConfig;
import com.lanrilor.revocationcheck.RevocationCheckResponse;

import java.security.cert.X509Certificate;

public interface RevocationChecker
{

    /**
     *
     * @param config revocation check config
     */
    void configure(@NonNull RevocationCheckConfig config);

        /**
     * Performs a certificate revocation check of a given certificate chain.
     *
     * @param certificateChain an array of @{javax.security.cert.X509Certificate},
     * @param response possibly null @link{com.lanrilor.revocationcheck.RevocationCheckResponse}.
     * @return a non-null response
     * @throws CheckerInitializationException
     * @throws EmptyCertificateChainException
     */
    @NonNull
    RevocationCheckResponse check(@NonNull X509Certificate[] certificateChain,
                                  @Nullable RevocationCheckResponse response)
    throws CheckerInitializationException, EmptyCertificateChainException;

    /**
     * Static bridge that fills in omitted arguments of check and then calls it on the given
     * checker.
     */
    final class DefaultArgs {
        public static RevocationCheckResponse check$default(RevocationChecker revocationChecker, X509Certificate[] x509CertificateArr, RevocationCheckResponse revocationCheckResponse, int i, Object obj) throws CheckerInitializationException, EmptyCertificateChainException {
            // Any non-null final argument is rejected with UnsupportedOperationException.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: check");
            }
            // Bit 2 of the mask marks the response argument as omitted, so it becomes null; a mask
            // of 2 discards whatever response was passed.
            if ((i & 2) != 0) {
                revocationCheckResponse = null;
            }
            return revocationChecker.check(x509CertificateArr, revocationCheckResponse);
        }
    }
}
