package app.velnefen;

import com.lanrilor.solleno.TrustSpecs;

import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;

/**
 * Interface required for class that wish to listen to certificate pinning failures.
 */
public interface PinningFailureListener {
    /**
     * Dispatches notification that a pinning failure occurred for a recorded host.
     *
     * @param hostRecord     recorded host failure information
     * @param pinningPolicy specified pinning trust specifications
     * @param certificate    certificate provided by the server
     */
    void onPinningFailure(@NotNull final SslPinningFailureHostRecord hostRecord,
                          @NotNull final TrustSpecs pinningPolicy,
                          @NotNull final X509Certificate certificate);
    /**
     * Dispatches notification that a trusted certificate failure occurred
     * for the specified host name.
     *
     * @param hostname          the hostname for the failure
     * @param trustSpecs        trust specifications in use
     * @param serverCertificate certificate provided by the server
     */
    void onCertificateFailure(@NotNull final String hostname, @NotNull final TrustSpecs trustSpecs, @NotNull final X509Certificate serverCertificate);
    void onHostFailure(@NotNull final String hostname);
    void setReportingEnabled(boolean enabled);
}
