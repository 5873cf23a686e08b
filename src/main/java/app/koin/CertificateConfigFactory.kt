/*
 * Koin definition that returns a new DefaultSCEPCertificateFetcher on every invocation; it reads
 * neither the scope nor any injected parameters.
 */
package app.koin

import com.lanrilor.sdk.certificate.DefaultSCEPCertificateFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CertificateConfigFactory : Function2<Scope, ParametersHolder, DefaultSCEPCertificateFetcher> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DefaultSCEPCertificateFetcher {
        return DefaultSCEPCertificateFetcher()
    }
}
