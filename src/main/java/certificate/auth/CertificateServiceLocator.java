package certificate.auth;

import com.lanrilor.sdk.certificate.DefaultSCEPCertificateFetcher;
import org.koin.java.KoinJavaComponent;

public class CertificateServiceLocator {
    /**
     * The locator itself comes from Koin, so a binding must exist before the first call.
     */
    public static CertificateServiceLocator getInstance() {
        return KoinJavaComponent.get(CertificateServiceLocator.class);
    }

    /**
     * Returns the certificate service used to fetch client certificates.
     *
     * @return The Certificate service.
     */
    public CertificateService getCertificateService() {
        // Every call resolves DefaultSCEPCertificateFetcher from Koin and returns it as the
        // CertificateService.
        return KoinJavaComponent.get(DefaultSCEPCertificateFetcher.class);
    }
}
